/*
 * Maps a JSON payload of daily exercise sessions with Gson. The outer object holds a success flag,
 * an error message and a DailySessionModelList, which in turn holds a page count, a month value
 * and the list of DailySessionModelEach rows. The key DailySessionModels appears at two levels,
 * first naming the wrapping object and then, inside it, the array, so the expected shape is
 * {"DailySessionModels": {"PageCount": 3, "Month": ..., "DailySessionModels": [...]}}. Both nested
 * classes are non-static inner classes, and every field is boxed, so missing keys read as null.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySessionModel
{

    /**
     * Gson expects a JSON object under this key. An array here fails the parse, because the field
     * type is DailySessionModelList, not a list.
     */
    @SerializedName("DailySessionModels")
    @Expose
    private DailySessionModelList dailySessionModelsList;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public DailySessionModelList getDailySessionModelsList()
    {
        return dailySessionModelsList;
    }

    public void setDailySessionModelsList(DailySessionModelList dailySessionModels)
    {
        this.dailySessionModelsList = dailySessionModels;
    }

    public Boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(Boolean success)
    {
        this.success = success;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public class DailySessionModelEach
    {

        @SerializedName("BodyType")
        @Expose
        private String bodyType;
        /**
         * The date is kept as the raw string, with no parsing or format check here.
         */
        @SerializedName("Date")
        @Expose
        private String date;


        /**
         * Null when ExerciseSessionId is absent; compare ids with equals rather than ==.
         */
        @SerializedName("ExerciseSessionId")
        @Expose
        private Integer exerciseSessionId;


        @SerializedName("ExerciseSessionTitle")
        @Expose
        private String exerciseSessionTitle;

        @SerializedName("ExerciseBodyType")
        @Expose
        private String exerciseBodyType;


        @SerializedName("ExerciseSessionType")
        @Expose
        private String exerciseSessionType;



        public String getBodyType() {
            return bodyType;
        }

        public void setBodyType(String bodyType) {
            this.bodyType = bodyType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        public Integer getExerciseSessionId() {
            return exerciseSessionId;
        }

        public void setExerciseSessionId(Integer exerciseSessionId) {
            this.exerciseSessionId = exerciseSessionId;
        }




        public String getExerciseSessionTitle() {
            return exerciseSessionTitle;
        }

        public void setExerciseSessionTitle(String exerciseSessionTitle) {
            this.exerciseSessionTitle = exerciseSessionTitle;
        }

        public String getExerciseBodyType() {
            return exerciseBodyType;
        }

        public void setExerciseBodyType(String exerciseBodyType) {
            this.exerciseBodyType = exerciseBodyType;
        }



        public String getExerciseSessionType() {
            return exerciseSessionType;
        }

        public void setExerciseSessionType(String exerciseSessionType) {
            this.exerciseSessionType = exerciseSessionType;
        }
    }



    public class DailySessionModelList
    {


        /**
         * May be null if PageCount is missing; nothing here checks it against the number of rows
         * in the list.
         */
        @SerializedName("PageCount")
        @Expose
        private Integer pageCount;

        /**
         * Typed as Object, so Gson picks the Java type from the JSON: a number becomes a Double, a
         * string a String, an object a map and an array a list. Callers must check the type before
         * casting.
         */
        @SerializedName("Month")
        @Expose
        private Object month;


        public Integer getPageCount() {
            return pageCount;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }




        public Object getMonth() {
            return month;
        }

        public void setMonth(Object month) {
            this.month = month;
        }

        /**
         * Uses the same key as the outer field, but here it names the array inside the nested
         * object. It stays null when that array is missing.
         */
        @SerializedName("DailySessionModels")
        @Expose
        private List<DailySessionModelEach> dailySessionModelsEach = null;




        /**
         * Returns the stored list itself, so changes made through it alter this model.
         */
        public List<DailySessionModelEach> getDailySessionModelsEach() {
            return dailySessionModelsEach;
        }

        public void setDailySessionModelsEach(List<DailySessionModelEach> dailySessionModels) {
            this.dailySessionModelsEach = dailySessionModels;
        }
    }
}
