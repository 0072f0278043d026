/*
 * Tag Manager custom variable that returns the developer key kept in a static field of
 * SignUpActivity, logging each request and ignoring the passed map.
 */
package com.calvedex.squad.util;

import android.util.Log;

import com.calvedex.squad.activity.SignUpActivity;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

public class Collect_Af_DeviceKey implements CustomVariableProvider {

    @Override
    public String getValue(Map<String, Object> map) {
        Log.e("COLLECT: DEV KEY ACCESSED", "dev key requested");
        return SignUpActivity.APPSFLYER_DEV_KEY;
    }
}
