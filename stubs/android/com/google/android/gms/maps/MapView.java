// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls. The map draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty frame; its GoogleMap is handed over on the main thread once onCreate has been called. */
public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            throw new IllegalStateException("MapView.onCreate has not been called");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A map that draws nothing has nothing to start or stop. */
    public void onResume() {
    }

    public void onPause() {
    }
}
