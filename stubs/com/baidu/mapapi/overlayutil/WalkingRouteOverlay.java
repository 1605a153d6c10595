// Stand-in for the Baidu map SDK demo's WalkingRouteOverlay (copied into apps): draws a walking route
// line's points as a polyline.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * Adds only the line; the demo overlay also adds start, end and step markers.
     */
    public void addToMap() {
        map.addOverlay(new PolylineOptions().width(10).color(0xAA00AA00).points(line.getWayPoints()));
    }

    /** Centres the map on the middle of the route's span. */
    public void zoomToSpan() {
        // The demo overlay also zooms to fit the route; this keeps the zoom.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : line.getWayPoints()) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
    }

    @Override
    public boolean onMarkerClick(MarkerOptions marker) {
        return false;
    }
}
