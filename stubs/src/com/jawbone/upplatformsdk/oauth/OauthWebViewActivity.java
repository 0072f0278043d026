// Stand-in for com.jawbone.upplatformsdk.oauth.OauthWebViewActivity (Jawbone UP Platform SDK, never published).
package com.jawbone.upplatformsdk.oauth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the sign-in page given as the "auth_uri" extra; when the page sends the browser to the
 * redirect address, the activity finishes with that address (holding the code) as its result.
 */
public class OauthWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri authUri = getIntent().getParcelableExtra("auth_uri");
        final String redirectUri = authUri == null ? null : authUri.getQueryParameter("redirect_uri");
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (redirectUri != null && url.startsWith(redirectUri)) {
                    setResult(RESULT_OK, new Intent().setData(Uri.parse(url)));
                    finish();
                    return true;
                }
                return false;
            }
        });
        if (authUri != null) {
            webView.loadUrl(authUri.toString());
        }
    }
}
