// Stand-in for Google Mobile Ads (pre-v20 API): a publisher request that carries nothing.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
