// Stand-in for Google Mobile Ads (pre-v20 API): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.fail(adListener);
    }

    /**
     * This is always false, where the real ad turns true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
