// Stand-in for Google Mobile Ads' InterstitialAd. Nothing is fetched and no ad ever loads:
// isLoaded() answers false, so the app's own checks never call show().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false in this stub, whereas the real one answers true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
