/*
 * Stateless helpers. Two send the store link from Utils.MyPackageName, one as share text and one
 * as a link to view. The other two read and write boolean flags in the default SharedPreferences.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.branenex.slowmotionvideo.manikantashwini.R;

/**
 * Shares and rates the app through its store link, and keeps boolean flags in the app's
 * SharedPreferences.
 */
public class Slow_MyClass {

    public void share(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, Utils.MyPackageName(activity));
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.MyPackageName(activity))));
    }

    public boolean sharedPrefepenceReturningBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public void sharedPrefepenceAceptingBoolean(Context context, String key, boolean value) {
        // apply() saves in the background, but the in-memory value changes at once, so a read
        // right after sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
