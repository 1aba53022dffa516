// Stand-in for Google Mobile Ads (pre-v20 API): a native ad view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
