/*
 * Reports an app install to a tracking server until one report succeeds, and can also report later
 * actions. The track method checks the appnextSent preference. The ftrack method stores the
 * context in a static field, starts an advertising ID lookup and posts trackingRunnable on the
 * main looper. Each run launches a ServerNotify task that POSTs the device, package, referrer and
 * guid, then reschedules itself. A successful POST sets appnextSent, cancels the loop and clears
 * the context. The postInstall method shares that context, so PostInstall clears it only when no
 * loop is running.
 */
package com.appnext.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public final class AppnextTrack {
	/**
	 * Shared by every task here. It is set by ftrack and postInstall and cleared after a
	 * successful notification or after a PostInstall with no loop running.
	 */
	private static Context context;
	/**
	 * Main-looper handler that carries the repeating trackingRunnable posts; removeCallbacks on it
	 * ends the loop.
	 */
	private static Handler handler;
	// True from the start of the tracking loop until its notification succeeds.
	private static boolean tracking;

	/**
	 * The preference defaults to false, so a fresh install always goes on to ftrack.
	 */
	public static synchronized void track(Context ctx) {
		if (!ctx.getSharedPreferences("appnext", Context.MODE_PRIVATE).getBoolean("appnextSent", false)) {
			ftrack(ctx);
		}
	}

	/**
	 * An empty guid from both the receiver and stored utm_content means there is nothing to
	 * attribute, so nothing starts. The tracking flag stops a second call from starting a second
	 * loop.
	 */
	protected static synchronized void ftrack(Context ctx) {
		context = ctx;
		if (get_guid(context).equals("")) {
			return;
		} else if (!tracking) {
			tracking = true;
			// Runs an ID lookup off the main thread and discards the result. ServerNotify fetches
			// the ID again, and getAdsID is synchronized, so the two calls do not overlap.
			new Thread(new Runnable() {
				@Override
				public void run() {
					getAdsID(context);
				}
			}).start();
			handler = new Handler(Looper.getMainLooper());
			handler.post(trackingRunnable);
		}
	}

	// Notifies the server every 20 seconds until a notification succeeds
	private static Runnable trackingRunnable = new Runnable() {
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public void run() {
			final String versiontag = "v4";
			// Binds to the current thread's looper, which is the main looper because
			// trackingRunnable is posted there.
			final Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					// On API 11 and above, executeOnExecutor runs the task on the thread pool;
					// older devices fall back to execute.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AppnextTrack().new ServerNotify().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, versiontag);
					} else {
						new AppnextTrack().new ServerNotify().execute(versiontag);
					}
					// The next attempt is queued whatever the outcome. With a 1000 ms delay
					// followed by a 20000 ms delay, attempts start about 21 seconds apart.
					handler.postDelayed(trackingRunnable, 20000);
				}
			}, 1000);

		}
	};


	/**
	 * A non-empty in-memory guid wins. A null or empty one falls back to the stored utm_content,
	 * and the result is empty if neither is set.
	 */
	private static String get_guid(Context context) {
		if(ReferralReceiver.guid != null){
			if(ReferralReceiver.guid.equals("")){
				SharedPreferences storage = context.getSharedPreferences("appnext", Context.MODE_PRIVATE);
				return storage.getString("utm_content", "");
			}else{
				return ReferralReceiver.guid;
			}			
		}else{
			SharedPreferences storage = context.getSharedPreferences("appnext", Context.MODE_PRIVATE);
			return storage.getString("utm_content", "");
		}
	}

	/**
	 * Returns the URL-encoded API level, manufacturer and model, so "android 28 A B" becomes
	 * android+28+A+B. The plain value android is kept if encoding throws.
	 */
	private static String getDevice() {
		String dtype = "android";
		try {
			dtype = URLEncoder.encode("android " + Build.VERSION.SDK_INT + " " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return dtype;
	}

	private class ServerNotify extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// A null context means the loop has no context to report with, so the pending loop
			// post is removed.
			if (context == null) {
				handler.removeCallbacks(trackingRunnable);
				return "";
			}
			try {
				String adsid = getAdsID(context);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("email", "");
				param.put("did", adsid);
				param.put("dtype", getDevice());
				param.put("pak", context.getPackageName());
				// Joins the version tag and the stored raw referrer with a space, so the tag v4
				// and the ref r give "v4 r".
				param.put("js", params[0] + " " + context.getSharedPreferences("appnext", Context.MODE_PRIVATE).getString("ref", ""));
				param.put("guid", get_guid(context));
				try {
					// performURLCall throws on any status other than 200, so only a 200 reply
					// reaches the null return.
					performURLCall("https://admin.tracker.example/AdminService.asmx/sit", param);
				} catch (Exception e) {
					return "";
				}
			} catch (Exception e) {
				return "";
			}
			// null marks a successful notification
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any non-null result, including the empty string from a failure, leaves the loop
			// running for another attempt.
			if (result == null) {
				try {
					context.getSharedPreferences("appnext", Context.MODE_PRIVATE).edit().putBoolean("appnextSent", true).commit();
					handler.removeCallbacks(trackingRunnable);
					tracking = false;
					context = null;
				} catch (Exception e) {

				}

			}
		}

	}

	private class PostInstall extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				String guid = get_guid(context);
				// Without a guid there is no click to attach the action to, so the request is
				// skipped. Otherwise the guid and action go URL-encoded in a GET query.
				if(!guid.equals(""))
				performURLCall("https://admin.tracker.example/PostInstall.aspx?clickid=" + URLEncoder.encode(guid, "UTF-8") + "&action=" + URLEncoder.encode(params[0], "UTF-8"), null);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The tracking loop keeps the context until its notification has gone through.
			if (!tracking) {
				context = null;
			}
		}

	}

	/**
	 * Logs and returns on null arguments. Otherwise it first makes sure the install notification
	 * is under way, then overwrites the shared context that PostInstall reads.
	 */
	public static void postInstall(Context context, String action) {
		if (context == null || action == null) {
			Log.v("AppnextTrack", "postInstall: context and action cannot be null");
			return;
		}
		AppnextTrack.track(context);
		AppnextTrack.context = context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new AppnextTrack().new PostInstall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, action);
		} else {
			new AppnextTrack().new PostInstall().execute(action);
		}
	}

	/**
	 * Sends a GET when postDataParams is null and a form-encoded POST otherwise, with 8000 ms
	 * connect and read timeouts. A 200 reply returns the body, any other code throws
	 * HttpRetryException, and the connection is disconnected in every case.
	 */
	protected static String performURLCall(String requestURL, HashMap<String, String> postDataParams) throws IOException {
		String response = "";

		HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
		try {
			conn.setReadTimeout(8000);
			conn.setConnectTimeout(8000);
			conn.setDoInput(true);
			if (postDataParams != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

				writer.write(getPostDataString(postDataParams));

				writer.flush();
				writer.close();
				os.close();

			}
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder builder = new StringBuilder();
				// readLine drops line terminators, so a body with the lines a and b comes back as
				// ab.
				for (String line = null; (line = br.readLine()) != null; ) {
					builder.append(line);
				}
				br.close();
				response = builder.toString();
			} else {
				String responseMessage = conn.getResponseMessage();
				throw new HttpRetryException(responseMessage, responseCode);
			}
		} finally {
			conn.disconnect();
		}
		return response;
	}

	/**
	 * Joins URL-encoded key=value pairs with &, in HashMap iteration order; for example, a→1 and
	 * b→"x y" give a=1&b=x+y, or the same pairs in the other order.
	 */
	private static String getPostDataString(HashMap<String, String> params) {
		StringBuilder result = new StringBuilder();
		boolean first = true;

		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				StringBuilder r = new StringBuilder();
				if (first) {
					first = false;
				} else {
					r.append("&");
				}
				r.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				r.append("=");
				r.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				result.append(r);
			} catch (UnsupportedEncodingException e) {
			}
		}

		return result.toString();
	}

	/**
	 * Tries three sources in turn, moving on only while the ID is still empty: AdsIDHelper when
	 * the Play services class is present, then AppnextGpsHelper, then AppnextAdvertisingIdClient.
	 * The last source is used only when limit ad tracking is off, and the result stays empty if
	 * every source fails.
	 */
	private static synchronized String getAdsID(Context context) {
		String id = "";
		try {
			// Probes the classpath so that AdsIDHelper is called only when this class exists;
			// ClassNotFoundException leaves id empty.
			Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			id = AdsIDHelper.getIdThread(context);
		} catch (ClassNotFoundException e) {
		}

		if (id.equals("")) {
			id = AppnextGpsHelper.getAdvertisingId(context);
			if (id.equals("")) {
				try {
					if (!AppnextAdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled()) {
						id = AppnextAdvertisingIdClient.getAdvertisingIdInfo(context).getId();
					}
				} catch (Exception e) {
				}
			}
		}
		return id;
	}
}
