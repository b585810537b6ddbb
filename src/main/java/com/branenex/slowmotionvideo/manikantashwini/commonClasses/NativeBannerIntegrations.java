/*
 * Only starts a request and returns; the rest runs in the load callback. The callback inflates the
 * banner layout, fills and registers its text views, binds the ad to the view and puts it in the
 * container.
 */
package com.branenex.slowmotionvideo.manikantashwini.commonClasses;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branenex.slowmotionvideo.manikantashwini.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Native banners: asks the ads SDK for a native ad of a unit and, once one loads, shows it in the
 * given banner layout inside the given container. Only the medium banner shows the ad's body.
 */
public class NativeBannerIntegrations {
    public static final String ad_Banner_unit_1 = "ca-app-pub-0000000000000000/0000000003";
    public static final String ad_Banner_unit_2 = "ca-app-pub-0000000000000000/0000000004";
    public static final String ad_Banner_unit_3 = "ca-app-pub-0000000000000000/0000000005";

    /**
     * bannerLayout must inflate to a UnifiedNativeAdView holding an ad_headline TextView, plus an
     * ad_body one when mediumBanner is true, or the cast or setText fails.
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int containerId,
                                  final int bannerLayout, final boolean mediumBanner) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                .inflate(bannerLayout, null);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.setHeadlineView(headline);
                        if (mediumBanner) {
                            TextView body = adView.findViewById(R.id.ad_body);
                            body.setText(unifiedNativeAd.getBody());
                            adView.setBodyView(body);
                        }
                        // The ad is bound after its views are registered, so the ad view knows
                        // them when it takes the ad.
                        adView.setNativeAd(unifiedNativeAd);
                        // The container is found when the ad arrives, so it must still be in the
                        // activity's layout then. Clearing it first makes a later ad replace the
                        // banner rather than sit beside it.
                        ViewGroup container = activity.findViewById(containerId);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
