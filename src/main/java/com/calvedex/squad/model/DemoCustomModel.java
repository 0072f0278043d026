/*
 * Pairs a custom name with a list of CustomProgramPageTwoModel entries, as plain fields with no
 * JSON annotations and no checks.
 */
package com.calvedex.squad.model;

import java.util.List;

public class DemoCustomModel
{

    private String CustomName;

    private List<CustomProgramPageTwoModel> arrCustom;


    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String customName) {
        CustomName = customName;
    }

    public List<CustomProgramPageTwoModel> getArrCustom() {
        return arrCustom;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setArrCustom(List<CustomProgramPageTwoModel> arrCustom) {
        this.arrCustom = arrCustom;
    }

}
