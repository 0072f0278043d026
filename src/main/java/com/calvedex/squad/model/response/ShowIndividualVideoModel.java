/*
 * Parses one exercise's details under ExerciseDetail: its name, a PublicUrl string and three
 * string lists for photos, equipment and substitute equipment.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowIndividualVideoModel {

    @SerializedName("ExerciseDetail")
    @Expose
    private ExerciseDetail exerciseDetail;

    public ExerciseDetail getExerciseDetail() {
        return exerciseDetail;
    }

    public class ExerciseDetail {

        @SerializedName("ExerciseName")
        @Expose
        private String exerciseName;
        @SerializedName("PublicUrl")
        @Expose
        private String publicUrl;
        /**
         * These three List<String> fields are each null rather than empty when their key is
         * missing.
         */
        @SerializedName("Photos")
        @Expose
        private List<String> photos;
        @SerializedName("Equipments")
        @Expose
        private List<String> equipments;
        @SerializedName("SubstituteEquipments")
        @Expose
        private List<String> substituteEquipments;

        public String getExerciseName() {
            return exerciseName;
        }

        /**
         * Returned as the raw string; no URL parsing or checking happens here.
         */
        public String getPublicUrl() {
            return publicUrl;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public List<String> getEquipments() {
            return equipments;
        }

        /**
         * Returns the stored list itself, so changes made by callers show up in this object.
         */
        public List<String> getSubstituteEquipments() {
            return substituteEquipments;
        }
    }
}
