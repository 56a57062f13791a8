/*
 * Handles an install referrer broadcast: it URL-decodes the query string, parses it and stores the
 * known utm fields in the appnext preferences, and also keeps utm_content in the static guid that
 * AppnextTrack reads. On the first broadcast in a process it also passes the intent to the app's
 * other enabled, exported receivers for it. After storing, it resets appnextSent and calls
 * AppnextTrack.ftrack. An exception falls back to AppnextTrack.track and posts the stack trace,
 * intent data, package and device string to an error endpoint.
 */
package com.appnext.tracking;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReferralReceiver extends BroadcastReceiver {
    /**
     * Only these keys are persisted; other parsed pairs are dropped.
     */
    private static final String[] EXPECTED_PARAMETERS = {"utm_source", "utm_medium", "utm_term",
            "utm_content", "utm_campaign"};
    private static final String PREFS_FILE_NAME = "appnext";
    /**
     * Set on each onReceive so that getPackage, used on the error path, can read the package name.
     */
    Context context;
    /**
     * Latest utm_content seen in this process. It stays empty until a referral carries one, and
     * while it is empty AppnextTrack falls back to preferences.
     */
    public static String guid = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            this.context = context;
            // first is static, so forwarding happens once per process across all receiver
            // instances.
            if(first){
            	first = false;
            	// Forward the broadcast once to the app's other exported receivers for it
            	try{
            		List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            		if(list.size() > 0){
            			ResolveInfo ri = list.get(0);
            			// Forwarding runs only when this class is the first resolved receiver.
            			if(ri.activityInfo.name.equals(this.getClass().getName())){
            				for(ResolveInfo info : list){
                				ActivityInfo activityInfo = info.activityInfo;
                				if(activityInfo.enabled && activityInfo.exported && activityInfo.packageName.equals(context.getPackageName())){
                					String name = activityInfo.name;                					
                					if(!activityInfo.name.equals(this.getClass().getName())){
                						try{
                        					// Each target is created through its no-argument
                        					// constructor and called directly, after the intent's
                        					// component is set to that class. A failure in one
                        					// target is printed and skipped.
                        					BroadcastReceiver broadcastReceiver = ((BroadcastReceiver)Class.forName(name).newInstance());
                        					intent.setClassName(context, name);
                        					broadcastReceiver.onReceive(context, intent );
    									}catch(Throwable t){t.printStackTrace();}
                					}
                				}
                			}
            			}
            			
            			
            		}
            	}catch(Exception e){}
            	
            	
            }
            // Touching the extras unparcels them; unreadable extras end the handling
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    bundle.containsKey(null);
                }
            } catch (Exception e) {
                return;
            }

            Map<String, String> referralParams = new HashMap<String, String>();
            String referrer = intent.getStringExtra("referrer");
            if (referrer == null || referrer.length() == 0) {
                return;
            }

            try {
                referrer = URLDecoder.decode(referrer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }

            SharedPreferences storage = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = storage.edit();
            // Stores the raw, still-encoded referrer, not the decoded string.
            editor.putString("ref", intent.getStringExtra("referrer"));
            editor.apply();
            // Splits on & and then =, keeping only the first two parts. A pair without a value is
            // skipped, utm_content=a=b stores a, and a repeated key keeps its last value.
            String[] params = referrer.split("&");
            for (String param : params) {
                String[] pair = param.split("=");
                if (pair.length > 1) {
                    referralParams.put(pair[0], pair[1]);
                }
            }

            // guid changes only when utm_content is present, so a referral without it keeps the
            // previous value.
            if (referralParams.get("utm_content") != null) {
                guid = referralParams.get("utm_content");
            }

            storeReferralParams(context, referralParams);
            // ftrack skips the appnextSent check, which storeReferralParams has just reset.
            AppnextTrack.ftrack(context);
        } catch (Exception e) {
            // On failure the tracking loop is still attempted through track, which respects
            // appnextSent.
            AppnextTrack.track(context);
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            printWriter.close();
            String data = "";

            try {
                data = intent.getDataString();
            } catch (Exception e1) {

            }
            // Reports the error on a background task using the default executor.
            new PostErr("referral crash", data, stacktrace, getPackage(), getDevice(), "").execute();
        }
    }

    /**
     * Static and shared by every instance, and cleared before forwarding is tried.
     */
    private static boolean first = true;
    
    /*
     * Store something I'm interested in:
     */
    private static void storeReferralParams(Context context,
                                            Map<String, String> params) {
        SharedPreferences storage = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();
        for (String key : EXPECTED_PARAMETERS) {
            String value = params.get(key);
            if (value != null) {
                editor.putString(key, value);
            }
        }
        // Resetting the flag lets a new referral start a new install notification.
        editor.putBoolean("appnextSent", false);
        editor.apply();
    }

    /*
     * Extract back out the data I'm interested in:
     */
    private static Map<String, String> retrieveReferralParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences storage = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        for (String key : EXPECTED_PARAMETERS) {
            String value = storage.getString(key, null);
            if (value != null) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Same encoding as in AppnextTrack; plain android is kept if encoding throws.
     */
    private String getDevice() {
        String dtype = "android";
        try {
            dtype = URLEncoder.encode("android " + Build.VERSION.SDK_INT + " " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return dtype;
    }

    /**
     * Holds one error report and POSTs it to the ery endpoint under one-letter form keys, ignoring
     * any network failure.
     */
    private class PostErr extends AsyncTask<Void, Void, Void> {

        String errorType;
        String data;
        String stackTrace;
        String packageName;
        String device;
        String extra;

        public PostErr(String errorType, String data, String stackTrace, String packageName, String device, String extra) {
            this.errorType = errorType;
            this.data = data;
            this.stackTrace = stackTrace;
            this.packageName = packageName;
            this.device = device;
            this.extra = extra;
        }

        @Override
        protected Void doInBackground(Void... params) {

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("e", errorType);
            param.put("r", data);
            param.put("y", stackTrace);
            param.put("g", packageName);
            param.put("p", device);
            param.put("d", extra);
            try {
                AppnextTrack.performURLCall("https://admin.tracker.example/AdminService.asmx/ery", param);
            } catch (Exception e) {
            }
            return null;
        }

    }

    /**
     * Returns an empty string if context is unset or the lookup throws.
     */
    private String getPackage() {
        String packag = "";
        try {
            packag = context.getPackageName();
        } catch (Exception e) {

        }
        return packag;
    }

}
