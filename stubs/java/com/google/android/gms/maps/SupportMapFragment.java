package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for play-services-maps' SupportMapFragment (com.google.android.gms.maps). Google Play
 * services, which draws the real map and makes it ready, can't be had here: the served fragment never
 * calls back. A map is a renderer and is not rebuilt: this fragment shows an empty frame where the map
 * would be, and getMapAsync hands the callback a plain GoogleMap, posted on the main looper as the
 * served one does once its map is ready. It replaces the served class of the same name (compiled
 * sources overwrite the unpacked AAR classes in target/classes); OnMapReadyCallback and LatLng stay
 * the served ones.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Any thread may call this in this stub, but the library's getMapAsync must be called on the
     * main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
