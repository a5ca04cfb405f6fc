package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-base's GoogleApiClient (com.google.android.gms.common.api). Google Play
 * services, the on-device program the real client connects to, can't be had here: the real client
 * never connects. This plain client connects at once: connect() posts onConnected(null) to every
 * registered ConnectionCallbacks on the main looper (only the first time; a connected client stays
 * connected), and it never fails, so the OnConnectionFailedListener is kept and never called. The
 * APIs added are not used: location fixes come through the stand-in FusedLocationProviderClient.
 *
 * It replaces the served class of the same name (compiled sources overwrite the unpacked AAR
 * classes in target/classes); the nested interfaces keep the served signatures, and the public
 * no-arg constructor stays, so the other served gms classes that name these types still link.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    /**
     * The library's GoogleApiClient is abstract and made through its Builder; this one can be made
     * directly.
     */
    public GoogleApiClient() {
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                connected = true;
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                    c.onConnected(null);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
