// Stand-in for com.google.android.gms.tagmanager.CustomVariableProvider (play-services-tagmanager, not served by Maven).
package com.google.android.gms.tagmanager;

import java.util.Map;

/**
 * A class that Tag Manager asks for the value of a custom variable, given the macro's parameters.
 */
public interface CustomVariableProvider {

    String getValue(Map<String, Object> parameters);
}
