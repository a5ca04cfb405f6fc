package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for play-services-location's LocationServices (com.google.android.gms.location). Google
 * Play services can't be had here, so the fused location provider it hands out is the stand-in
 * FusedLocationProviderClient, which takes its fixes from the framework's LocationManager. API is
 * a served Api object under the served name, for GoogleApiClient.Builder.addApi; no client is
 * ever built from it (the stand-in GoogleApiClient builds none).
 */
public class LocationServices {

    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, android.os.Looper looper,
                                              com.google.android.gms.common.internal.ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
                                              com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener) {
                    throw new UnsupportedOperationException("Google Play services is not available");
                }
            }, CLIENT_KEY);

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
