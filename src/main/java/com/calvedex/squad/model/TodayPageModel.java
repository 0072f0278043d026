/*
 * Gson target for the home page response: the top level holds one object under the key Model,
 * whose fields point to the nested static classes below, each mapping one JSON object or array
 * element. No class here has setters, so Gson fills the fields by reflection. Numeric and flag
 * fields are boxed, so a key that is missing or sent as null reads back as null and must be
 * checked before unboxing. Each SerializedName must match the server key character for character,
 * including spellings such as RecentQuestionnnaire; a mismatch leaves the field null without any
 * error.
 */
package com.calvedex.squad.model;

import com.calvedex.squad.model.response.VitaminTaskList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of the home page values (today's sessions, meals, trackers, reminders, events). */
public class TodayPageModel {
    /**
     * Null when the response has no Model key, so callers must check it before reaching any nested
     * value.
     */
    @SerializedName("Model")
    @Expose
    private Model model;

    public Model getModel() {
        return model;
    }

    public static class Model {
        /**
         * Raw Integer step values not interpreted in this class; null when absent.
         */
        @SerializedName("ExerciseSettingsStep")
        @Expose
        private Integer exerciseSettingsStep;
        @SerializedName("NourishSettingsStep")
        @Expose
        private Integer nourishSettingsStep;
        /**
         * Kept as the server's string; parsing and its date format are left to the caller.
         */
        @SerializedName("DateOfJoining")
        @Expose
        private String dateOfJoining;
        @SerializedName("ExercisesModel")
        @Expose
        private List<ExercisesModel> exercisesModel;
        /**
         * Declared as List<Object>, so Gson builds elements with its default mapping: objects
         * become LinkedTreeMap, numbers Double (a 2 arrives as 2.0), strings String and booleans
         * Boolean; casting an element to a model class throws ClassCastException.
         */
        @SerializedName("MealTypeList")
        @Expose
        private List<Object> mealTypeList;
        @SerializedName("SquadMealSessionModel")
        @Expose
        private List<SquadMealSessionModel> squadMealSessionModel;
        /**
         * Steps is an Integer while IntakeTotal and TotalDistance are Double; a JSON value such as
         * 1200.5 under Steps makes Gson throw JsonSyntaxException for the whole response.
         */
        @SerializedName("Steps")
        @Expose
        private Integer steps;
        @SerializedName("IntakeTotal")
        @Expose
        private Double intakeTotal;
        /**
         * A single object, not a list; null when absent, so reading its Amount needs a null check
         * at two levels.
         */
        @SerializedName("UserWaterIntakeDataModel")
        @Expose
        private UserWaterIntakeDataModel userWaterIntakeDataModel;
        @SerializedName("AvailableProgramListModel")
        @Expose
        private List<AvailableProgramListModel> availableProgramListModel;
        /**
         * Boxed, so three states: true, false, and null when the key is missing.
         */
        @SerializedName("HasEverEnrolledInACourse")
        @Expose
        private Boolean hasEverEnrolledInACourse;
        @SerializedName("UnreadArticles")
        @Expose
        private Integer unreadArticles;
        @SerializedName("CourseListModel")
        @Expose
        private List<CourseListModel> courseListModel;
        /**
         * The four body figures are separate nullable Doubles; the key CMS binds to the field cMS,
         * read through getCMS.
         */
        @SerializedName("BodyWeight")
        @Expose
        private Double bodyWeight;
        @SerializedName("Muscle")
        @Expose
        private Double muscle;
        @SerializedName("CMS")
        @Expose
        private Double cMS;
        @SerializedName("BodyFat")
        @Expose
        private Double bodyFat;
        @SerializedName("UserBodyPhotosModel")
        @Expose
        private List<UserBodyPhotosModel> userBodyPhotosModel;
        @SerializedName("ReminderModel")
        @Expose
        private List<ReminderModel> reminderModel;
        @SerializedName("RecentEvents")
        @Expose
        private List<RecentEvent> recentEvents;
        @SerializedName("VitaminData")
        @Expose
        private List<VitaminDatum> vitaminData;
        @SerializedName("TotalDistance")
        @Expose
        private Double totalDistance;
        /**
         * The key is spelled with three n's, matching the field, type and getter names; changing
         * the spelling in only one place breaks the binding or the callers.
         */
        @SerializedName("RecentQuestionnnaire")
        @Expose
        private RecentQuestionnnaire recentQuestionnnaire;

        public Integer getExerciseSettingsStep() {
            return exerciseSettingsStep;
        }

        public Integer getNourishSettingsStep() {
            return nourishSettingsStep;
        }

        public String getDateOfJoining() {
            return dateOfJoining;
        }

        /**
         * Like every list getter here, returns the list Gson built rather than a copy, so a change
         * made by one caller is seen by every other holder of this Model.
         */
        public List<ExercisesModel> getExercisesModel() {
            return exercisesModel;
        }

        public List<Object> getMealTypeList() {
            return mealTypeList;
        }

        public List<SquadMealSessionModel> getSquadMealSessionModel() {
            return squadMealSessionModel;
        }

        public Integer getSteps() {
            return steps;
        }

        public Double getIntakeTotal() {
            return intakeTotal;
        }

        public UserWaterIntakeDataModel getUserWaterIntakeDataModel() {
            return userWaterIntakeDataModel;
        }

        public List<AvailableProgramListModel> getAvailableProgramListModel() {
            return availableProgramListModel;
        }

        public Boolean getHasEverEnrolledInACourse() {
            return hasEverEnrolledInACourse;
        }

        public Integer getUnreadArticles() {
            return unreadArticles;
        }

        public List<CourseListModel> getCourseListModel() {
            return courseListModel;
        }

        public Double getBodyWeight() {
            return bodyWeight;
        }

        public Double getMuscle() {
            return muscle;
        }

        public Double getCMS() {
            return cMS;
        }

        public Double getBodyFat() {
            return bodyFat;
        }

        public List<UserBodyPhotosModel> getUserBodyPhotosModel() {
            return userBodyPhotosModel;
        }

        public List<ReminderModel> getReminderModel() {
            return reminderModel;
        }

        public List<RecentEvent> getRecentEvents() {
            return recentEvents;
        }

        public List<VitaminDatum> getVitaminData() {
            return vitaminData;
        }

        public Double getTotalDistance() {
            return totalDistance;
        }

        public RecentQuestionnnaire getRecentQuestionnnaire() {
            return recentQuestionnnaire;
        }
    }

    /**
     * One entry of the exercise list: Id and ExerciseSessionId are separate keys, and the
     * session's title and category sit one level down in ExerciseSessionDetails, which is null
     * when that key is absent.
     */
    public static class ExercisesModel {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("ExerciseSessionId")
        @Expose
        private Integer exerciseSessionId;
        /**
         * Boxed, so a plain if on getIsDone() throws NullPointerException when the key is missing;
         * Boolean.TRUE.equals(getIsDone()) treats null as not done.
         */
        @SerializedName("IsDone")
        @Expose
        private Boolean isDone;
        @SerializedName("ExerciseSessionDetails")
        @Expose
        private ExerciseSessionDetails exerciseSessionDetails;

        public Integer getId() {
            return id;
        }

        public Integer getExerciseSessionId() {
            return exerciseSessionId;
        }

        public Boolean getIsDone() {
            return isDone;
        }

        public ExerciseSessionDetails getExerciseSessionDetails() {
            return exerciseSessionDetails;
        }
    }

    public static class ExerciseSessionDetails {
        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * An Integer code whose values are not defined in this class.
         */
        @SerializedName("SessionCategory")
        @Expose
        private Integer sessionCategory;
        @SerializedName("SessionTitle")
        @Expose
        private String sessionTitle;

        public Integer getId() {
            return id;
        }

        public Integer getSessionCategory() {
            return sessionCategory;
        }

        public String getSessionTitle() {
            return sessionTitle;
        }
    }

    /**
     * Pairs a MealType code with the meal's details; MealDetails is its own nested object in the
     * JSON, not flat keys on this entry.
     */
    public static class SquadMealSessionModel {
        @SerializedName("MealType")
        @Expose
        private Integer mealType;
        @SerializedName("MealDetails")
        @Expose
        private MealDetails mealDetails;

        public Integer getMealType() {
            return mealType;
        }

        public MealDetails getMealDetails() {
            return mealDetails;
        }
    }

    public static class MealDetails {
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * Boxed flag; null when the key is absent.
         */
        @SerializedName("AddedInCalCounter")
        @Expose
        private Boolean addedInCalCounter;

        public String getMealName() {
            return mealName;
        }

        public Boolean getAddedInCalCounter() {
            return addedInCalCounter;
        }
    }

    /**
     * Amount is the only key read from the water intake object; Gson skips any other keys in it.
     */
    public static class UserWaterIntakeDataModel {
        @SerializedName("Amount")
        @Expose
        private Double amount;

        public Double getAmount() {
            return amount;
        }
    }

    /**
     * Carries both ProgramName and CourseName and keeps StartDate and EndDate as unparsed strings,
     * so comparing them as dates needs parsing first; String.compareTo orders them correctly only
     * when both share one fixed, zero-padded format.
     */
    public static class AvailableProgramListModel {
        @SerializedName("ProgramId")
        @Expose
        private Integer programId;
        @SerializedName("ProgramName")
        @Expose
        private String programName;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;

        public Integer getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    public static class CourseListModel {
        @SerializedName("CourseId")
        @Expose
        private Integer courseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CourseType")
        @Expose
        private String courseType;
        @SerializedName("UserSquadCourseId")
        @Expose
        private Integer userSquadCourseId;
        /**
         * Read count and total are both nullable Integers; a ratio such as 3 of 12 gives 3 / 12 ==
         * 0 in int arithmetic and 0.25 only after casting to double, and a total of 0 or null must
         * be handled before dividing.
         */
        @SerializedName("UserCourseArticleRead")
        @Expose
        private Integer userCourseArticleRead;
        @SerializedName("TotalCourseArticle")
        @Expose
        private Integer totalCourseArticle;

        public Integer getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public Integer getUserSquadCourseId() {
            return userSquadCourseId;
        }

        public Integer getUserCourseArticleRead() {
            return userCourseArticleRead;
        }

        public Integer getTotalCourseArticle() {
            return totalCourseArticle;
        }
    }

    public static class UserBodyPhotosModel {
        @SerializedName("UserBodyPhotoID")
        @Expose
        private Integer userBodyPhotoID;
        /**
         * Photo and DateTaken are kept as the strings the server sent.
         */
        @SerializedName("Photo")
        @Expose
        private String photo;
        @SerializedName("DateTaken")
        @Expose
        private String dateTaken;

        public Integer getUserBodyPhotoID() {
            return userBodyPhotoID;
        }

        public String getPhoto() {
            return photo;
        }

        public String getDateTaken() {
            return dateTaken;
        }
    }

    /**
     * Each reminder carries a flag and five optional nested objects; whichever keys the server
     * omits stay null, so a caller must test each one before reading it.
     */
    public static class ReminderModel {
        @SerializedName("IsPersonalChallengeReminder")
        @Expose
        private Boolean isPersonalChallengeReminder;
        @SerializedName("Goal")
        @Expose
        private Goal goal;
        @SerializedName("GoalActions")
        @Expose
        private GoalActions goalActions;
        @SerializedName("GoalGratitudeList")
        @Expose
        private GoalGratitudeList goalGratitudeList;
        @SerializedName("GoalBucketList")
        @Expose
        private GoalBucketList goalBucketList;
        @SerializedName("GoalReverseBucketList")
        @Expose
        private GoalReverseBucketList goalReverseBucketList;

        public Boolean getIsPersonalChallengeReminder() {
            return isPersonalChallengeReminder;
        }

        public Goal getGoal() {
            return goal;
        }

        public GoalActions getGoalActions() {
            return goalActions;
        }

        public GoalGratitudeList getGoalGratitudeList() {
            return goalGratitudeList;
        }

        public GoalBucketList getGoalBucketList() {
            return goalBucketList;
        }

        public GoalReverseBucketList getGoalReverseBucketList() {
            return goalReverseBucketList;
        }
    }

    /**
     * Goal, GoalActions, GoalGratitudeList and GoalBucketList each map only a Name key, but they
     * are separate types, so a value of one cannot be assigned to another.
     */
    public static class Goal {
        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class GoalActions {
        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class GoalGratitudeList {
        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class GoalBucketList {
        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Unlike the four name-only classes above, this one reads Achievement, not Name.
     */
    public static class GoalReverseBucketList {
        @SerializedName("Achievement")
        @Expose
        private String achievement;

        public String getAchievement() {
            return achievement;
        }
    }

    public static class RecentEvent {
        @SerializedName("EventItemID")
        @Expose
        private Integer eventItemID;
        @SerializedName("EventName")
        @Expose
        private String eventName;
        @SerializedName("EventType")
        @Expose
        private String eventType;
        /**
         * StartDate and StartDateString are two separate keys, both kept as strings; nothing here
         * ties one to the other.
         */
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("StartDateString")
        @Expose
        private String startDateString;
        @SerializedName("IsUpcoming")
        @Expose
        private Boolean isUpcoming;
        @SerializedName("FbUrl")
        @Expose
        private String fbUrl;
        /**
         * Null when the key is absent and empty when the server sends []; each element maps only
         * its EventItemVideoID.
         */
        @SerializedName("EventItemVideoDetails")
        @Expose
        private List<EventItemVideoDetail> eventItemVideoDetails;

        public Integer getEventItemID() {
            return eventItemID;
        }

        public String getEventName() {
            return eventName;
        }

        public String getEventType() {
            return eventType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartDateString() {
            return startDateString;
        }

        public Boolean getIsUpcoming() {
            return isUpcoming;
        }

        public String getFbUrl() {
            return fbUrl;
        }

        public List<EventItemVideoDetail> getEventItemVideoDetails() {
            return eventItemVideoDetails;
        }
    }

    public static class EventItemVideoDetail {
        @SerializedName("EventItemVideoID")
        @Expose
        private Integer eventItemVideoID;

        public Integer getEventItemVideoID() {
            return eventItemVideoID;
        }
    }

    /**
     * Holds only an event name and its start date string, mapped from the same keys RecentEvent
     * uses for them.
     */
    public static class Event {
        @SerializedName("EventName")
        @Expose
        private String eventName;
        @SerializedName("StartDateString")
        @Expose
        private String startDateString;

        public String getEventName() {
            return eventName;
        }

        public String getStartDateString() {
            return startDateString;
        }
    }

    /**
     * Elements are typed as VitaminTaskList from the response package, so each element's fields
     * follow that class's own mapping.
     */
    public static class VitaminDatum {
        @SerializedName("VitaminTaskList")
        @Expose
        private List<VitaminTaskList> vitaminTaskList;

        public List<VitaminTaskList> getVitaminTaskList() {
            return vitaminTaskList;
        }
    }

    /**
     * Both values are nullable Integers, and no range is checked here.
     */
    public static class RecentQuestionnnaire {
        @SerializedName("QuestionnaireTypeId")
        @Expose
        private Integer questionnaireTypeId;
        @SerializedName("Total")
        @Expose
        private Integer total;

        public Integer getQuestionnaireTypeId() {
            return questionnaireTypeId;
        }

        public Integer getTotal() {
            return total;
        }
    }
}
