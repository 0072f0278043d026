// Stand-in for the Spotify Android auth SDK (the served com.spotify.android:auth is a later generation under another package):
// opens the sign-in screen for a result and reads its answer. On a device without the Spotify sign-in screen nothing
// answers; a test plays the sign-in screen by returning the redirect uri as the result's data.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class AuthenticationClient {

    public static final String ACTION_LOGIN = "com.spotify.sdk.android.authentication.LOGIN";

    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("client_id", request.clientId);
        intent.putExtra("response_type", request.responseType.name().toLowerCase());
        intent.putExtra("redirect_uri", request.redirectUri);
        intent.putExtra("scope", TextUtils.join(" ", request.scopes));
        // Throws ActivityNotFoundException when nothing handles ACTION_LOGIN; the SDK falls back
        // to web login.
        activity.startActivityForResult(intent, requestCode);
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null);
        }
        return AuthenticationResponse.fromUri(intent.getData());
    }
}
