/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.calvedex.squad.model.circuittimer;

public class ExerciseModel {
}
