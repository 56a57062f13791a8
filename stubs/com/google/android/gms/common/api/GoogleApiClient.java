/*
 * Stand-in for Google Play services' API client, a sign-in service: connecting always succeeds,
 * and the callbacks run on the main thread. The APIs that it serves (LocationServices, Games) are
 * stand-ins too.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context);
        }

        public Builder addApi(Api api) {
            // The API is ignored, so build never fails, whereas Play services throws when no API
            // was added.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.registerConnectionCallbacks(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.registerConnectionFailedListener(listener);
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Callbacks registered on a connected client hear of the connection at once. */
    public void registerConnectionCallbacks(final ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
        if (connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onConnected(null);
                }
            });
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        // the stand-in's connection does not fail
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        // nothing was kept
    }

    public void connect() {
        if (connecting || connected) return;
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) return;
                connecting = false;
                connected = true;
                for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Throws unless connected, as a served API does. */
    public void checkConnected() {
        if (!connected) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
