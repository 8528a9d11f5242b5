package com.dortanex.wolfensteintob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows one bundled guide page. The "title" extra names the screen and the "web_url" extra is the
 * page key, such as w3 or ll, of an html file in the app assets.
 */
public class WebActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the EULA screen's layout for its webView1.
        setContentView(R.layout.eula_layout);

        setTitle(getIntent().getStringExtra("title"));

        webView = (WebView) findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("web_url") + ".html");
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
}
