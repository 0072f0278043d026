package com.calvedex.squad.model;

/** Gson response of the user's questionnaire attempts. */
public class GetUserQuestionnaireAttemptListModel {
}
