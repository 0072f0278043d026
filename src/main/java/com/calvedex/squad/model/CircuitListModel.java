package com.calvedex.squad.model;

/** Gson response of the circuit list. */
public class CircuitListModel {
}
