/*
 * Holds app-wide static ad state: two interstitial ads and two app wall instances whose layouts
 * land in start and exit. Activities fill these once, as the splash does, and other screens read
 * start and exit later, so they stay null until the matching load method runs.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.branenex.slowmotionvideo.manikantashwini.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class Utils {
    public static  InterstitialAd mInterstitialAd1,mInterstitialAd2;
    public static MobMatrixAppWall mobMatrixAppWall=new MobMatrixAppWall();
    public static MobMatrixAppWall mobMatrixAppWall1=new MobMatrixAppWall();
    public static LinearLayout  start=null,exit=null;

    public static void StartAppWall(Context context){
        mobMatrixAppWall.MobMatrixStartAppWall(context,MyPackageName(context));
         // Overwrites start on each call, so readers get the layout from the latest call.
         start=   mobMatrixAppWall.layout_recycle(context);
    }
    public static void ExitAppWall(Context context){
        mobMatrixAppWall1.MobMatrixExitAppWall(context,MyPackageName(context));
         exit=   mobMatrixAppWall1.layout_recycle(context);
    }
    static String MyPackageName(Context context){
        // Builds the store listing address from the app's package name and passes it to both
        // walls.
        return "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
    }

    public static void AdMobInterstitialAd1(final Activity activity)
    {
        // Each call builds a fresh ad bound to the given activity and replaces the static field;
        // the ad unit ID comes from string resource full1.
        mInterstitialAd1 = new InterstitialAd(activity);
        mInterstitialAd1.setAdUnitId(activity.getResources().getString(R.string.full1));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
    }
    public static void AdMobInterstitialAd2(final Activity activity)
    {
        mInterstitialAd2 = new InterstitialAd(activity);
        mInterstitialAd2.setAdUnitId(activity.getResources().getString(R.string.full2));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
    }
}
