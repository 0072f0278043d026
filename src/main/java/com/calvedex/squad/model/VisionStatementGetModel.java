/*
 * Wraps a response that carries a success flag, an error message and a list of vision-board
 * statement entries, with Gson mapping each one to its JSON key. The nested entry class is named
 * List, which hides java.util.List inside this file, so the outer field and its accessors spell
 * out java.util.List<List>. Transient fields are skipped by Gson and hold screen state only: an
 * edit-mode switch for the whole response and, for each entry, an edit flag and the EditText
 * assigned to it.
 */
package com.calvedex.squad.model;

import android.widget.EditText;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisionStatementGetModel {


    @SerializedName("List")
    @Expose
    private java.util.List<List> list = null;
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * transient keeps Gson from reading or writing this flag, so it always starts false on a
     * freshly built object, whatever the JSON contains.
     */
    private transient boolean isEditMode=false;


    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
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
     * A non-static inner class, so creating one in code needs an outer instance, as in outer.new
     * List().
     */
    public class List {

        @SerializedName("GoalVisionBoardId")
        @Expose
        private Integer goalVisionBoardId;
        @SerializedName("VisionBoardStatementId")
        @Expose
        private Integer VisionBoardStatementId;
        /**
         * The key is lowercase "statement", unlike the capitalised keys around it; Gson matches
         * keys case-sensitively, so JSON that sends "Statement" would leave this field null.
         */
        @SerializedName("statement")
        @Expose
        private String statement;
        @SerializedName("Answer")
        @Expose
        private String answer;
        @SerializedName("GoalVisionBoardStatementDetailId")
        @Expose
        private Integer goalVisionBoardStatementDetailId;
        @SerializedName("CreatedBy")
        @Expose
        private Integer createdBy;
        /**
         * A nullable Boolean; an absent key gives null, so unboxing it in a condition throws
         * NullPointerException.
         */
        @SerializedName("IsDeleted")
        @Expose
        private Boolean isDeleted;
        private transient boolean isEdit=false;
        /**
         * Holds a view reference rather than data, and transient means Gson neither writes the
         * widget out nor expects it in JSON.
         */
        private transient EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public Integer getGoalVisionBoardStatementDetailId() {
            return goalVisionBoardStatementDetailId;
        }

        public void setGoalVisionBoardStatementDetailId(Integer goalVisionBoardStatementDetailId) {
            this.goalVisionBoardStatementDetailId = goalVisionBoardStatementDetailId;
        }

        /**
         * This pair reads and writes the field mapped to the JSON key VisionBoardStatementId, even
         * though the accessor names say GoalVisionBoardStatementId.
         */
        public Integer getGoalVisionBoardStatementId() {
            return VisionBoardStatementId;
        }

        public void setGoalVisionBoardStatementId(Integer goalVisionBoardStatementId) {
            VisionBoardStatementId = goalVisionBoardStatementId;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Integer getGoalVisionBoardId() {
            return goalVisionBoardId;
        }

        public void setGoalVisionBoardId(Integer goalVisionBoardId) {
            this.goalVisionBoardId = goalVisionBoardId;
        }

        public Integer getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Boolean getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

    }
}
