package com.calvedex.squad.model;

/** Gson response of the mixed-type questionnaire attempt list. */
public class QuestionMain {
}
