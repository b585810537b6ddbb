/*
 * Exit screen with two buttons: one finishes it and the other opens Slow_About. On creation, if
 * the "oneTime" preference read through Slow_MyClass is true, it starts Slow_Start and stores
 * false, so this happens again only if the flag is set back to true. The back key is ignored here.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.branenex.slowmotionvideo.manikantashwini.R;

public class Slow_Exit extends Activity {
    Button exit_id, home_id;
    Slow_MyClass utils = new Slow_MyClass();
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitpage);
        exit_id = findViewById(R.id.exit_id);
        home_id = findViewById(R.id.home_id);

        if (utils.sharedPrefepenceReturningBoolean(Slow_Exit.this, "oneTime")) {
            startActivity(new Intent(getApplicationContext(), Slow_Start.class));
            // Cleared right after the start, so reopening this screen skips Slow_Start.
            utils.sharedPrefepenceAceptingBoolean(Slow_Exit.this, "oneTime", false);

        }


        exit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        home_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Brings an existing Slow_About forward and clears the activities above it,
                // instead of stacking a new one.
                startActivity(new Intent(getApplicationContext(), Slow_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {


    }
}
