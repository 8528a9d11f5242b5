/*
 * Shows the bundled news_update.html asset page in a WebView. It reuses the eula_layout layout,
 * sets the title to News Update and makes the WebView background transparent so the layout shows
 * through.
 */
package com.dortanex.wolfensteintob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the bundled news page from the app assets.
 */
public class NewsUpdateActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula_layout);

        setTitle("News Update");

        webView = (WebView) findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/news_update.html");
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
}
