/*
 * Robolectric tests of the storage permission path and of Slow_MyVideos, which lists the files in
 * the app's folder on external storage. video() makes files of a set length without writing
 * content, so only the listed paths and sizes are checked, not playback. The long test walks from
 * the dashboard to the list, then the player, share and delete, and back to a list one row
 * shorter. It reads the static FilePathStrings of Slow_MyVideos to tell rows apart.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static com.branenex.slowmotionvideo.manikantashwini.CreateTest.STORAGE;
import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.click;
import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.next;
import static com.branenex.slowmotionvideo.manikantashwini.NavigationTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My creations: the list of copies, and playing, sharing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    @Test
    public void deniedPermissionOffersTheAppSettings() {
        Slow_Dashboard dashboard = open(Slow_Dashboard.class);
        click(dashboard, R.id.my_creation);
        String[] requested = shadowOf(dashboard).getLastRequestedPermission().requestedPermissions;
        // The request holds at least three permissions; its second and third must be the storage
        // pair, in STORAGE's order.
        assertArrayEquals(STORAGE, new String[]{requested[1], requested[2]});

        int denied = PackageManager.PERMISSION_DENIED;
        // Every permission denied must raise a dialog whose positive button opens this app's page
        // in system settings.
        dashboard.onRequestPermissionsResult(Slow_Dashboard.Permission, requested, new int[]{denied, denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", dashboard.getPackageName(), null), settings.getData());
    }

    @Test
    public void withoutStorageOrFolderTheListDoesNotCrash() throws Exception {
        // With storage not marked mounted, the list screen must toast, finish and start the
        // dashboard.
        Slow_MyVideos myVideos = open(Slow_MyVideos.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(myVideos.isFinishing());
        next(Slow_Dashboard.class);

        // A plain file in the folder's place: the folder can't be made and no scan runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        video(Environment.getExternalStorageDirectory(), "Slow Motion Video", 1);
        // Being static, it outlives a screen, so it is nulled to check that the list copes when no
        // scan ran.
        Slow_MyVideos.FilePathStrings = null;
        RecyclerView list = open(Slow_MyVideos.class).findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    static File video(File folder, String name, long size) throws Exception {
        File file = new File(folder, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives an exact size without writing any content; 3 * 1024 bytes must show
            // as 3 KB.
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void listedVideoPlaysSharesAndIsDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Slow Motion Video");
        folder.mkdirs();
        File small = video(folder, "a.mp4", 3 * 1024);
        // 5 * 1024 * 1024 bytes must show as 5 MB, covering the megabyte form of the size label.
        video(folder, "b.mp4", 5 * 1024 * 1024);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(open(Slow_Dashboard.class), R.id.my_creation);

        // The list is built from the intent the dashboard started and kept in a controller, so it
        // can be stopped and brought back later.
        ActivityController<Slow_MyVideos> controller = Robolectric.buildActivity(Slow_MyVideos.class, next(Slow_MyVideos.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Directory listing order is not fixed, so the small file's row is found through
        // FilePathStrings.
        int row = Slow_MyVideos.FilePathStrings[0].equals(small.getPath()) ? 0 : 1;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertEquals("Size- 3 KB", ((TextView) holder.itemView.findViewById(R.id.txtSize)).getText());
        TextView otherSize = list.findViewHolderForAdapterPosition(1 - row).itemView.findViewById(R.id.txtSize);
        assertEquals("Size- 5 MB", otherSize.getText());

        holder.itemView.performClick();
        Intent play = next(Slow_PlayVideo.class);
        assertEquals(small.getPath(), play.getStringExtra("filepath"));
        // The list is paused and stopped, so bringing it back later goes through its restart path.
        controller.pause().stop();
        Slow_PlayVideo player = Robolectric.buildActivity(Slow_PlayVideo.class, play).setup().get();
        click(player, R.id.share);
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share must carry a file URI made from the plain path.
        assertEquals(Uri.parse("file://" + small.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete must remove the file and start the list screen again.
        click(player, R.id.delete);
        assertFalse(small.exists());
        next(Slow_MyVideos.class);
        // The first list, brought back, must rescan: one row is left, and it is not the deleted
        // file.
        controller.restart().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(Slow_MyVideos.FilePathStrings[0].equals(small.getPath()));
    }
}
