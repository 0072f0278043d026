/*
 * Supplies a Tag Manager custom variable: whenever the container asks for it, the value is the ID
 * held in a static field of SignUpActivity, and the argument map is ignored.
 */
package com.calvedex.squad.util;

import android.util.Log;

import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.SignUpActivity;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

public class Collect_Af_DeviceId implements CustomVariableProvider {

    @Override
    public String getValue(Map<String, Object> map) {
        Log.e("COLLECT: AF ID ACCESSED", MainActivity.APPSFLYER_ID);
        return SignUpActivity.APPSFLYER_ID;
    }
}
