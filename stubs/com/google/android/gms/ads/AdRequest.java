/*
 * Stand-in for Google Mobile Ads' ad request, which the stand-in ad service answers without
 * fetching.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
