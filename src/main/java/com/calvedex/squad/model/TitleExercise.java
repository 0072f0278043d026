/*
 * Carries one public, mutable exercise title name set by the constructor.
 */
package com.calvedex.squad.model;

public class TitleExercise  {

    public String name;

    public TitleExercise(String name) {
        this.name = name;
    }
}
