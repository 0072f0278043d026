/*
 * Carries one public, mutable exercise subtitle name set by the constructor.
 */
package com.calvedex.squad.model;

public class SubTitleEXercise {
    public String name;

    public SubTitleEXercise(String name) {
        this.name = name;
    }
}
