package com.appnext.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.appnext.sdk.moment.logic.MomentLocationManager;
import com.appnext.sdk.moment.logic.callbacks.GetAddressCallback;
import com.appnext.sdk.moment.logic.callbacks.OnLocationChangedCallback;
import com.appnext.sdk.moment.services.FetchAddressIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.talvonia.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Robolectric runs these tests with the Geocoder shadow below, so address lookups answer from
 * GeocoderBackend.addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.GeocoderBackend.class)
public class LocationTest {
    /** Device stand-in for the geocoding backend: every lookup finds the addresses set here. */
    @Implements(Geocoder.class)
    public static class GeocoderBackend {
        /**
         * Static and shared by every test; a test that needs addresses clears and fills it first.
         */
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // At most maxResults addresses, in a new list, so the caller cannot change the shared
            // one; an empty list when none are set.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";

    private Application context;
    private LocationManager locationManager;
    /**
     * Location callbacks in call order; the assertions read them by index.
     */
    private final List<Object> answers = new ArrayList<>();
    private final List<Object> addressAnswers = new ArrayList<>();

    private final OnLocationChangedCallback locationCallback = new OnLocationChangedCallback() {
        @Override
        public void onLocationChanged(Location location) {
            answers.add(location);
        }

        @Override
        public void onSpeedChanged(float speedKph) {
            answers.add(speedKph);
        }

        @Override
        public void onLocationNotAvailable(int errorCode) {
            answers.add(errorCode);
        }

        @Override
        public void onError() {
            answers.add("error");
        }
    };

    private final GetAddressCallback addressCallback = new GetAddressCallback() {
        @Override
        public void onSuccess(String name) {
            addressAnswers.add(name);
        }

        @Override
        public void onLocationNotAvailable(int errorCode, String message) {
            addressAnswers.add(errorCode);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Every test starts with both permissions granted and the network provider on, then
        // changes them from there.
        shadowOf(context).grantPermissions(FINE, COARSE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static Location location(float speed) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setTime(System.currentTimeMillis());
        location.setSpeed(speed);
        return location;
    }

    @Test
    public void aFixIsReportedWithItsSpeedInKmPerHour() {
        new MomentLocationManager(context, locationCallback);
        // Runs whatever the constructor posted to the main looper before the fix arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Location fix = location(2f);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fix gives two answers: the location, then its speed.
        assertEquals(2, answers.size());
        assertEquals(fix.getLatitude(), ((Location) answers.get(0)).getLatitude(), 0);
        // Android speeds are in metres per second: 2 m/s times 3.6 is 7.2 km/h.
        assertEquals(7.2f, (Float) answers.get(1), 0.001f);

        // One fix a request: a second fix is not delivered.
        shadowOf(locationManager).simulateLocation(location(3f));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());

        answers.clear();
        MomentLocationManager slow = new MomentLocationManager(context, locationCallback);
        // Called directly, so no looper run is needed; 0.5 m/s is 1.8 km/h, yet the speed answer
        // is 0.
        slow.onLocationChanged(location(0.5f));
        assertEquals(0f, answers.get(1));
    }

    @Test
    public void missingPermissionSettingsAndConnectionAreReported() {
        // With both permissions denied, the constructor answers 3, and getCity answers 3 on the
        // address callback too.
        shadowOf(context).denyPermissions(FINE, COARSE);
        MomentLocationManager manager = new MomentLocationManager(context, locationCallback);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        manager.getCity(addressCallback);
        assertEquals(List.of(3), answers);
        assertEquals(List.of(3), addressAnswers);

        answers.clear();
        // Only coarse is granted back, with both providers off; the answer is 5.
        shadowOf(context).grantPermissions(COARSE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        new MomentLocationManager(context, locationCallback);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(5), answers);

        // Only GPS on: the balanced request's settings are not met, but a location is usable.
        answers.clear();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new MomentLocationManager(context, locationCallback);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(), answers);

        // The manager from the denied case is reused; a failed connection answers 16 on its
        // location callback.
        manager.onConnectionFailed(new ConnectionResult(1));
        assertEquals(List.of(16), answers);
    }

    @Test
    public void cityAndCountryAreLookedUpWithTheirErrorCodes() {
        MomentLocationManager manager = new MomentLocationManager(context, locationCallback);
        // Before any fix, getCity answers 4 at once, without running the looper.
        manager.getCity(addressCallback);
        assertEquals(List.of(4), addressAnswers);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, getCity and getCountry both answer 1; the network is put back
        // afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.getCity(addressCallback);
        manager.getCountry(location(0), addressCallback);
        assertEquals(List.of(4, 1, 1), addressAnswers);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        Address address = new Address(Locale.FRANCE);
        address.setLocality("Paris");
        address.setCountryName("France");
        GeocoderBackend.addresses.clear();
        GeocoderBackend.addresses.add(address);
        // This fix becomes the manager's last location, which getCity then looks up through the
        // address service.
        shadowOf(locationManager).simulateLocation(location(0));
        manager.getCity(addressCallback);
        runStartedService();
        assertEquals(48.85, manager.getLastLocation().getLatitude(), 0);
        manager.getCountry(location(0), addressCallback);
        runStartedService();
        // A null location reaches the service and answers
        // FetchAddressIntentService.ERROR_NO_LOCATION.
        manager.getCountry(null, addressCallback);
        runStartedService();
        assertEquals(List.of(4, 1, 1, "Paris", "France", FetchAddressIntentService.ERROR_NO_LOCATION), addressAnswers);
    }

    private void runStartedService() {
        // Each lookup starts the service once; taking the intent off the queue lets the next call
        // find the next one.
        Intent intent = shadowOf(context).getNextStartedService();
        assertSame(FetchAddressIntentService.class.getName(), intent.getComponent().getClassName().intern());
        // The count before the run, so the wait is for this service's answer only.
        int before = addressAnswers.size();
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().startCommand(0, 1);
        // Waits for the answer rather than assuming startCommand delivered it before returning.
        Await.until(() -> addressAnswers.size() > before);
    }
}
