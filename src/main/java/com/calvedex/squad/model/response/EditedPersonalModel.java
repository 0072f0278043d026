/*
 * Groups one edited exercise model and one edited circuit model so they travel as a single object.
 */
package com.calvedex.squad.model.response;

import com.calvedex.squad.model.EditedExerciseModel;

public class EditedPersonalModel {
    /**
     * Both fields are package-private and created eagerly, so the getters return a non-null object
     * unless a setter stores null.
     */
    EditedExerciseModel editedExerciseModel=new EditedExerciseModel();
    EditedCircuitModelPersonal editedCircuitModelPersonal=new EditedCircuitModelPersonal();

    public EditedExerciseModel getEditedExerciseModel() {
        return editedExerciseModel;
    }

    public void setEditedExerciseModel(EditedExerciseModel editedExerciseModel) {
        this.editedExerciseModel = editedExerciseModel;
    }

    public EditedCircuitModelPersonal getEditedCircuitModelPersonal() {
        return editedCircuitModelPersonal;
    }

    public void setEditedCircuitModelPersonal(EditedCircuitModelPersonal editedCircuitModelPersonal) {
        this.editedCircuitModelPersonal = editedCircuitModelPersonal;
    }
}
