// Stand-in for com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants (Jawbone UP Platform SDK, never published).
package com.jawbone.upplatformsdk.utils;

public class UpPlatformSdkConstants {

    /**
     * The data a sign-in asks access to; its name in lower case is the scope sent to the provider.
     */
    public enum UpPlatformAuthScope {
        ALL
    }
}
