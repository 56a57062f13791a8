/*
 * Stand-in for the Appnext ads SDK's full-screen video ad (see com.appnext.ads.Ad).
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.Ad;

public class FullScreenVideo extends Ad {
    public FullScreenVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setBackButtonCanClose(boolean backButtonCanClose) {
        // a shown ad closes at once, with or without the back button
    }
}
