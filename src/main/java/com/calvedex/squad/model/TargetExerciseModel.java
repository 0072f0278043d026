package com.calvedex.squad.model;

/** Gson response of the target exercises of a session. */
public class TargetExerciseModel {
}
