package com.appnext.sdk.moment.logic;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

/**
 * One Google API client with the location API, shared by the library's users of the application.
 */
public class GoogleAPIConnection {
    private static GoogleAPIConnection instance;

    private final Context context;
    private final GoogleApiClient googleApiClient;

    private GoogleAPIConnection(Context context) {
        this.context = context;
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
    }

    public static synchronized GoogleAPIConnection getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Keyed to the application context rather than the caller's, so an Activity passed in is
        // never held. A different application context builds a new client.
        if (instance == null || instance.context != applicationContext) {
            instance = new GoogleAPIConnection(applicationContext);
        }
        return instance;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }
}
