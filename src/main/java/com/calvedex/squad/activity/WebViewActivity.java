/*
 * Loads one address from the intent into a WebView; the plain WebViewClient keeps taps on links
 * inside this WebView instead of handing them to an outside browser.
 */
package com.calvedex.squad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvedex.squad.R;

/**
 * Shows the page whose address comes in the WEBVIEWURL extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEBVIEWURL"));
    }
}
