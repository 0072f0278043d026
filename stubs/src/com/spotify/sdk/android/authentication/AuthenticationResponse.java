// Stand-in for the Spotify Android auth SDK (the served com.spotify.android:auth is a later generation under another package):
// the answer of a login, read from the redirect uri the sign-in screen returns.
package com.spotify.sdk.android.authentication;

import android.net.Uri;

public class AuthenticationResponse {

    public enum Type {
        TOKEN,
        ERROR,
        EMPTY
    }

    private final Type type;
    private final String accessToken;
    private final String error;

    AuthenticationResponse(Type type, String accessToken, String error) {
        this.type = type;
        this.accessToken = accessToken;
        this.error = error;
    }

    /** Reads "redirect#access_token=...&..." (a token) or "redirect?error=..." / "#error=..." (a refusal). */
    static AuthenticationResponse fromUri(Uri uri) {
        if (uri == null) {
            return new AuthenticationResponse(Type.EMPTY, null, null);
        }
        String fragment = uri.getFragment();
        if (fragment != null) {
            Uri fields = Uri.parse("x://x?" + fragment);
            if (fields.getQueryParameter("access_token") != null) {
                return new AuthenticationResponse(Type.TOKEN, fields.getQueryParameter("access_token"), null);
            }
            if (fields.getQueryParameter("error") != null) {
                return new AuthenticationResponse(Type.ERROR, null, fields.getQueryParameter("error"));
            }
        }
        if (uri.isHierarchical() && uri.getQueryParameter("error") != null) {
            return new AuthenticationResponse(Type.ERROR, null, uri.getQueryParameter("error"));
        }
        return new AuthenticationResponse(Type.EMPTY, null, null);
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }
}
