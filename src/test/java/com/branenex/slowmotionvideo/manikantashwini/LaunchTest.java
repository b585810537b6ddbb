/*
 * Runs the launch chain through AppStart.launch and checks the screens it opened, in order, and
 * the oneTime flag afterwards.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.app.Activity;

import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Exit;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_MyClass;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Splash;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher's splash leads to Slow_Exit and, on the first pass, Slow_Start over it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensExitThenStartOnceAndClearsTheFlag() throws Exception {
        List<Activity> screens = AppStart.launch();

        // A count of three means nothing is started after Slow_Start.
        assertEquals(3, screens.size());
        assertTrue(screens.get(0) instanceof Slow_Splash);
        // The splash must have called finish() once it moved on.
        assertTrue(screens.get(0).isFinishing());
        assertTrue(screens.get(1) instanceof Slow_Exit);
        assertTrue(screens.get(2) instanceof Slow_Start);
        // Read with the app's own helper from the default preferences: after the first pass the
        // flag is false.
        assertFalse(new Slow_MyClass().sharedPrefepenceReturningBoolean(RuntimeEnvironment.getApplication(), "oneTime"));
    }
}
