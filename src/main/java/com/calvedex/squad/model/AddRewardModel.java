package com.calvedex.squad.model;

/** Gson response of adding a reward action; the caller reads only the HTTP code. */
public class AddRewardModel {
}
