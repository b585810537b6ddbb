package com.branenex.slowmotionvideo.manikantashwini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: opens the launcher activity that the manifest names, lets the
 * splash finish, then opens each screen that is started in turn and prints them in order.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        for (Activity screen : launch()) {
            System.out.println(screen.getClass().getSimpleName());
        }
    }

    /** Opens the launcher and every screen started after it, and returns them in order. */
    static List<Activity> launch() throws Exception {
        // AsyncTasks run at once on the calling thread, so the splash's wait ends within setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest names no launcher, and then no screen is opened.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each screen is built from the intent that started it, so it gets its data and
            // extras.
            screens.add(Robolectric.buildActivity(screen, intent).setup().get());
            // Runs work posted to the main thread, such as the splash's delayed start, before the
            // next intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The loop ends when a screen starts nothing. A screen that kept starting another
            // would never end it.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return screens;
    }
}
