package com.calvedex.squad.model;

/** Gson response of the workout sessions of a date. */
public class DropDownSessionModel {
}
