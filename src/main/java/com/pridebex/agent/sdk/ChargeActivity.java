package com.pridebex.agent.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The agent's own charge page: shows the order's url from the intent.
 */
public class ChargeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
