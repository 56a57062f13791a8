package com.appnext.tracking;

import android.content.Context;

/**
 * Reads the advertising id from the device's Play services, when they are installed. Not for the
 * main thread.
 */
final class AppnextGpsHelper {

	/** @return the advertising id, or "" when it can't be had or ad tracking is limited */
	static String getAdvertisingId(Context context) {
		try {
			// Throws NameNotFoundException when Play services are missing, which the catch turns
			// into the empty string.
			context.getPackageManager().getPackageInfo(AppnextAdvertisingIdClient.PLAY_SERVICES_PACKAGE, 0);
			AppnextAdvertisingIdClient.AdInfo info = AppnextAdvertisingIdClient.getAdvertisingIdInfo(context);
			if (!info.isLimitAdTrackingEnabled() && info.getId() != null) {
				return info.getId();
			}
		} catch (Exception e) {
		}
		return "";
	}
}
