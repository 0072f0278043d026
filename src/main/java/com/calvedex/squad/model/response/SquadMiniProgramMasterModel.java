/*
 * Holds a parsed mini-program response: a success flag, an error message and three lists of
 * program entries. Each field and entry field is filled from the JSON key named in its Gson
 * @SerializedName. The outer class only stores and returns what it is given; it does no filtering,
 * sorting or checking. Entries under the AvailableProgramList and CompletedProgramList keys are
 * both read into AvailableProgramList objects. CompiledProgramListUnique entries use their own
 * larger type. Two of the entry types also carry transient fields, which Gson skips, so callers
 * can attach local state to parsed entries without it going into the JSON.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquadMiniProgramMasterModel {

    /**
     * Stays null when the response has no AvailableProgramList key, so callers that loop over it
     * must check for null rather than expect an empty list. The explicit null matches the Java
     * default for fields.
     */
    @SerializedName("AvailableProgramList")
    @Expose
    private List<AvailableProgramList> availableProgramList = null;

    /**
     * Filled from the CompiledProgramListUnique key. Its element type is the only one here with
     * WeekNumber, ProgramOrder, IsCompleted and ProgramImageUrl, so code that needs those values
     * must read this list. It is null when the key is absent.
     */
    @SerializedName("CompiledProgramListUnique")
    @Expose
    private List<CompiledProgramListUnique> compiledProgramListUnique = null;
    
    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen through
     * this model too.
     */
    public List<CompiledProgramListUnique> getCompiledProgramListUnique() {
        return compiledProgramListUnique;
    }
    
    /**
     * Stores the reference as given, with no copy; passing null clears the list.
     */
    public void setCompiledProgramListUnique(List<CompiledProgramListUnique> compiledProgramListUnique) {
        this.compiledProgramListUnique = compiledProgramListUnique;
    }
    
    /**
     * Read from the CompletedProgramList key, but the declared element type is
     * AvailableProgramList, so Gson builds AvailableProgramList objects for these entries.
     * Completed entries therefore have the same transient flags and chaining setters as available
     * ones.
     */
    @SerializedName("CompletedProgramList")
    @Expose
    private List<AvailableProgramList> completedProgramList = null;

    /**
     * A boxed Boolean, so it is null when the Success key is missing. Writing if (getSuccess())
     * auto-unboxes and throws NullPointerException in that case, while
     * Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Copied as-is from the ErrorMessage key. Nothing here ties it to success, so both can be set
     * at once, or both can be null.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the live list, or null when the key was missing.
     */
    public List<AvailableProgramList> getAvailableProgramList() {
        return availableProgramList;
    }

    public void setAvailableProgramList(List<AvailableProgramList> availableProgramList) {
        this.availableProgramList = availableProgramList;
    }

    /**
     * Elements come back as AvailableProgramList because of the field's declared element type.
     */
    public List<AvailableProgramList> getCompletedProgramList() {
        return completedProgramList;
    }

    public void setCompletedProgramList(List<AvailableProgramList> completedProgramList) {
        this.completedProgramList = completedProgramList;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * May be null even when success is false, because each value is read only from its own key.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * A non-static inner class, so code outside Gson needs an enclosing instance to create one, as
     * in model.new AvailableProgramList(). JSON-backed fields are boxed types or Strings, so any
     * key missing from an entry leaves that field null rather than zero or false.
     */
    public class AvailableProgramList {
        /**
         * Dates in this class are plain Strings copied from the JSON. Nothing here parses or
         * checks them, so their format is whatever the response carries, and ordering by date
         * needs parsing first.
         */
        @SerializedName("CancelDate")
        @Expose
        private String cancelDate;
        @SerializedName("CourseCancelDate")
        @Expose
        private String courseCancelDate;
        /**
         * Boxed Integer ids: comparing two getters with == compares object identity, and it can be
         * false for equal values outside the small range Integer.valueOf caches, so equals is
         * needed.
         */
        @SerializedName("CourseId")
        @Expose
        private Integer courseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CourseURL")
        @Expose
        private String courseURL;
        @SerializedName("DateCreated")
        @Expose
        private String dateCreated;
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;
        /**
         * Boxed and null when absent; arithmetic on getDuration() unboxes it and throws
         * NullPointerException in that case.
         */
        @SerializedName("Duration")
        @Expose
        private Integer duration;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        /**
         * The key EntrollMentStatus must match the JSON spelling exactly. Gson matches names
         * case-sensitively, so a changed spelling would leave this field null. The Integer is
         * passed through with no mapping to named states.
         */
        @SerializedName("EntrollMentStatus")
        @Expose
        private Integer entrollMentStatus;
        @SerializedName("ExerciseCancelDate")
        @Expose
        private String exerciseCancelDate;
        /**
         * ExerciseProgram, HasExercise and IsExerciseActive come from three separate keys, and the
         * nutrition flags follow the same pattern. Nothing here derives one from another or keeps
         * them consistent.
         */
        @SerializedName("ExerciseProgram")
        @Expose
        private Boolean exerciseProgram;
        @SerializedName("ExerciseURL")
        @Expose
        private String exerciseURL;
        @SerializedName("HasExercise")
        @Expose
        private Boolean hasExercise;
        @SerializedName("HasNutrition")
        @Expose
        private Boolean hasNutrition;
        @SerializedName("IsCourseActive")
        @Expose
        private Boolean isCourseActive;
        @SerializedName("IsEnroll")
        @Expose
        private Boolean isEnroll;
        @SerializedName("IsExerciseActive")
        @Expose
        private Boolean isExerciseActive;
        @SerializedName("IsNutritionActive")
        @Expose
        private Boolean isNutritionActive;
        @SerializedName("NutritionCancelDate")
        @Expose
        private String nutritionCancelDate;
        @SerializedName("NutritionProgram")
        @Expose
        private Boolean nutritionProgram;
        @SerializedName("NutritionURL")
        @Expose
        private String nutritionURL;
        @SerializedName("ProgramId")
        @Expose
        private Integer programId;
        @SerializedName("ProgramName")
        @Expose
        private String programName;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * The Url key is separate from CourseURL, ExerciseURL and NutritionURL, and each field is
         * filled only from its own key.
         */
        @SerializedName("Url")
        @Expose
        private String url;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("UserCourseId")
        @Expose
        private Integer userCourseId;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("UserMiniProgramId")
        @Expose
        private Integer userMiniProgramId;

        /**
         * Transient, so Gson's default exclusion skips it both when reading and when writing JSON.
         * As a primitive it reads false until setOpened is called, and it is lost if the object is
         * serialized and parsed again.
         */
        private transient boolean isOpened = false;
        /**
         * Follows the same transient rule as isOpened, but is changed through the chaining setter
         * setSetBlue.
         */
        private transient boolean isSetBlue = false;

        public String getUrl() {
            return url;
        }

        /**
         * Returns this so calls can be chained, as in item.setUrl(u).setSetBlue(true); most other
         * setters in this class return void and end a chain.
         */
        public AvailableProgramList setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns void, unlike setUrl, so it cannot sit in the middle of a chain.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns a primitive, so unlike the Boolean getters fed from JSON it is never null.
         */
        public boolean isSetBlue() {
            return isSetBlue;
        }

        /**
         * Returns this for chaining, like setUrl.
         */
        public AvailableProgramList setSetBlue(boolean setBlue) {
            isSetBlue = setBlue;
            return this;
        }

        public boolean isOpened() {
            return isOpened;
        }

        /**
         * Changes only local state; the value never reaches serialized output because the field is
         * transient.
         */
        public void setOpened(boolean opened) {
            isOpened = opened;
        }

        public Integer getProgramId() {
            return programId;
        }

        public void setProgramId(Integer programId) {
            this.programId = programId;
        }

        public Integer getUserMiniProgramId() {
            return userMiniProgramId;
        }

        public void setUserMiniProgramId(Integer userMiniProgramId) {
            this.userMiniProgramId = userMiniProgramId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Boolean getExerciseProgram() {
            return exerciseProgram;
        }

        public void setExerciseProgram(Boolean exerciseProgram) {
            this.exerciseProgram = exerciseProgram;
        }

        public Boolean getNutritionProgram() {
            return nutritionProgram;
        }

        public void setNutritionProgram(Boolean nutritionProgram) {
            this.nutritionProgram = nutritionProgram;
        }

        /**
         * Returns the boxed IsEnroll value, so a condition that unboxes it throws
         * NullPointerException when the key was missing.
         */
        public Boolean getIsEnroll() {
            return isEnroll;
        }

        public void setIsEnroll(Boolean isEnroll) {
            this.isEnroll = isEnroll;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDateUpdated() {
            return dateUpdated;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Returns the raw status code from the JSON; any meaning given to particular numbers lives
         * in the callers.
         */
        public Integer getEntrollMentStatus() {
            return entrollMentStatus;
        }

        public void setEntrollMentStatus(Integer entrollMentStatus) {
            this.entrollMentStatus = entrollMentStatus;
        }

        public String getNutritionURL() {
            return nutritionURL;
        }

        public void setNutritionURL(String nutritionURL) {
            this.nutritionURL = nutritionURL;
        }

        public String getExerciseURL() {
            return exerciseURL;
        }

        public void setExerciseURL(String exerciseURL) {
            this.exerciseURL = exerciseURL;
        }

        public String getCourseURL() {
            return courseURL;
        }

        public void setCourseURL(String courseURL) {
            this.courseURL = courseURL;
        }

        public Integer getUserCourseId() {
            return userCourseId;
        }

        public void setUserCourseId(Integer userCourseId) {
            this.userCourseId = userCourseId;
        }

        public Boolean getIsExerciseActive() {
            return isExerciseActive;
        }

        public void setIsExerciseActive(Boolean isExerciseActive) {
            this.isExerciseActive = isExerciseActive;
        }

        public String getExerciseCancelDate() {
            return exerciseCancelDate;
        }

        public void setExerciseCancelDate(String exerciseCancelDate) {
            this.exerciseCancelDate = exerciseCancelDate;
        }

        public Boolean getIsNutritionActive() {
            return isNutritionActive;
        }

        public void setIsNutritionActive(Boolean isNutritionActive) {
            this.isNutritionActive = isNutritionActive;
        }

        public String getNutritionCancelDate() {
            return nutritionCancelDate;
        }

        public void setNutritionCancelDate(String nutritionCancelDate) {
            this.nutritionCancelDate = nutritionCancelDate;
        }

        public Boolean getIsCourseActive() {
            return isCourseActive;
        }

        public void setIsCourseActive(Boolean isCourseActive) {
            this.isCourseActive = isCourseActive;
        }

        public String getCourseCancelDate() {
            return courseCancelDate;
        }

        public void setCourseCancelDate(String courseCancelDate) {
            this.courseCancelDate = courseCancelDate;
        }

        public Boolean getHasExercise() {
            return hasExercise;
        }

        public void setHasExercise(Boolean hasExercise) {
            this.hasExercise = hasExercise;
        }

        public Boolean getHasNutrition() {
            return hasNutrition;
        }

        public void setHasNutrition(Boolean hasNutrition) {
            this.hasNutrition = hasNutrition;
        }

    }

    /**
     * A non-static inner class with the same JSON-backed fields and keys as AvailableProgramList,
     * minus Description and Url. It has no transient fields or chaining setters. Creating one
     * outside Gson needs an enclosing SquadMiniProgramMasterModel instance.
     */
    public class CompletedProgramList {
        @SerializedName("CancelDate")
        @Expose
        private String cancelDate;
        @SerializedName("CourseCancelDate")
        @Expose
        private String courseCancelDate;
        @SerializedName("CourseId")
        @Expose
        private Integer courseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CourseURL")
        @Expose
        private String courseURL;
        @SerializedName("DateCreated")
        @Expose
        private String dateCreated;
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;
        @SerializedName("Duration")
        @Expose
        private Integer duration;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        @SerializedName("EntrollMentStatus")
        @Expose
        private Integer entrollMentStatus;
        @SerializedName("ExerciseCancelDate")
        @Expose
        private String exerciseCancelDate;
        @SerializedName("ExerciseProgram")
        @Expose
        private Boolean exerciseProgram;
        @SerializedName("ExerciseURL")
        @Expose
        private String exerciseURL;
        @SerializedName("HasExercise")
        @Expose
        private Boolean hasExercise;
        @SerializedName("HasNutrition")
        @Expose
        private Boolean hasNutrition;
        @SerializedName("IsCourseActive")
        @Expose
        private Boolean isCourseActive;
        @SerializedName("IsEnroll")
        @Expose
        private Boolean isEnroll;
        @SerializedName("IsExerciseActive")
        @Expose
        private Boolean isExerciseActive;
        @SerializedName("IsNutritionActive")
        @Expose
        private Boolean isNutritionActive;
        @SerializedName("NutritionCancelDate")
        @Expose
        private String nutritionCancelDate;
        @SerializedName("NutritionProgram")
        @Expose
        private Boolean nutritionProgram;
        @SerializedName("NutritionURL")
        @Expose
        private String nutritionURL;
        /**
         * ProgramId and UserMiniProgramId are separate keys; as boxed Integers they need equals
         * rather than == when compared.
         */
        @SerializedName("ProgramId")
        @Expose
        private Integer programId;
        @SerializedName("ProgramName")
        @Expose
        private String programName;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("UserCourseId")
        @Expose
        private Integer userCourseId;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("UserMiniProgramId")
        @Expose
        private Integer userMiniProgramId;

        public Integer getProgramId() {
            return programId;
        }

        public void setProgramId(Integer programId) {
            this.programId = programId;
        }

        public Integer getUserMiniProgramId() {
            return userMiniProgramId;
        }

        public void setUserMiniProgramId(Integer userMiniProgramId) {
            this.userMiniProgramId = userMiniProgramId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Boolean getExerciseProgram() {
            return exerciseProgram;
        }

        public void setExerciseProgram(Boolean exerciseProgram) {
            this.exerciseProgram = exerciseProgram;
        }

        public Boolean getNutritionProgram() {
            return nutritionProgram;
        }

        public void setNutritionProgram(Boolean nutritionProgram) {
            this.nutritionProgram = nutritionProgram;
        }

        /**
         * Null when IsEnroll is absent, so null and false have to be told apart before unboxing.
         */
        public Boolean getIsEnroll() {
            return isEnroll;
        }

        public void setIsEnroll(Boolean isEnroll) {
            this.isEnroll = isEnroll;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDateUpdated() {
            return dateUpdated;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Same EntrollMentStatus key spelling as in AvailableProgramList; it must match the JSON
         * exactly.
         */
        public Integer getEntrollMentStatus() {
            return entrollMentStatus;
        }

        public void setEntrollMentStatus(Integer entrollMentStatus) {
            this.entrollMentStatus = entrollMentStatus;
        }

        public String getNutritionURL() {
            return nutritionURL;
        }

        public void setNutritionURL(String nutritionURL) {
            this.nutritionURL = nutritionURL;
        }

        public String getExerciseURL() {
            return exerciseURL;
        }

        public void setExerciseURL(String exerciseURL) {
            this.exerciseURL = exerciseURL;
        }

        public String getCourseURL() {
            return courseURL;
        }

        public void setCourseURL(String courseURL) {
            this.courseURL = courseURL;
        }

        public Integer getUserCourseId() {
            return userCourseId;
        }

        public void setUserCourseId(Integer userCourseId) {
            this.userCourseId = userCourseId;
        }

        public Boolean getIsExerciseActive() {
            return isExerciseActive;
        }

        public void setIsExerciseActive(Boolean isExerciseActive) {
            this.isExerciseActive = isExerciseActive;
        }

        public String getExerciseCancelDate() {
            return exerciseCancelDate;
        }

        public void setExerciseCancelDate(String exerciseCancelDate) {
            this.exerciseCancelDate = exerciseCancelDate;
        }

        public Boolean getIsNutritionActive() {
            return isNutritionActive;
        }

        public void setIsNutritionActive(Boolean isNutritionActive) {
            this.isNutritionActive = isNutritionActive;
        }

        public String getNutritionCancelDate() {
            return nutritionCancelDate;
        }

        public void setNutritionCancelDate(String nutritionCancelDate) {
            this.nutritionCancelDate = nutritionCancelDate;
        }

        public Boolean getIsCourseActive() {
            return isCourseActive;
        }

        public void setIsCourseActive(Boolean isCourseActive) {
            this.isCourseActive = isCourseActive;
        }

        public String getCourseCancelDate() {
            return courseCancelDate;
        }

        public void setCourseCancelDate(String courseCancelDate) {
            this.courseCancelDate = courseCancelDate;
        }

        public Boolean getHasExercise() {
            return hasExercise;
        }

        public void setHasExercise(Boolean hasExercise) {
            this.hasExercise = hasExercise;
        }

        public Boolean getHasNutrition() {
            return hasNutrition;
        }

        public void setHasNutrition(Boolean hasNutrition) {
            this.hasNutrition = hasNutrition;
        }

    }

    /**
     * A non-static inner class for CompiledProgramListUnique entries. It carries every JSON key of
     * AvailableProgramList plus HasDoneCourseBefore, IsCompleted, ProgramImageUrl, ProgramOrder,
     * SquadCourseId and WeekNumber. It also has three transient fields, status, startEndDate and
     * isActive, for local state. Gson keeps the order of the JSON array, and nothing here reorders
     * entries.
     */
    public class CompiledProgramListUnique {
        @SerializedName("CancelDate")
        @Expose
        private String cancelDate;
        @SerializedName("CourseCancelDate")
        @Expose
        private String courseCancelDate;
        @SerializedName("CourseId")
        @Expose
        private Integer courseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CourseURL")
        @Expose
        private String courseURL;
        @SerializedName("DateCreated")
        @Expose
        private String dateCreated;
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;
        @SerializedName("Duration")
        @Expose
        private Integer duration;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        @SerializedName("EntrollMentStatus")
        @Expose
        private Integer entrollMentStatus;
        @SerializedName("ExerciseCancelDate")
        @Expose
        private String exerciseCancelDate;
        @SerializedName("ExerciseProgram")
        @Expose
        private Boolean exerciseProgram;
        @SerializedName("ExerciseURL")
        @Expose
        private String exerciseURL;
        /**
         * Boxed, so a missing key gives null, and null is distinct from false; the setter returns
         * this for chaining.
         */
        @SerializedName("HasDoneCourseBefore")
        @Expose
        private Boolean hasDoneCourseBefore;
        @SerializedName("HasExercise")
        @Expose
        private Boolean hasExercise;
        @SerializedName("HasNutrition")
        @Expose
        private Boolean hasNutrition;
        @SerializedName("IsCourseActive")
        @Expose
        private Boolean isCourseActive;
        /**
         * Null when IsCompleted is absent; Boolean.TRUE.equals(getIsCompleted()) treats that case
         * as not completed without throwing.
         */
        @SerializedName("IsCompleted")
        @Expose
        private Boolean isCompleted;
        @SerializedName("IsEnroll")
        @Expose
        private Boolean isEnroll;
        @SerializedName("IsExerciseActive")
        @Expose
        private Boolean isExerciseActive;
        @SerializedName("IsNutritionActive")
        @Expose
        private Boolean isNutritionActive;
        @SerializedName("NutritionCancelDate")
        @Expose
        private String nutritionCancelDate;
        @SerializedName("NutritionProgram")
        @Expose
        private Boolean nutritionProgram;
        @SerializedName("NutritionURL")
        @Expose
        private String nutritionURL;
        @SerializedName("ProgramId")
        @Expose
        private Integer programId;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * ProgramImageUrl is read from its own key and is independent of Url and CourseURL.
         */
        @SerializedName("ProgramImageUrl")
        @Expose
        private String programImageUrl;
        @SerializedName("Url")
        @Expose
        private String url;
        /**
         * ProgramOrder and WeekNumber are raw Integers from the JSON. The model does not sort by
         * them, so any ordering must be done by the caller, and a null value has to be handled
         * before unboxed comparison.
         */
        @SerializedName("ProgramOrder")
        @Expose
        private Integer programOrder;
        @SerializedName("ProgramName")
        @Expose
        private String programName;
        /**
         * SquadCourseId is a key separate from CourseId and UserCourseId, and its setter returns
         * this for chaining.
         */
        @SerializedName("SquadCourseId")
        @Expose
        private Integer squadCourseId;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("UserCourseId")
        @Expose
        private Integer userCourseId;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("UserMiniProgramId")
        @Expose
        private Integer userMiniProgramId;
        @SerializedName("WeekNumber")
        @Expose
        private Integer weekNumber;
        /**
         * Returns the transient status field declared further down; its only writer in this class
         * is setStatus.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Transient, so Gson neither fills it from the JSON nor writes it out. It holds whatever
         * setStatus last stored, and its declaration gives an empty string.
         */
        private transient String status = "";

        public Integer getSquadCourseId() {
            return squadCourseId;
        }

        /**
         * Returns this for chaining, as do setHasDoneCourseBefore, setStartEndDate and setActive;
         * the remaining setters return void.
         */
        public CompiledProgramListUnique setSquadCourseId(Integer squadCourseId) {
            this.squadCourseId = squadCourseId;
            return this;
        }

        public Boolean getHasDoneCourseBefore() {
            return hasDoneCourseBefore;
        }

        public CompiledProgramListUnique setHasDoneCourseBefore(Boolean hasDoneCourseBefore) {
            this.hasDoneCourseBefore = hasDoneCourseBefore;
            return this;
        }

        /**
         * A transient String set by callers. Nothing here builds it from startDate and endDate, so
         * it changes only through setStartEndDate and no longer matches them if the dates change
         * afterwards.
         */
        private transient String startEndDate = "";
        public String getStartEndDate() {
            return startEndDate;
        }

        public CompiledProgramListUnique setStartEndDate(String startEndDate) {
            this.startEndDate = startEndDate;
            return this;
        }

        /**
         * A transient primitive, so it reads false until setActive is called. It is independent of
         * the JSON-backed isCourseActive, isExerciseActive and isNutritionActive flags.
         */
        private transient boolean isActive = false;

        public boolean isActive() {
            return isActive;
        }

        /**
         * Returns this so it can end a chain, as in entry.setStartEndDate(s).setActive(true).
         */
        public CompiledProgramListUnique setActive(boolean active) {
            isActive = active;
            return this;
        }

        public Integer getProgramId() {
            return programId;
        }

        public void setProgramId(Integer programId) {
            this.programId = programId;
        }

        public Integer getUserMiniProgramId() {
            return userMiniProgramId;
        }

        public void setUserMiniProgramId(Integer userMiniProgramId) {
            this.userMiniProgramId = userMiniProgramId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Boolean getExerciseProgram() {
            return exerciseProgram;
        }

        public void setExerciseProgram(Boolean exerciseProgram) {
            this.exerciseProgram = exerciseProgram;
        }

        public Boolean getNutritionProgram() {
            return nutritionProgram;
        }

        public void setNutritionProgram(Boolean nutritionProgram) {
            this.nutritionProgram = nutritionProgram;
        }

        public Boolean getIsEnroll() {
            return isEnroll;
        }

        public void setIsEnroll(Boolean isEnroll) {
            this.isEnroll = isEnroll;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDateUpdated() {
            return dateUpdated;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public Integer getEntrollMentStatus() {
            return entrollMentStatus;
        }

        public void setEntrollMentStatus(Integer entrollMentStatus) {
            this.entrollMentStatus = entrollMentStatus;
        }

        public String getNutritionURL() {
            return nutritionURL;
        }

        public void setNutritionURL(String nutritionURL) {
            this.nutritionURL = nutritionURL;
        }

        public String getExerciseURL() {
            return exerciseURL;
        }

        public void setExerciseURL(String exerciseURL) {
            this.exerciseURL = exerciseURL;
        }

        public String getCourseURL() {
            return courseURL;
        }

        public void setCourseURL(String courseURL) {
            this.courseURL = courseURL;
        }

        public Integer getUserCourseId() {
            return userCourseId;
        }

        public void setUserCourseId(Integer userCourseId) {
            this.userCourseId = userCourseId;
        }

        public Boolean getIsExerciseActive() {
            return isExerciseActive;
        }

        public void setIsExerciseActive(Boolean isExerciseActive) {
            this.isExerciseActive = isExerciseActive;
        }

        public String getExerciseCancelDate() {
            return exerciseCancelDate;
        }

        public void setExerciseCancelDate(String exerciseCancelDate) {
            this.exerciseCancelDate = exerciseCancelDate;
        }

        public Boolean getIsNutritionActive() {
            return isNutritionActive;
        }

        public void setIsNutritionActive(Boolean isNutritionActive) {
            this.isNutritionActive = isNutritionActive;
        }

        public String getNutritionCancelDate() {
            return nutritionCancelDate;
        }

        public void setNutritionCancelDate(String nutritionCancelDate) {
            this.nutritionCancelDate = nutritionCancelDate;
        }

        public Boolean getIsCourseActive() {
            return isCourseActive;
        }

        public void setIsCourseActive(Boolean isCourseActive) {
            this.isCourseActive = isCourseActive;
        }

        public String getCourseCancelDate() {
            return courseCancelDate;
        }

        public void setCourseCancelDate(String courseCancelDate) {
            this.courseCancelDate = courseCancelDate;
        }

        public Boolean getHasExercise() {
            return hasExercise;
        }

        public void setHasExercise(Boolean hasExercise) {
            this.hasExercise = hasExercise;
        }

        public Boolean getHasNutrition() {
            return hasNutrition;
        }

        public void setHasNutrition(Boolean hasNutrition) {
            this.hasNutrition = hasNutrition;
        }
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
        /**
         * Null when WeekNumber is missing; unboxing for arithmetic or comparison throws
         * NullPointerException in that case.
         */
        public Integer getWeekNumber() {
            return weekNumber;
        }

        public void setWeekNumber(Integer weekNumber) {
            this.weekNumber = weekNumber;
        }

        public String getProgramImageUrl() {
            return programImageUrl;
        }

        public void setProgramImageUrl(String programImageUrl) {
            this.programImageUrl = programImageUrl;
        }

        /**
         * Returns the boxed IsCompleted value with no default, so null passes straight through.
         */
        public Boolean getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(Boolean isCompleted) {
            this.isCompleted = isCompleted;
        }

        /**
         * Returns the Url key's value; this class also has programImageUrl and courseURL, each
         * filled from its own key.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Exposes the JSON order value only; callers that want sorted entries must sort the list
         * themselves and decide where null orders go.
         */
        public Integer getProgramOrder() {
            return programOrder;
        }

        public void setProgramOrder(Integer programOrder) {
            this.programOrder = programOrder;
        }

    }

}
