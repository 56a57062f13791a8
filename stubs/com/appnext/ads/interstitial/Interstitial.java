/*
 * Stand-in for the Appnext ads SDK's interstitial ad (see com.appnext.ads.Ad).
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.ads.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
