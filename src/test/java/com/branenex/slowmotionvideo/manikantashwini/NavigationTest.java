/*
 * Robolectric tests of moving between the app's simple screens and of the share and rate intents.
 * The static helpers are shared with the other test classes: open runs a screen through setup(),
 * and click performs a view's click. next takes the next activity the application started and
 * checks its class. Each test follows one path of clicks and back presses, checking the screen
 * each step starts and whether the screen it left is finishing.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_About;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Exit;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Previews;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Privacy;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Start;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, privacy, about, previews and exit screens, and sharing and rating the app. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * What Utils.MyPackageName must return: share sends it as EXTRA_TEXT, and rate opens it as the
     * intent's data.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.branenex.slowmotionvideo.manikantashwini";

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs the screen through create, start, resume and visible, so its layout and
        // listeners are ready for clicks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen started, after checking that it is the given one. */
    static Intent next(Class<?> expected) {
        // The returned intent is taken off the queue, so each call sees the next one in start
        // order. If nothing was started it is null, and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void startScreenShowsTheAppWallAndLeadsToAboutAndPrivacy() {
        // The app wall view is prepared first; the start screen must then place that very view as
        // Appwall_id's first child.
        Utils.StartAppWall(RuntimeEnvironment.getApplication());
        Slow_Start start = open(Slow_Start.class);
        assertSame(Utils.start, ((ViewGroup) start.findViewById(R.id.Appwall_id)).getChildAt(0));
        click(start, R.id.btn_start_id);
        next(Slow_About.class);
        assertTrue(start.isFinishing());

        click(open(Slow_Start.class), R.id.btn_privacy_id);
        next(Slow_Privacy.class);
        // Back on the start screen must lead to About, as its start button does.
        open(Slow_Start.class).onBackPressed();
        next(Slow_About.class);
    }

    @Test
    public void privacyLoadsThePolicyAndBackOpensAbout() {
        Slow_Privacy privacy = open(Slow_Privacy.class);
        assertEquals("https://privacy.example/policy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.onBackPressed();
        next(Slow_About.class);
    }

    @Test
    public void aboutLeadsToPreviewsAndDashboard() {
        click(open(Slow_About.class), R.id.btn_previews_btn);
        next(Slow_Previews.class);
        click(open(Slow_About.class), R.id.nxt_btn);
        next(Slow_Dashboard.class);
        open(Slow_About.class).onBackPressed();
        next(Slow_Dashboard.class);
    }

    @Test
    public void previewsCardOpensThePreviewPictures() {
        click(open(Slow_Dashboard.class), R.id.card_previews);
        Slow_Previews previews = Robolectric.buildActivity(Slow_Previews.class, next(Slow_Previews.class)).setup().get();
        // The previews layout's root is the content frame's first child; its three children must
        // all be images with a drawable.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) previews.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < pictures.getChildCount(); i++) {
            assertNotNull(((ImageView) pictures.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void shareAndRateCarryTheStoreLink() {
        Slow_Dashboard dashboard = open(Slow_Dashboard.class);
        click(dashboard, R.id.card_share);
        // share() wraps the send intent in a chooser, so the real one is read from EXTRA_INTENT.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        click(dashboard, R.id.card_rate);
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_LINK), rate.getData());
    }

    @Test
    public void leavingGoesThroughExitWhoseBackIsIgnored() {
        Slow_Dashboard dashboard = open(Slow_Dashboard.class);
        // The dashboard's back view opens About, while its back press opens Slow_Exit.
        click(dashboard, R.id.back);
        next(Slow_About.class);
        dashboard.onBackPressed();
        next(Slow_Exit.class);

        Slow_Exit exit = open(Slow_Exit.class);
        // Back on the exit screen is ignored and must not start finishing it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        click(exit, R.id.home_id);
        next(Slow_About.class);
        assertTrue(exit.isFinishing());
        exit = open(Slow_Exit.class);
        // Exit must finish without starting anything, whereas home opened About and also finished.
        click(exit, R.id.exit_id);
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
