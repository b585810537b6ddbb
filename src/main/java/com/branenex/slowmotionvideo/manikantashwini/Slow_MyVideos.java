/*
 * Finds or creates a folder named after the app at the external storage root, and shows each entry
 * in it as a card with a made-up title and a size in KB or MB. The same scan fills two arrays:
 * listFile (File objects) and the static FilePathStrings. onCreate runs that scan, and onRestart
 * runs it again with a new adapter, so files deleted from the player screen drop out of the list.
 * Tapping a card saves its path in the static sendPath and passes it to Slow_PlayVideo as the
 * "filepath" extra. share() and delete() work on that saved path.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branenex.slowmotionvideo.manikantashwini.commonClasses.NativeBannerIntegrations;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the video files in the app's folder on external storage as a single-column list; tapping a
 * card opens Slow_PlayVideo for that file.
 */
public class Slow_MyVideos extends AppCompatActivity {
    RecyclerViewAdapter rcAdapter;
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Path of the card tapped last, set in the card click handler. share() and delete() read it,
     * so they act on whichever file was chosen most recently.
     */
    public static String sendPath;

    /**
     * Read by onBindViewHolder for sizes and by the click handler for paths. Its indices match
     * FilePathStrings because both come from one scan.
     */
    public File[] listFile;
    public static String[] FilePathStrings;
    /**
     * The app-named folder. onRestart scans it again.
     */
    File file;
    /**
     * Each card tap sets this just before starting Slow_PlayVideo. RecyclerViewHolders.onClick
     * starts whatever it holds at that moment.
     */
    Intent intent;
    /**
     * Byte size of the row bound most recently. All rows share it, and each bind overwrites it.
     */
    long mOriginSizeFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvideos);
        // Starts the mobile ads SDK with the app id from the idd string resource, before any
        // banner is requested.
        MobileAds.initialize(this, getResources().getString(R.string.idd));

        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        // Places a banner built from the native_small_banner layout into R.id.adView, using ad
        // unit 3.
        nativeBannerIntegrations.nativeAdMobCalled(Slow_MyVideos.this, NativeBannerIntegrations.ad_Banner_unit_3,
                R.id.adView, R.layout.native_small_banner,false);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TOP plus SINGLE_TOP bring an existing dashboard to the front and drop the
                // activities above it, so a second dashboard is not stacked.
                startActivity(new Intent(getApplicationContext(), Slow_Dashboard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        // When storage is not mounted there is no folder to list, so after the toast this screen
        // goes back to the dashboard as its back icon does.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mediaStorage = Environment.getExternalStorageDirectory();
            file = new File(mediaStorage.getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
            // Makes the folder on first run and leaves an existing one as it is. isDirectory()
            // below decides whether a scan happens.
            file.mkdir();

        } else {
            Toast.makeText(Slow_MyVideos.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            findViewById(R.id.back).performClick();
            // Ends setup here because the folder was never set and the screen is already
            // finishing.
            return;
        }


        // If listFiles() returns null (folder unreadable) the list is taken as empty; if the folder
        // is empty the adapter shows no rows.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile == null) listFile = new File[0];

            // Sized to listFile so that the adapter's row count equals the number of File objects
            // it indexes.
            FilePathStrings = new String[listFile.length];

            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
            }

        }


        // A span count of 1 puts one card in each row.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that item changes never change its own size, so it skips resizing
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        rcAdapter = new RecyclerViewAdapter(Slow_MyVideos.this, FilePathStrings);
        recyclerView.setAdapter(rcAdapter);
    }

    /**
     * Holds the views of one recycler_adapter row. A click on the row as a whole starts the Intent
     * stored in the activity's intent field.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener
            {

        public TextView txtTitle,txtSize ;
        public ImageView adapter_imageview;
                CardView v_main;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adapter_imageview = itemView.findViewById(R.id.adapter_imageview);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSize = itemView.findViewById(R.id.txtSize);
            v_main = itemView.findViewById(R.id.card);

        }

        @Override
        public void onClick(View v) {
            startActivity(intent);
        }
    }





    /**
     * Takes the row count from filepath, but each row's size and tap target come from listFile at
     * the same position. Both arrays must therefore come from the same scan.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private String[] filepath;
        private Context context;

        public RecyclerViewAdapter(Context context, String[] filepath) {
            this.context = context;
            this.filepath = filepath;

        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root of the row layout is not given params from
            // the RecyclerView at this point.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
            try{
            BitmapFactory.decodeFile(filepath[position]);
            holder.adapter_imageview.setImageResource(R.drawable.video_file);
            // The title is built from the row position and today's date, not from the file name.
            // For example, row 2 shows "Video-2_", then the current date as eight digits
            // (yyyyMMdd), then ".mp4".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date now = new Date();
            String fileName = formatter.format(now);
            holder.txtTitle.setText("Video-" + position + "_" + fileName + ".mp4");
            // File.length() returns 0 for a file that is gone, so a file removed after the scan
            // shows as 0 KB.
            File UnTrimedFile = new File(listFile[position].getPath());
            mOriginSizeFile = UnTrimedFile.length();
            // Integer division rounds down: 1,500,000 bytes gives 1464 KB, which is at least 1024,
            // so it shows 1 MB.
            long sizeInKb = mOriginSizeFile / 1024;
            if (sizeInKb >= 1024) {
                // This also rounds down: 2,560 KB gives 2 MB.
                long sizeInMb = sizeInKb / 1024;
                holder.txtSize.setText(String.format("Size- %s %s", sizeInMb, getApplicationContext().getString(R.string.megabyte)));
            }else{
                holder.txtSize.setText(String.format("Size- %s %s", sizeInKb, getApplicationContext().getString(R.string.kilobyte)));
            }
            }catch (Exception ex){
                // Any exception while binding, such as an out-of-range index, leaves the row
                // partly filled and shows only a toast. The click listener below is still
                // attached.
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
            // position is captured when the row is bound, so the tap opens the file that was at
            // that index during the last scan.
            holder.v_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A File's string form is its path, which becomes the extra passed to the
                    // player.
                    sendPath =String.valueOf(listFile[position]);
                    Log.d("Lav",sendPath);

                    // Stored in the field so RecyclerViewHolders.onClick can later start the same
                    // screen.
                    intent = new Intent(Slow_MyVideos.this, Slow_PlayVideo.class);
                    intent.putExtra("filepath",sendPath);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // No scan fills the array when the folder is missing and can't be made: no rows.
            return this.filepath == null ? 0 : this.filepath.length;
        }

    }
    /**
     * Offers the file at sendPath through a chooser to apps that accept ACTION_SEND for video/3gp,
     * with a text line built from this app's package name. If no app handles it, the
     * ActivityNotFoundException becomes a toast.
     */
    public void share() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/3gp");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Video");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + sendPath));
        shareIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,"This video is trimmed using .." +
                        "\n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        try {
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the file at sendPath. The rows change only after the next scan in onRestart.
     */
    public void delete(){
        File file=new File(sendPath);
        file.delete();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile == null) listFile = new File[0];

            FilePathStrings = new String[listFile.length];

            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
            }

        }

        // A new adapter is built because the old one still holds the previous array.
        rcAdapter = new RecyclerViewAdapter(Slow_MyVideos.this, FilePathStrings);
        recyclerView.setAdapter(rcAdapter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen. The dashboard is then brought forward with
        // the same flags the back icon uses.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Slow_Dashboard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
