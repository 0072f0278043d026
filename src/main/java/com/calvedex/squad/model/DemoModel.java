/*
 * Carries one package-visible string, read and written through a plain getter and setter.
 */
package com.calvedex.squad.model;

public class DemoModel {
    String SdfTimeZone;

    public String getSdfTimeZone() {
        return SdfTimeZone;
    }

    public void setSdfTimeZone(String sdfTimeZone) {
        SdfTimeZone = sdfTimeZone;
    }

}
