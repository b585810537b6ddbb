/*
 * Entry menu with privacy and start buttons plus a container that shows the shared start app wall
 * layout from Utils. The start button and back both lead to Slow_About, and the privacy button
 * leads to Slow_Privacy; each navigation finishes this screen. onDestroy detaches the wall so the
 * same static layout can be attached again by a later instance.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.branenex.slowmotionvideo.manikantashwini.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Slow_Start extends Activity implements View.OnClickListener {


    Button btn_privacy_id, btn_start_id;

    LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        btn_start_id = findViewById(R.id.btn_start_id);
        btn_start_id.setOnClickListener(this);
        btn_privacy_id = findViewById(R.id.btn_privacy_id);
        btn_privacy_id.setOnClickListener(this);

        layout_ad = findViewById(R.id.Appwall_id);
        // The wall is added only when online and only if Utils.StartAppWall has already filled
        // Utils.start; addView throws if the layout still has a parent, and the empty catch
        // ignores that.
        if (AppStatus.getInstance(this).isOnline())
        {
            try {
                if (Utils.start != null)
                    layout_ad.addView(Utils.start);
            }catch (Exception e){}
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_privacy_id:
                Intent intent = new Intent(getApplicationContext(), Slow_Privacy.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_start_id:
                Intent intent2 = new Intent(getApplicationContext(), Slow_About.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Slow_About.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removing the views frees Utils.start from this container; without this, a later
            // addView of the same layout would throw.
            if (Utils.start != null)
                layout_ad.removeAllViews();
        }catch (Exception e){}
    }
}
