package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' CameraUpdate (com.google.android.gms.maps): a move of the camera of the
 * stand-in GoogleMap, made by CameraUpdateFactory. That map draws nothing, so the move holds nothing.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
