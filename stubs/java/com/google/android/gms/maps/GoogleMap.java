package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' GoogleMap (com.google.android.gms.maps): the map that the stand-in
 * SupportMapFragment hands on. A map is a renderer and is not rebuilt: nothing is drawn, so clearing
 * the map and moving its camera change nothing on the screen. Only the members the app calls.
 */
public final class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
