package com.calvedex.squad.model;

/** Gson response of swapping a custom session. */
public class SwapModelForSession {
}
