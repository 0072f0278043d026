// Stand-in for com.jawbone.upplatformsdk.oauth.OauthUtils (Jawbone UP Platform SDK, never published).
package com.jawbone.upplatformsdk.oauth;

import android.net.Uri;

import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;

import java.util.List;

public class OauthUtils {

    /**
     * The provider's sign-in page address with the app's client id, the address it returns to and the
     * requested scopes (space separated).
     */
    public static Uri.Builder setOauthParameters(String clientId, String redirectUri,
                                                 List<UpPlatformSdkConstants.UpPlatformAuthScope> scopes) {
        StringBuilder scope = new StringBuilder();
        for (UpPlatformSdkConstants.UpPlatformAuthScope each : scopes) {
            if (scope.length() > 0) {
                scope.append(' ');
            }
            scope.append(each.name().toLowerCase());
        }
        return new Uri.Builder()
                .scheme("https")
                .authority("jawbone.com")
                .path("auth/oauth2/auth")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("scope", scope.toString())
                .appendQueryParameter("redirect_uri", redirectUri);
    }
}
