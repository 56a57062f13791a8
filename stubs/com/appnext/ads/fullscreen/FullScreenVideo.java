/*
 * Stand-in for the Appnext ads SDK's full-screen video ad (see com.appnext.ads.Ad).
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.Ad;

public class FullScreenVideo extends Ad {
    private boolean backButtonCanClose;

    public FullScreenVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setBackButtonCanClose(boolean backButtonCanClose) {
        this.backButtonCanClose = backButtonCanClose;
    }
}
