// Stand-in for Google Mobile Ads (pre-v20 API): a banner view that stays empty, as no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This always reports no fill (code 3), where the real view requests an ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.fail(adListener);
    }

    public void destroy() {
    }
}
