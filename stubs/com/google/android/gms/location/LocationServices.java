/*
 * Stand-in for Google Play services' fused location and location settings: fixes come from the
 * device's own LocationManager, and the settings check answers from whether its providers are on.
 * A request of high accuracy needs GPS, any other the network provider.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final LocationSettingsApi SettingsApi = new LocationSettingsApi();

    private static LocationManager locationManager(GoogleApiClient client) {
        client.checkConnected();
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static String providerFor(LocationRequest request) {
        return request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    @SuppressLint("MissingPermission")
    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

        /** Forwards fixes of the request's provider until its number of updates is reached. */
        public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            final LocationManager manager = locationManager(client);
            removeLocationUpdates(client, listener);
            final int[] left = {request.getNumUpdates()};
            android.location.LocationListener forwarder = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (--left[0] <= 0) removeLocationUpdates(client, listener);
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            forwarders.put(listener, forwarder);
            // Fixes are asked for at the fastest interval, and the interval and max wait time go
            // unused, whereas the fused provider aims at the interval.
            manager.requestLocationUpdates(providerFor(request), request.getFastestInterval(), 0f, forwarder,
                    Looper.getMainLooper());
            return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
        }

        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forwarder = forwarders.remove(listener);
            if (forwarder != null) locationManager(client).removeUpdates(forwarder);
            return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
        }

        /** The newest fix that any provider has, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location last = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
            return last;
        }
    }

    public static final class LocationSettingsApi {
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                           LocationSettingsRequest request) {
            LocationManager manager = locationManager(client);
            int code = LocationSettingsStatusCodes.SUCCESS;
            for (LocationRequest locationRequest : request.getLocationRequests()) {
                String provider = providerFor(locationRequest);
                if (!manager.getAllProviders().contains(provider)) {
                    code = LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
                } else if (!manager.isProviderEnabled(provider) && code == LocationSettingsStatusCodes.SUCCESS) {
                    code = LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
                }
            }
            LocationSettingsStates states = new LocationSettingsStates(
                    manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            return new PendingResult<>(new LocationSettingsResult(new Status(code), states));
        }
    }

    private LocationServices() {
    }
}
