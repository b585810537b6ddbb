// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. No ad ever fills (as offline): isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        // Always false in this stub; the SDK returns true once an ad loads.
        return false;
    }

    public void show() {
    }
}
