package com.calvedex.squad.model;

/** Gson response of saving a questionnaire attempt. */
public class CreateAttemptModel {
}
