package com.calvedex.squad.model;

/** Gson response of the welcome screen data. */
public class WelcomeModel {
}
