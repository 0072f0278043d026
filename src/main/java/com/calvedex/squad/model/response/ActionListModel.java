package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionListModel {

    public class GoalDetail {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public class Detail {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
