/*
 * Loads the address passed in the "weburl" extra into the layout's WebView as soon as the screen
 * is created.
 */
package com.eltaza.onlineshoppingmanila.activity.Extra;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaza.onlineshoppingmanila.R;

/**
 * Shows the page of the "weburl" extra, keeping its links inside this WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webview);
        // This is set before loadUrl, so even the first page's links stay in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
