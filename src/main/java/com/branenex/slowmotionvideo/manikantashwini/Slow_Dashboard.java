/*
 * Runs the app's home screen, showing a native banner and preloading two interstitial ads, then
 * sends each card tap through one click handler. The create card checks storage permissions on
 * newer Android versions and then opens a system video picker; the picked URI is kept in static
 * fields and handed to Slow_Functionality. The creations card needs storage permission and may
 * show the first interstitial, whose close opens Slow_MyVideos. Back shows the second
 * interstitial, whose close opens Slow_Exit. Both ads are built in onCreate, which onClick and
 * onBackPressed rely on.
 */
package com.branenex.slowmotionvideo.manikantashwini;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.branenex.slowmotionvideo.manikantashwini.commonClasses.NativeBannerIntegrations;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_About;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Exit;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_MyClass;
import com.branenex.slowmotionvideo.manikantashwini.commonClasses.Slow_Previews;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Slow_Dashboard extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code shared by the permission request in getPermission and the picker in
     * uploadVideo. onRequestPermissionsResult ignores this code, so after a grant the picker opens
     * on the next tap of the card.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    /**
     * Set together with uri from the picker result; being static, both keep the last picked video
     * beyond this activity instance.
     */
    public static Uri selectedVideoUri;
    /**
     * Request code for requestPermissionlab; it is the only code onRequestPermissionsResult acts
     * on.
     */
    public static final int Permission = 0;
    CardView card_creat, card_previews;
    CardView card_share, card_rate;
    CardView my_creation;
    ImageView back;
    /**
     * Helper used by the share and rate cards.
     */
    Slow_MyClass myClass = new Slow_MyClass();
    /**
     * The first ad leads to Slow_MyVideos when closed and the second to Slow_Exit; both are
     * created in onCreate before any click or back press can use them.
     */
    InterstitialAd mInterstitialAd1,mInterstitialAd2;
    public static Uri uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // Initializes the ads SDK with the app id from resources before any ad is built;
        // Admobfullpage1 and Admobfullpage2 repeat this call.
        MobileAds.initialize(this, getResources().getString(R.string.idd));
        NativeBannerIntegrations ads=new NativeBannerIntegrations();
        ads.nativeAdMobCalled(this, ads.ad_Banner_unit_2, R.id.adView,R.layout.native_small_banner,false);
        Admobfullpage1();
        Admobfullpage2();
        // An empty builder yields a VM policy with no detections or penalties, and it replaces
        // whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        card_creat = findViewById(R.id.card_creat);
        card_creat.setOnClickListener(this);
        my_creation = findViewById(R.id.my_creation);
        my_creation.setOnClickListener(this);
        card_previews = findViewById(R.id.card_previews);
        card_previews.setOnClickListener(this);
        card_share = findViewById(R.id.card_share);
        card_share.setOnClickListener(this);
        card_rate = findViewById(R.id.card_rate);
        card_rate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_creat:
                // From API 23 storage access needs a runtime check; on older versions permissions
                // are granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermission();
                } else {
                    uploadVideo();
                }
                break;
            case R.id.my_creation:
                // With storage permission, a loaded ad is shown instead of navigating; its
                // onAdClosed opens Slow_MyVideos, but unlike the branch below it does not finish
                // this screen.
                if (checkPermissionlab() && mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
                    mInterstitialAd1.show();
                } else {
                    // With permission but no loaded ad, opens Slow_MyVideos with CLEAR_TOP and
                    // SINGLE_TOP and closes this screen. Without permission it only requests it; a
                    // grant does not navigate, so the user taps again.
                    if (checkPermissionlab()) {
                        startActivity(new Intent(getApplicationContext(), Slow_MyVideos.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    } else {
                        requestPermissionlab();
                    }
                }
                break;
            case R.id.card_previews:
                startActivity(new Intent(getApplicationContext(), Slow_Previews.class));
                break;
            case R.id.card_share:
                myClass.share(Slow_Dashboard.this);
                break;
            case R.id.card_rate:
                myClass.rateMe(this);
                break;
            case R.id.back:
                startActivity(new Intent(getApplicationContext(), Slow_About.class));
                break;

        }
    }

    /**
     * Collects only the storage permissions still missing. Example: write granted and read denied
     * gives params = [READ_EXTERNAL_STORAGE] and a request under code 100. With both granted the
     * list stays empty and the picker opens at once.
     */
    private void getPermission() {
        int writePermissionStatus = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionStatus = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writePermissionStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Stays null when nothing is missing, so the check below falls through to uploadVideo.
        String[] params = null;
        if (!listPermissionsNeeded.isEmpty()) {
            params = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        }
        if (params != null && params.length > 0) {
            ActivityCompat.requestPermissions(this,
                    params,
                    REQUEST_TAKE_GALLERY_VIDEO);
        } else {
            uploadVideo();
        }
    }

    private void uploadVideo() {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under code 100 goes on. A cancelled picker and the settings
        // screen's code 101 both fall through with no action.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
                // The picked video's URI goes into both static fields and is passed to
                // Slow_Functionality twice: as the "imagePath" string extra and as the intent
                // data.
                selectedVideoUri = data.getData();
                uri=selectedVideoUri;
                Intent i = new Intent(getApplicationContext(), Slow_Functionality.class);
                i.putExtra("imagePath", selectedVideoUri.toString());
                i.setData(selectedVideoUri);
                startActivity(i);
            }
        }
    }

    private void requestPermissionlab() {
        // Array order matters: onRequestPermissionsResult reads grantResults[1] and [2] as the
        // write and read results, so reordering these entries would mismatch them.
        ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission_group.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE},
                Permission);
    }

    /**
     * True only when both write and read storage are granted; the camera entry requested alongside
     * them is not checked here.
     */
    public boolean checkPermissionlab() {
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the request from requestPermissionlab. If either storage result is denied,
        // it offers app settings; if both are granted nothing happens until the user taps again.
        // The length check skips an empty result array, such as one from an interrupted request.
        if (requestCode == Permission) {
            if (grantResults.length > 0) {
                boolean storage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean image = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (storage && image) {
                } else {
                    showSettingsDialog();
                }
            }
        }
    }

    /**
     * Both buttons dismiss the dialog first; only the positive one then opens the app's settings
     * page.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        // A "package" URI with this app's package name makes the settings action open this app's
        // own details page. Its result code 101 is ignored by onActivityResult, so permissions are
        // checked again on the next tap.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds the first interstitial, starts loading it and sets its close listener. On close it
     * starts a new load if none is ready, which keeps an ad for the next creations tap, then opens
     * Slow_MyVideos without finishing this screen.
     */
    void Admobfullpage1() {
        MobileAds.initialize(this, getResources().getString(R.string.idd));
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.full1));
        if (!mInterstitialAd1.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest1);

        }
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!mInterstitialAd1.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd1.loadAd(adRequest);
                }
                startActivity(new Intent(
                        getApplicationContext(),
                        Slow_MyVideos.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            });
    }
    /**
     * Works like Admobfullpage1, with the same ad unit id (full1), but closing this ad opens
     * Slow_Exit.
     */
    void Admobfullpage2() {
        MobileAds.initialize(this, getResources().getString(R.string.idd));
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.full1));
        if (!mInterstitialAd2.isLoaded()) {
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest2);

        }
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!mInterstitialAd2.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd2.loadAd(adRequest);
                }
                startActivity(new Intent(
                        getApplicationContext(),
                        Slow_Exit.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity. Then either the second
        // ad shows, and its close opens Slow_Exit, or Slow_Exit opens directly with CLEAR_TOP and
        // SINGLE_TOP.
        super.onBackPressed();
        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else {
            startActivity(new Intent(
                    getApplicationContext(),
                    Slow_Exit.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }

    }
}
