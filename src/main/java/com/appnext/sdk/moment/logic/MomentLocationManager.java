/*
 * Obtains one device location through a shared Google Play services client and turns a location
 * into a city or country name through a background service. Building the manager connects the
 * client; onConnected checks location permission, then location settings, and only then requests
 * fused updates, reporting a numeric code to the OnLocationChangedCallback at each failure. The
 * first fix is passed on with a speed in km/h, after which updates are removed and the manager
 * unregisters itself. getCity and getCountry start FetchAddressIntentService with an aim and a
 * ResultReceiver, whose reply is routed by that aim to the callback last stored for it.
 */
package com.appnext.sdk.moment.logic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.appnext.sdk.moment.logic.callbacks.GetAddressCallback;
import com.appnext.sdk.moment.logic.callbacks.OnLocationChangedCallback;
import com.appnext.sdk.moment.services.FetchAddressIntentService;
import com.appnext.sdk.moment.utils.Connectivity;
import com.appnext.sdk.moment.utils.Constants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * The manager registers itself on the client, so these three interfaces are how connection events
 * and fixes reach it.
 */
public class MomentLocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String TAG = "MomentLocationManager";
    /**
     * Chooses in onConnected between starting the permission check and removing updates; set true
     * by createLocationRequest and by update-request results, false once a fix arrives or a
     * removal completes.
     */
    protected boolean mRequestingLocationUpdates = true;
    /**
     * Written only by getCity, from the fused provider's cached fix, which can be null when none
     * is cached.
     */
    Location mLastLocation;
    /**
     * Comes from the GoogleAPIConnection singleton, so the client may be shared; the manager
     * attaches and detaches its own callbacks instead of disconnecting it.
     */
    GoogleApiClient mGoogleApiClient;
    Context mContext;
    LocationRequest mLocationRequest;
    OnLocationChangedCallback mCallback;
    /**
     * Built in init on a Handler for the constructing thread's Looper, so address replies run on
     * that thread.
     */
    private AddressResultReceiver mResultReceiver;
    /**
     * Each field keeps only the most recent caller for its aim and is read when the service reply
     * arrives.
     */
    GetAddressCallback cityCallback,countryCallback;

    final String LOCATION_NOT_AVAILABLE = "Location not available";

    /**
     * With a null context, init is skipped and no request, client or receiver is set up.
     */
    public MomentLocationManager(Context context, OnLocationChangedCallback callback) {
        mContext = context;
        mCallback = callback;

        if (mContext != null) {
            init();
        }
    }

    /**
     * The request is built before connecting because onConnected can reach callLocationRequest,
     * which reads it. Callbacks are registered before connect so onConnected is not missed; if the
     * client is already connected, registration itself delivers onConnected.
     */
    private void init() {
        createLocationRequest();
        GoogleAPIConnection googleAPIConnection = GoogleAPIConnection.getInstance(mContext);
        mGoogleApiClient = googleAPIConnection.getGoogleApiClient();
        mGoogleApiClient.registerConnectionCallbacks(this);
        mGoogleApiClient.registerConnectionFailedListener(this);
        mGoogleApiClient.connect();
        mResultReceiver = new AddressResultReceiver(new Handler());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (mRequestingLocationUpdates) {
            checkPermission();
        } else {
            stopLocationUpdates();
        }
    }

    /**
     * Either fine or coarse permission is enough; with neither, code 3 is reported and no settings
     * check is made.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mCallback.onLocationNotAvailable(3);
        } else {
            callLocationRequest();
        }
    }


    @Override
    public void onConnectionSuspended(int i) {
        // The registered callbacks stay in place, so a successful reconnect runs onConnected and
        // restarts the flow.
        mGoogleApiClient.reconnect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        mCallback.onLocationNotAvailable(16);
    }

    /**
     * The settings check is asynchronous and its verdict arrives in onResult. SUCCESS always
     * starts updates. The other two handled statuses start them only when the states say location
     * is usable and a callback exists, and otherwise report code 5. Any other status code does
     * nothing.
     */
    public void callLocationRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                final LocationSettingsStates locationSettingsStates = locationSettingsResult.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        if (locationSettingsStates.isLocationUsable() && mCallback != null) {
                            startLocationUpdates();
                        } else {
                            if (mCallback != null)
                                mCallback.onLocationNotAvailable(5);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (locationSettingsStates.isLocationUsable() && mCallback != null) {
                            startLocationUpdates();
                        } else {
                            if (mCallback != null)
                                mCallback.onLocationNotAvailable(5);
                        }
                        break;
                }
            }
        });
    }

    @SuppressLint("all")
    protected void startLocationUpdates() {
        // The flag is set true when the request's result arrives, whatever that status says.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = true;
                    }
                });
    }

    /**
     * Removal is asynchronous too; the flag turns false on its result, whatever the status.
     */
    public void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = false;
                    }
                });
    }

    /**
     * Interval 3600000 ms is one hour and max wait 15000 ms is 15 seconds. setNumUpdates(1) ends
     * the request after the first fix, so onLocationChanged runs once per request.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(3600000);
        mLocationRequest.setFastestInterval(Constants.MINUTE);
        mLocationRequest.setMaxWaitTime(15000);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mRequestingLocationUpdates = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // With its fix delivered, the manager stops its updates and leaves the shared client,
            // so later connection events no longer reach it.
            mRequestingLocationUpdates = false;
            stopLocationUpdates();
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            if (mCallback != null) {
                mCallback.onLocationChanged(location);
                float speed = location.getSpeed();
                // Speeds of 0.5 m/s or less, or a fix without speed, report 0. For example, 10 m/s
                // times 3.6 gives 36 km/h.
                if (location.hasSpeed() && !(location.getSpeed() <= 0.5f)) {
                    // m/s to km/h
                    float speedKph = speed * 3.6f;
                    mCallback.onSpeedChanged(speedKph);
                } else
                    mCallback.onSpeedChanged(0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onError();
        }
    }

    @SuppressLint("all")
    public void getCity(final GetAddressCallback callback) {
        // Without permission, code 3 is reported before the callback is stored, so a later address
        // reply goes to the previous city caller.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationNotAvailable(3, "No location");
            return;
        }
        this.cityCallback = callback;
        // Checks run in order: no network gives code 1, and a disconnected client gives code 4.
        // The callback is already stored in both cases.
        if (!Connectivity.isNetworkAvailable(mContext))
            callback.onLocationNotAvailable(1, LOCATION_NOT_AVAILABLE);
        else if (mGoogleApiClient.isConnected() && locationPermissionExist()) {
            // The cached fix is sent as is, even when null; the service receives whatever was
            // there.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            startIntentService(Constants.GET_CITY, mLastLocation);
        } else {
            callback.onLocationNotAvailable(4, LOCATION_NOT_AVAILABLE);
        }
    }

    private boolean locationPermissionExist() {
        return (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Unlike getCity, this uses the caller's location and checks neither permission nor client
     * connection, only the network.
     */
    public void getCountry(Location location, final GetAddressCallback callback) {
        this.countryCallback = callback;
        if (!Connectivity.isNetworkAvailable(mContext))
            callback.onLocationNotAvailable(1, LOCATION_NOT_AVAILABLE);
        else {
            startIntentService(Constants.GET_COUNTRY, location);
        }
    }

    /**
     * The aim travels in the intent, and onReceiveResult reads LOCATION_AIM back from the reply
     * bundle to choose between the city and country callbacks.
     */
    private void startIntentService(int locationAim, Location location) {
        Intent intent = new Intent(mContext, FetchAddressIntentService.class);
        intent.putExtra(Constants.RECEIVER, mResultReceiver);
        intent.putExtra(Constants.LOCATION_DATA_EXTRA, location);
        intent.putExtra(Constants.LOCATION_AIM, locationAim);
        mContext.startService(intent);
    }

    public void deliverSuccessResult(final int locationAim, final String data) {
        // Aims other than GET_CITY and GET_COUNTRY are dropped silently. Each callback field holds
        // only the latest caller, so two overlapping getCity calls both answer the second one.
        switch (locationAim) {
            case Constants.GET_CITY:
                cityCallback.onSuccess(data);
                break;
            case Constants.GET_COUNTRY:
                countryCallback.onSuccess(data);
                break;
        }
    }

    /**
     * Mirrors deliverSuccessResult, passing on the reply's error code and text; unknown aims are
     * ignored.
     */
    public void deliverErrorResult(final int locationAim, final String data, int errorCode) {
        switch (locationAim) {
            case Constants.GET_CITY:
                cityCallback.onLocationNotAvailable(errorCode, data);
                break;
            case Constants.GET_COUNTRY:
                countryCallback.onLocationNotAvailable(errorCode, data);
                break;
        }
    }

    /**
     * Non-static inner class, so each receiver delivers into the manager that created it.
     */
    @SuppressLint("ParcelCreator")
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Bundle.getInt gives 0 and getString gives null when a key is missing. Any result
            // code other than SUCCESS_RESULT takes the error path.
            final int locationAim = resultData.getInt(Constants.LOCATION_AIM);
            String result = resultData.getString(Constants.RESULT_DATA_KEY);
            if (resultCode == Constants.SUCCESS_RESULT) {
                deliverSuccessResult(locationAim, result);
            } else {
                final int errorCode = resultData.getInt(Constants.ERROR_CODE);
                deliverErrorResult(locationAim, result, errorCode);
            }
        }
    }

    /**
     * Returns the last location fetched by getCity.
     */
    public Location getLastLocation() {
        // Stays null until getCity has found a connected client with a cached fix.
        return mLastLocation;
    }
}
