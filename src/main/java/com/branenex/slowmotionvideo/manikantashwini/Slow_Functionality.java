/*
 * Plays the video whose URI came in the starting intent and, when the slow button is pressed,
 * writes a slowed copy of it on a background task. The task checks the MP4 header and rebuilds the
 * movie from its video tracks, each wrapped in SlowTrack. SlowTrack stretches every timing value
 * by SLOW_FACTOR while the timescale stays the same, and the result is written to the app's folder
 * on external storage. A written copy is handed to Slow_PlayVideo; any failure deletes the partial
 * file and shows a toast instead.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Edit;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.WrappingTrack;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen video (the intent's data) and makes a slow-motion copy of its video track in the
 * app's folder, the one Slow_MyVideos lists, then plays the copy in Slow_PlayVideo.
 */
public class Slow_Functionality extends AppCompatActivity {
    /** The copy lasts this many times as long as the chosen video. */
    static final int SLOW_FACTOR = 2;
    /**
     * Set once in onCreate and read again on the background thread to reopen the video.
     */
    Uri videoUri;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.functionality);
        videoUri = getIntent().getData();
        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(videoUri);
        videoView.start();
        findViewById(R.id.btn_slow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SlowMotionTask().execute();
            }
        });
    }

    /**
     * Yields the written file, or null on any failure; onPostExecute branches on that null on the
     * main thread.
     */
    private class SlowMotionTask extends AsyncTask<Void, Void, File> {
        @Override
        protected File doInBackground(Void... voids) {
            // mkdirs' result is not checked: if the folder can't be made, opening the output
            // stream throws, and the catch turns that into null.
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            folder.mkdirs();
            File output = new File(folder, "SlowMotion_" + System.currentTimeMillis() + ".mp4");
            // Samples are read lazily, so the input stays open until the copy is written.
            try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(videoUri, "r");
                 FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
                // isoparser does not stop on data that is no MP4, so an MP4's leading ftyp box is
                // looked for first.
                ByteBuffer header = ByteBuffer.allocate(8);
                // Reading at an absolute position leaves the channel's own position at 0 for
                // MovieCreator. A file under eight bytes leaves zeros in the buffer and fails the
                // check.
                input.getChannel().read(header, 0);
                // An MP4 box starts with a four-byte size, so bytes 4 to 7 hold the first box's
                // type.
                if (!"ftyp".equals(new String(header.array(), 4, 4, "US-ASCII"))) {
                    throw new IOException("Not an MP4 file");
                }
                Movie movie = MovieCreator.build(new FileDataSourceImpl(input.getChannel()));
                Movie slowMovie = new Movie();
                // Only tracks with the vide handler are kept, so the copy has no audio.
                for (Track track : movie.getTracks()) {
                    if ("vide".equals(track.getHandler())) {
                        slowMovie.addTrack(new SlowTrack(track));
                    }
                }
                if (slowMovie.getTracks().isEmpty()) {
                    throw new IOException("No video track");
                }
                try (FileOutputStream out = new FileOutputStream(output)) {
                    new DefaultMp4Builder().build(slowMovie).writeContainer(out.getChannel());
                }
                return output;
            } catch (Exception e) {
                // Deleting the output drops any partly written copy, so the listed folder holds no
                // broken file; if nothing was written yet, the delete simply does nothing.
                output.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            if (result == null) {
                Toast.makeText(getApplicationContext(), "This video can't be slowed down, please choose an MP4 video", Toast.LENGTH_LONG).show();
                return;
            }
            // The copy's absolute path travels as the filepath extra. finish() takes this screen
            // off the back stack, so going back from the player skips it.
            startActivity(new Intent(getApplicationContext(), Slow_PlayVideo.class).putExtra("filepath", result.getAbsolutePath()));
            finish();
        }
    }

    /**
     * A track whose every sample lasts SLOW_FACTOR times as long, with its composition offsets and
     * edit list stretched to match.
     */
    static class SlowTrack extends WrappingTrack {
        SlowTrack(Track parent) {
            super(parent);
        }

        @Override
        public long[] getSampleDurations() {
            // The clone leaves the parent's array as it was. Example: a sample of 1001 at
            // timescale 30000 becomes 2002, so a 1/30 s frame now lasts 1/15 s.
            long[] durations = super.getSampleDurations().clone();
            for (int i = 0; i < durations.length; i++) {
                durations[i] *= SLOW_FACTOR;
            }
            return durations;
        }

        @Override
        public long getDuration() {
            return super.getDuration() * SLOW_FACTOR;
        }

        @Override
        public List<CompositionTimeToSample.Entry> getCompositionTimeEntries() {
            // Composition offsets share the durations' timescale, so they scale too and each
            // frame's display time keeps its place against its slowed decode time. A track without
            // offsets passes null through.
            List<CompositionTimeToSample.Entry> entries = super.getCompositionTimeEntries();
            if (entries == null) {
                return null;
            }
            List<CompositionTimeToSample.Entry> slowEntries = new ArrayList<>();
            for (CompositionTimeToSample.Entry entry : entries) {
                slowEntries.add(new CompositionTimeToSample.Entry(entry.getCount(), entry.getOffset() * SLOW_FACTOR));
            }
            return slowEntries;
        }

        @Override
        public List<Edit> getEdits() {
            List<Edit> slowEdits = new ArrayList<>();
            for (Edit edit : super.getEdits()) {
                // A media time of -1 marks an empty edit, which stays as it is.
                long mediaTime = edit.getMediaTime() < 0 ? edit.getMediaTime() : edit.getMediaTime() * SLOW_FACTOR;
                // Example: an edit starting 0.5 s into the media and lasting 3 s now starts 1 s in
                // and lasts 6 s, while its media rate stays.
                slowEdits.add(new Edit(mediaTime, edit.getTimeScale(), edit.getMediaRate(),
                        edit.getSegmentDuration() * SLOW_FACTOR));
            }
            return slowEdits;
        }
    }
}
