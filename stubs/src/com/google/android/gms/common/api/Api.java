// Stand-in for com.google.android.gms.common.api.Api (play-services-base; see ConnectionResult).
package com.google.android.gms.common.api;

/**
 * A service a GoogleApiClient can connect to, e.g. LocationServices.API.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
