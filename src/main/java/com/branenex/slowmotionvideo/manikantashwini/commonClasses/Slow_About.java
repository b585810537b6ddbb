/*
 * Info screen with a medium native banner and two buttons. One opens Slow_Previews and the other
 * opens Slow_Dashboard, and each finishes this screen so it does not stay in the back stack. The
 * back key also leads to the dashboard.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.branenex.slowmotionvideo.manikantashwini.R;
import com.branenex.slowmotionvideo.manikantashwini.Slow_Dashboard;
import com.google.android.gms.ads.MobileAds;

public class Slow_About extends AppCompatActivity implements View.OnClickListener {

    Button btn_previews_btn, nxt_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        MobileAds.initialize(this, getResources().getString(R.string.idd));
        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        // Ad unit 1 with the native_medium_banner layout.
        nativeBannerIntegrations.nativeAdMobCalled(Slow_About.this, NativeBannerIntegrations.ad_Banner_unit_1,
                R.id.adView, R.layout.native_medium_banner, true);
        nxt_btn = findViewById(R.id.nxt_btn);
        nxt_btn.setOnClickListener(this);

        btn_previews_btn = findViewById(R.id.btn_previews_btn);
        btn_previews_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener. Any other id matches no case and does
        // nothing.
        switch (v.getId()) {

            case R.id.btn_previews_btn:
                Intent intent = new Intent(getApplicationContext(), Slow_Previews.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nxt_btn:
                Intent intent2 = new Intent(getApplicationContext(), Slow_Dashboard.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the other screens, this one starts the dashboard without the clear-top and
        // single-top flags.
        startActivity(new Intent(getApplicationContext(), Slow_Dashboard.class));
        finish();
    }
}
