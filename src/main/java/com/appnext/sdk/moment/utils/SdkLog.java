/*
 * Logging wrappers that drop null or empty messages before output. The d method sends output to
 * Wrapper.log, while i, w, e and v pass the message straight to android.util.Log.
 */
package com.appnext.sdk.moment.utils;

import android.text.TextUtils;
import android.util.Log;

import com.appnext.sdk.moment.Wrapper;

public class SdkLog {

	private static final boolean DEBUG = false;

	public static void d(String TAG, String logMsg) {
		if ((!TextUtils.isEmpty(logMsg))) {
			// Unlike the other levels, the tag is folded into the message text, so the tag Net and
			// the message ok become "Net ok".
			Wrapper.log(TAG + " " + logMsg);
		}
	}

	public static void i(String TAG, String logMsg) {
		if (!TextUtils.isEmpty(logMsg)) {
			Log.i(TAG, logMsg);
		}
	}

	public static void w(String TAG, String logMsg) {
		if (!TextUtils.isEmpty(logMsg)) {
			Log.w(TAG, logMsg);
		}
	}

	public static void e(String TAG, String logMsg) {
		if (!TextUtils.isEmpty(logMsg)) {
			Log.e(TAG, logMsg);
		}
	}

	public static void v(String TAG, String logMsg) {
		if (!TextUtils.isEmpty(logMsg)) {
			Log.v(TAG, logMsg);
		}
	}
}
