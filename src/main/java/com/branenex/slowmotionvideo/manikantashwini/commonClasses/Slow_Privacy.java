/*
 * Shows the privacy policy page in a WebView and, on back, returns to Slow_About instead of the
 * previous screen.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.branenex.slowmotionvideo.manikantashwini.R;

public class Slow_Privacy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);

        WebView wv=findViewById(R.id.webview);
        wv.loadUrl("https://privacy.example/policy");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP reuses an existing Slow_About in the task and drops activities
        // above it, rather than stacking a new copy.
        Intent intent = new Intent(getApplicationContext(), Slow_About.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
