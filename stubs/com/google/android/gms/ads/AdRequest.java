// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. A request carries nothing, as no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
