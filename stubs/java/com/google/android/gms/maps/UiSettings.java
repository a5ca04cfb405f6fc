package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' UiSettings (com.google.android.gms.maps), the settings of the stand-in
 * GoogleMap. That map draws nothing and takes no gestures, so the setting changes nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
