package com.appnext.tracking;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id through Play services' client library. Not for the main thread.
 */
final class AdsIDHelper {

	/** @return the advertising id, or "" when it can't be had or ad tracking is limited */
	static String getIdThread(Context context) {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
			// Limited ad tracking yields the empty string just as a failure does, so callers
			// cannot tell the two apart.
			if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) {
				return info.getId();
			}
		} catch (Exception e) {
		}
		return "";
	}
}
