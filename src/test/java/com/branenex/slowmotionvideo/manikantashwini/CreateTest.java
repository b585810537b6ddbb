/*
 * Robolectric tests of picking a video from the dashboard and of the slow-motion task. Before each
 * test, storage is marked mounted and AsyncTasks run on the calling thread, so a click on the slow
 * button finishes the copy before the test reads what started. The copy is measured against the
 * input with isoparser. An input that is no MP4 must leave a toast and an empty folder.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.click;
import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.next;
import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a video on the dashboard and making its slow-motion copy. */
@RunWith(RobolectricTestRunner.class)
public class CreateTest {
    /**
     * Order matters: the dashboard's request is compared with this array position by position.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    File folder;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must be the folder Slow_Functionality builds from the app_name string, as the output's
        // parent is compared with it.
        folder = new File(Environment.getExternalStorageDirectory(), "Slow Motion Video");
    }

    @Test
    public void createCardAsksForStorageThenPicksAVideo() {
        Slow_Dashboard dashboard = open(Slow_Dashboard.class);
        click(dashboard, R.id.card_creat);
        // Without the permission granted, the first click only asks for storage access.
        assertArrayEquals(STORAGE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);

        // Clearing the queue makes the next read return the picker from the second click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(dashboard, R.id.card_creat);
        Intent picker = shadowOf(dashboard).getNextStartedActivity();
        Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());

        // A cancelled pick must start nothing. A picked URI must reach Slow_Functionality as both
        // its data and its imagePath extra.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        Uri video = Uri.parse("content://media/external/video/media/7");
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));
        Intent functionality = next(Slow_Functionality.class);
        assertEquals(video, functionality.getData());
        assertEquals(video.toString(), functionality.getStringExtra("imagePath"));
    }

    /** Runs the slow-motion button on the given file and returns the screen started, if any. */
    Intent slowDown(File input) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Slow_Functionality.class).setData(Uri.fromFile(input));
        // The task runs inside the click through the executor set in mountStorage; idling the main
        // looper then delivers onPostExecute.
        click(Robolectric.buildActivity(Slow_Functionality.class, intent).setup().get(), R.id.btn_slow);
        shadowOf(Looper.getMainLooper()).idle();
        // Null means nothing was started, as after a failed copy.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void slowMotionCopyLastsTwiceAsLongAndPlays() throws Exception {
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.mp4");
        try (InputStream sample = getClass().getResourceAsStream("/sample.mp4")) {
            Files.copy(sample, input.toPath());
        }
        Intent play = slowDown(input);
        assertEquals(Slow_PlayVideo.class.getName(), play.getComponent().getClassName());
        File output = new File(play.getStringExtra("filepath"));
        assertEquals(folder, output.getParentFile());

        // The movie's length in seconds must grow by SLOW_FACTOR within 0.01 s, and the first
        // track's length in its own units must grow by exactly that factor.
        assertEquals(Slow_Functionality.SLOW_FACTOR * seconds(input), seconds(output), 0.01);
        assertEquals(Slow_Functionality.SLOW_FACTOR * MovieCreator.build(input.getPath()).getTracks().get(0).getDuration(),
                MovieCreator.build(output.getPath()).getTracks().get(0).getDuration());
    }

    static double seconds(File video) throws Exception {
        try (IsoFile isoFile = new IsoFile(video.getPath())) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            // Example: a header duration of 6000 at timescale 1000 gives 6.0 s.
            return (double) header.getDuration() / header.getTimescale();
        }
    }

    @Test
    public void aFileThatIsNoMp4GivesAMessageAndNoOutput() throws Exception {
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        // Bytes 4 to 7 of this text are 'a vi', not ftyp, so the header check rejects it before
        // any parsing.
        Files.write(input.toPath(), "not a video".getBytes());
        assertNull(slowDown(input));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The listing is the failure message, naming any file left behind.
        assertTrue(Arrays.toString(folder.list()), folder.list().length == 0);
    }
}
