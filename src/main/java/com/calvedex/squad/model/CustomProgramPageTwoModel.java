package com.calvedex.squad.model;

/** One selectable option (label and value) of the custom program settings pages. */
public class CustomProgramPageTwoModel {
    private String name;
    /**
     * Stays 0 until setValue is called; there is no constructor that takes values.
     */
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
