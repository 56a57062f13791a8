package com.appnext.sdk.moment.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.appnext.sdk.moment.utils.Constants;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a location with the device's Geocoder and answers the receiver with the
 * city (aim 111) or the country (aim 222). The answer echoes the aim; a failure carries an error
 * code.
 */
public class FetchAddressIntentService extends IntentService {
    /**
     * Sent under Constants.ERROR_CODE together with FAILURE_RESULT.
     */
    public static final int ERROR_NO_LOCATION = 6;
    public static final int ERROR_NO_GEOCODER = 7;
    public static final int ERROR_SERVICE_NOT_AVAILABLE = 8;
    public static final int ERROR_INVALID_LOCATION = 9;
    public static final int ERROR_NO_ADDRESS = 10;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ResultReceiver receiver = intent.getParcelableExtra(Constants.RECEIVER);
        // Without a receiver there is no one to answer, so the request is dropped.
        if (receiver == null) return;
        Location location = intent.getParcelableExtra(Constants.LOCATION_DATA_EXTRA);
        // Any aim other than Constants.GET_COUNTRY, including the default 0, gets the locality.
        int aim = intent.getIntExtra(Constants.LOCATION_AIM, 0);

        if (location == null) {
            deliverFailure(receiver, aim, ERROR_NO_LOCATION, "No location");
            return;
        }
        if (!Geocoder.isPresent()) {
            deliverFailure(receiver, aim, ERROR_NO_GEOCODER, "No geocoder");
            return;
        }
        List<Address> addresses;
        try {
            // getFromLocation may block on the network. That is acceptable here because
            // onHandleIntent runs on a worker thread, one intent at a time.
            addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            deliverFailure(receiver, aim, ERROR_SERVICE_NOT_AVAILABLE, "Service not available");
            return;
        } catch (IllegalArgumentException e) {
            deliverFailure(receiver, aim, ERROR_INVALID_LOCATION, "Invalid location");
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            deliverFailure(receiver, aim, ERROR_NO_ADDRESS, "No address found");
            return;
        }
        Address address = addresses.get(0);
        String name = aim == Constants.GET_COUNTRY ? address.getCountryName() : address.getLocality();
        // An address may lack a city or a country name; that is reported the same as no address.
        if (name == null) {
            deliverFailure(receiver, aim, ERROR_NO_ADDRESS, "No address found");
            return;
        }
        Bundle bundle = new Bundle();
        // The aim is echoed so one receiver can tell city answers from country answers.
        bundle.putInt(Constants.LOCATION_AIM, aim);
        bundle.putString(Constants.RESULT_DATA_KEY, name);
        receiver.send(Constants.SUCCESS_RESULT, bundle);
    }

    private void deliverFailure(ResultReceiver receiver, int aim, int errorCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.LOCATION_AIM, aim);
        bundle.putInt(Constants.ERROR_CODE, errorCode);
        bundle.putString(Constants.RESULT_DATA_KEY, message);
        receiver.send(Constants.FAILURE_RESULT, bundle);
    }
}
