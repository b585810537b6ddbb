/*
 * Plays the file whose path arrives in the "filepath" extra, using a VideoView with standard media
 * controls, and offers delete and share for that same path. Delete removes the file and returns to
 * Slow_MyVideos with clear-top and single-top flags. The existing list is reused and scans again
 * in its onRestart. The back key leads to the same screen.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.branenex.slowmotionvideo.manikantashwini.commonClasses.NativeBannerIntegrations;

import java.io.File;

public class Slow_PlayVideo extends AppCompatActivity {
    VideoView vv;
    private String filename;
    Button options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        // getExtras() returns null when there are no extras, so this screen needs the "filepath"
        // extra that Slow_MyVideos adds.
        Bundle bundle = getIntent().getExtras();
        filename = bundle.getString("filepath");

        setContentView(R.layout.play_video);
        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        // A small native banner for ad unit 2 goes into R.id.adView.
        nativeBannerIntegrations.nativeAdMobCalled(Slow_PlayVideo.this, NativeBannerIntegrations.ad_Banner_unit_2,
                R.id.adView, R.layout.native_small_banner,false);
        vv = findViewById(R.id.videoView);
        vv.setVideoPath(filename);
        // Adds play, pause and a seek bar tied to this VideoView.
        vv.setMediaController(new MediaController(this));
        vv.requestFocus();
        vv.start();
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
                startActivity(new Intent(getApplicationContext(), Slow_MyVideos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Closes the player so that going back from the list does not return to the
                // deleted file.
                finish();

            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    public void share() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/3gp");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Video");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
        shareIntent.putExtra(
                android.content.Intent.EXTRA_TEXT, "This video is trimmed using .." +
                        "\n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        try {
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }
    }

    public void delete() {
        File file = new File(filename);
        // A failed delete is told in a toast; either way the list opens again.
        if (!file.delete()) {
            Toast.makeText(getApplicationContext(), "Could not delete the video", Toast.LENGTH_LONG).show();
        }
        startActivity(new Intent(getApplicationContext(), Slow_MyVideos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to the existing list with clear-top, so Slow_MyVideos scans again in onRestart.
        startActivity(new Intent(getApplicationContext(), Slow_MyVideos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
