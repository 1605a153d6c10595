// Stand-in for the Baidu map SDK (a renderer): keeps what is drawn on the map (overlays, my location, status).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;
    LatLng target;
    float zoom = 12.0f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerOptions marker);
    }

    public void setMapStatus(MapStatusUpdate update) {
        update.applyTo(this);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The change applies at once here; the SDK animates it over time.
        update.applyTo(this);
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /** Centre of the map. */
    public LatLng getTarget() {
        return target;
    }
}
