// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. A plain frame that the native banner layouts use as their root.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    /**
     * Ignored here; the SDK binds ad and view.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
    }
}
