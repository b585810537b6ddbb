// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. There is no ad server to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here, unlike the SDK, which initializes itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
