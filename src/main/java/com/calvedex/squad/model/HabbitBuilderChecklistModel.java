/*
 * Holds a parsed habit-checklist response: a success flag, an error message and a list of
 * per-habit entries, each filled by Gson from the JSON keys named in its SerializedName
 * annotations. Each habit entry carries its ids, names, a visibility flag and a total count kept
 * as text, plus two nested lists: one of per-week check flags and one of per-week count and total
 * pairs. Two transient counters on the habit entry are left out of Gson's reading and writing.
 * They hold numbers the app sets itself and read back as 0 when unset.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HabbitBuilderChecklistModel {

    /**
     * The key is spelled exactly as the response spells it. The field starts null, so a response
     * without this key leaves the getter returning null, not an empty list.
     */
    @SerializedName("WeekllCheckList")
    @Expose
    private List<WeekllCheckList> weekllCheckList = null;
    /**
     * Boxed, so it stays null when the response omits the key, and unboxing it into a plain
     * boolean then throws NullPointerException.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public List<WeekllCheckList> getWeekllCheckList() {
        return weekllCheckList;
    }

    public void setWeekllCheckList(List<WeekllCheckList> weekllCheckList) {
        this.weekllCheckList = weekllCheckList;
    }

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(Boolean successFlag) {
        this.successFlag = successFlag;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    /**
     * One habit's row. It is a non-static inner class, so code that creates one needs an enclosing
     * HabbitBuilderChecklistModel instance, as in outer.new WeekllCheckList().
     */
    public class WeekllCheckList {

        @SerializedName("CheckDate")
        @Expose
        private Object checkDate;
        @SerializedName("HabitId")
        @Expose
        private Integer habitId;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("HabitTypeId")
        @Expose
        private Integer habitTypeId;
        @SerializedName("HabitTypeName")
        @Expose
        private String habitTypeName;
        @SerializedName("HabitName")
        @Expose
        private String habitName;
        @SerializedName("Visible")
        @Expose
        private Boolean visible;
        /**
         * Arrives as text, so it must be parsed before any arithmetic.
         */
        @SerializedName("TotalCount")
        @Expose
        private String totalCount;
        /**
         * Because it is transient, Gson neither reads nor writes it. It holds a count the app sets
         * through setShowCheckedNumber.
         */
        private transient Integer showCheckedNumber = 0;

        @SerializedName("WeeklyCheck")
        @Expose
        private List<WeeklyCheck> weeklyCheck = null;
        @SerializedName("WeeklyCheckView")
        @Expose
        private List<WeeklyCheckView> weeklyCheckView = null;

        public Integer getShowTotalCheckedNumber() {
            // Maps null to 0, so callers always get a number. This covers both a
            // setShowTotalCheckedNumber(null) call and an object created without running this
            // field's initializer.
            return showTotalCheckedNumber == null ? 0 : showTotalCheckedNumber;
        }

        public void setShowTotalCheckedNumber(Integer showTotalCheckedNumber) {
            this.showTotalCheckedNumber = showTotalCheckedNumber;
        }

        /**
         * Also transient and kept out of JSON. Declaring it after its accessors does not change
         * how it behaves.
         */
        private transient Integer showTotalCheckedNumber = 0;

        public Integer getShowCheckedNumber() {
            return showCheckedNumber == null ? 0 : showCheckedNumber;
        }

        public void setShowCheckedNumber(Integer showCheckedNumber) {
            this.showCheckedNumber = showCheckedNumber;
        }

        public Integer getHabitId() {
            return habitId;
        }

        public void setHabitId(Integer habitId) {
            this.habitId = habitId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getHabitTypeId() {
            return habitTypeId;
        }

        public void setHabitTypeId(Integer habitTypeId) {
            this.habitTypeId = habitTypeId;
        }

        public String getHabitTypeName() {
            return habitTypeName;
        }

        public void setHabitTypeName(String habitTypeName) {
            this.habitTypeName = habitTypeName;
        }

        public String getHabitName() {
            return habitName;
        }

        public void setHabitName(String habitName) {
            this.habitName = habitName;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public Object getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(Object checkDate) {
            this.checkDate = checkDate;
        }

        public List<WeeklyCheck> getWeeklyCheck() {
            return weeklyCheck;
        }

        public void setWeeklyCheck(List<WeeklyCheck> weeklyCheck) {
            this.weeklyCheck = weeklyCheck;
        }

        public List<WeeklyCheckView> getWeeklyCheckView() {
            return weeklyCheckView;
        }

        public void setWeeklyCheckView(List<WeeklyCheckView> weeklyCheckView) {
            this.weeklyCheckView = weeklyCheckView;
        }
    }


    /**
     * One week's summary: the week's start date as text, plus Count and Total integers taken as
     * they come from the response. Each of them is null when its key is absent.
     */
    public class WeeklyCheckView {

        @SerializedName("WeekStartDate")
        @Expose
        private String weekStartDate;
        @SerializedName("Count")
        @Expose
        private Integer count;
        @SerializedName("Total")
        @Expose
        private Integer total;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public String getWeekStartDate() {
            return weekStartDate;
        }

        public void setWeekStartDate(String weekStartDate) {
            this.weekStartDate = weekStartDate;
        }

    }

    /**
     * One week's check state for a habit: a week number, two independent boolean flags and the
     * week's start date as text. Each flag is null when its key is absent, so it must be
     * null-checked before unboxing.
     */
    public class WeeklyCheck {

        @SerializedName("WeekNo")
        @Expose
        private Integer weekNo;
        @SerializedName("CheckStatus")
        @Expose
        private Boolean checkStatus;
        @SerializedName("CheckStatus2nd")
        @Expose
        private Boolean checkStatus2nd;
        @SerializedName("WeekStartDate")
        @Expose
        private String weekStartDate;

        public Integer getWeekNo() {
            return weekNo;
        }

        public void setWeekNo(Integer weekNo) {
            this.weekNo = weekNo;
        }

        public Boolean getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Boolean checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getWeekStartDate() {
            return weekStartDate;
        }

        public void setWeekStartDate(String weekStartDate) {
            this.weekStartDate = weekStartDate;
        }

        public Boolean getCheckStatus2nd() {
            return checkStatus2nd;
        }

        public void setCheckStatus2nd(Boolean checkStatus2nd) {
            this.checkStatus2nd = checkStatus2nd;
        }
    }
}
