package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-location's FusedLocationProviderClient (com.google.android.gms.location).
 * Google Play services, which fuses the fixes for the real client, can't be had here. This plain
 * client hands on the fixes of the framework's LocationManager: requestLocationUpdates registers the
 * callback with the "gps" provider (PRIORITY_HIGH_ACCURACY) or the "network" provider (any other
 * priority) at the request's interval and smallest displacement, first hands on the provider's last
 * known fix (posted on the looper) when there is one, then every new fix, each as a one-location
 * LocationResult. Under Robolectric a host sets fixes with ShadowLocationManager
 * (simulateLocation on a Location of provider "gps"). LocationRequest, LocationCallback and
 * LocationResult stay the served classes. The caller must hold the location permission.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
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
        listeners.put(callback, listener);
        // A null looper means the main looper here, whereas the library calls back on the calling
        // thread's looper.
        Looper target = looper != null ? looper : Looper.getMainLooper();
        locationManager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                listener, target);
        final Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            final android.location.LocationListener first = listener;
            new Handler(target).post(new Runnable() {
                @Override
                public void run() {
                    // The posted last fix is dropped if the callback was removed or requested
                    // again before this ran, so a removed callback never gets it.
                    if (listeners.get(callback) == first) {
                        first.onLocationChanged(last);
                    }
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
