/*
 * Splash screen that starts loading two interstitial ads into Utils and, when online, both app
 * walls, then waits about four seconds in the background before opening Slow_Exit. The ad and wall
 * loads start before the wait, so they get that time to finish.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branenex.slowmotionvideo.manikantashwini.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Slow_Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Utils.AdMobInterstitialAd1(Slow_Splash.this);
        Utils.AdMobInterstitialAd2(Slow_Splash.this);
        // The Thread is passed only as a Runnable, so its run executes on the main thread here,
        // not on a new thread.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppStatus.getInstance(Slow_Splash.this).isOnline()) {
                    Utils.StartAppWall(Slow_Splash.this);
                    Utils.ExitAppWall(Slow_Splash.this);
                }// isnetwork
            }
        }));
        new LongOperation().execute();
    }
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {

            // Five sleeps of 850 ms give a delay of 4250 ms.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(850);
                } catch (InterruptedException e) {
                    // Clears the interrupt flag and carries on, so an interruption only shortens
                    // that one step.
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(String result) {
            new Slow_MyClass().sharedPrefepenceAceptingBoolean(Slow_Splash.this, "oneTime", true);
            Intent intent = new Intent(getApplicationContext(), Slow_Exit.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
