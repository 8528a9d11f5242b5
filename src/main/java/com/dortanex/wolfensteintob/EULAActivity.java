/*
 * Shows the bundled EULA.html asset in a WebView under a fixed title, and swallows long presses so
 * the page's own long-press handling does not start.
 */
package com.dortanex.wolfensteintob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

public class EULAActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula_layout);

        setTitle("Terms of Services and Privacy Policy");

        webView = (WebView) findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/EULA.html");
        // Transparent, so the layout background shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long click handled, so the WebView's default long-press
                // behaviour, such as text selection, never runs.
                return true;
            }
        });

    }
}
