/*
 * Only shows the previews layout; NavigationTest expects its root to hold three images, each with
 * a picture set.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branenex.slowmotionvideo.manikantashwini.R;

/**
 * Shows the app's preview pictures.
 */
public class Slow_Previews extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previews);
    }
}
