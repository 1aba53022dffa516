// Stand-in for Google Mobile Ads (pre-v20 API): a publisher interstitial that never loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }

    public void loadAd(PublisherAdRequest request) {
        // The publisher request is dropped here, while the real ad loads it.
        loadAd(new AdRequest.Builder().build());
    }
}
