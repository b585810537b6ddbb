// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. No instance is ever made, as no native ad ever loads.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
