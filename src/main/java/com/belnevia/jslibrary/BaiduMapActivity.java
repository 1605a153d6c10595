/*
 * Shows a map screen that either puts a marker at each of a list of coordinates passed in the
 * launching intent, or asks the route-search service for a walking route between two
 * intent-supplied points and draws the result. onCreate starts the location client before the
 * layout exists, then wires the map view and RoutePlanSearch in initView, so the drawing or search
 * calls made after it depend on that order. Search results arrive later in
 * onGetWalkingRouteResult, which puts an overlay of the first route on the map. The location
 * listener only records the latest fix in lon and lat. The lifecycle methods forward resume, pause
 * and destroy to the map view and stop the location client and the search.
 */
package com.belnevia.jslibrary;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends AbsFragmentActivity implements OnGetRoutePlanResultListener{
	
	private MapView mapView;
	private BaiduMap mBaiduMap;
	LocationClient mLocClient;
	// 以下数组存的是一组经纬度
    double[] lonArr = new double[] { 118.789899, 118.790474, 118.790474,
            118.790474, 118.790474, 118.788174 };
    /**
     * Paired by index with lonArr. onCreate replaces both arrays when the intent carries
     * markersKey. drawImg walks them together and reads index 0, so the two must stay equal in
     * length and hold at least one entry when it runs.
     */
    double[] latArr = new double[] { 32.083928, 32.069976, 32.064835,
            32.057491, 32.047698, 32.029578 };
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Milliseconds handed to setScanSpan, so with 60000 the client reports a fix about once a
     * minute.
     */
    int updateLocationTime = 60000;
	/**
	 * Last fix written by MyLocationListener; both stay 0.0 until the first non-null callback.
	 */
	double lon = 0.0;
	double lat = 0.0;
    public RoutePlanSearch mSearch = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// initMap only needs the activity as a Context, so it can run before super.onCreate and
		// before the layout is set. initView must follow setContentView because it looks up the
		// map view by id.
		initMap();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map_main);
		initView();
		
		// Each entry is read as "lon:lat", so "118.79:32.08" gives lonArr[i]=118.79 and
		// latArr[i]=32.08. A part that is not a number becomes 0.0 through parseLocation.
		String[] markersStr = getIntent().getStringArrayExtra("markersKey");
		if(markersStr != null){
			lonArr = new double[markersStr.length];
			latArr = new double[markersStr.length];
			for(int i = 0,len = markersStr.length; i < len; i++){
				lonArr[i] = parseLocation(markersStr[i].split(":")[0]);
				latArr[i] = parseLocation(markersStr[i].split(":")[1]);
			}
			
			drawImg();
		}else{
			// A missing extra defaults to 0.0, so that end of the route is placed at latitude 0,
			// longitude 0.
			double toLatKey = getIntent().getStringExtra("toLatKey")==null?0.0:parseLocation(getIntent().getStringExtra("toLatKey"));
			double toLonKey = getIntent().getStringExtra("toLonKey")==null?0.0:parseLocation(getIntent().getStringExtra("toLonKey"));
			double fromLatKey = getIntent().getStringExtra("fromLatKey")==null?0.0:parseLocation(getIntent().getStringExtra("fromLatKey"));
			double fromLonKey = getIntent().getStringExtra("fromLonKey")==null?0.0:parseLocation(getIntent().getStringExtra("fromLonKey"));
			String fromTitleKey = getIntent().getStringExtra("fromTitleKey");
			String toTitleKey = getIntent().getStringExtra("toTitleKey");
			walkingRoute(toLatKey, toLonKey, fromLatKey, fromLonKey);
		}
		
	}
	
	/**
	 * Returns 0.0 instead of throwing when the text is not a number, so a malformed coordinate
	 * lands at 0.
	 */
	private double parseLocation(String str){
		double res = 0.0;
		try {
			res = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Registers myListener before start so that updates reach it from the first fix on.
	 */
	private  void initMap() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置更新时间
        option.setScanSpan(updateLocationTime);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    
    /**
     * Zoom 12 is applied before any overlay is added. Registering this activity as the listener is
     * what delivers walkingSearch results to onGetWalkingRouteResult.
     */
    private  void initView() {
		mapView = (MapView) findViewById(R.id.baidu_mapView);
		mBaiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
		mBaiduMap.setMapStatus(msu);
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
    }

	
	@Override
	public void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setMode(3);
		titleBar.setTitleName("地图展示");
		titleBar.setRightActionImage(R.drawable.com_tit_bt_map);
	}
	
	
	/**
	 * Adds one marker at geoPoint using the icon resource drawableId. clickable is passed to
	 * draggable, and zIndex 14 orders it among other overlays.
	 */
	private void drawOverlayItem(LatLng geoPoint, int drawableId, String title,
			String content, boolean clickable) {
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(drawableId);
		OverlayOptions option = new MarkerOptions()
				.position(geoPoint)
				.icon(bitmap)
				.zIndex(14)
				.draggable(clickable)
				.title(title)
				.visible(true);

		
		mBaiduMap.addOverlay(option);
	}
	
    /**
     * 两点之间画路线
     */
    private void getPoints(LatLng startGP, LatLng endGp, int colorid) {
        drawLine(startGP, endGp, colorid);

    }

    /**
     * Builds a two-point polyline of width 3 with a fixed colour and adds it to the map.
     */
    private void drawLine(LatLng pt1, LatLng pt2, int colorid) {
        List<LatLng> pts = new ArrayList<LatLng>();
        pts.add(pt1);
        pts.add(pt2);

        OverlayOptions ooPolyline = new PolylineOptions().width(3)
                .color(0xAAFF0000).points(pts);
        mBaiduMap.addOverlay(ooPolyline);
    }

    private void drawLines(LatLng pt1, LatLng pt2, int colorid) {

        getPoints(pt1, pt2, colorid);

    }
    
    /**
     * Moves the my-location indicator to the given point with a fixed direction of 100 and
     * animates the camera there. drawImg uses it to centre on the first marker, not on the device
     * fix.
     */
    private void getMyLocation(double mlat, double mlon) {
        if (mapView != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(100).latitude(mlat).longitude(mlon).build();
            mBaiduMap.setMyLocationData(locData);
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLng(new LatLng(mlat, mlon));
            mBaiduMap.animateMapStatus(msu);
        }
    }
    
    /**
     * Called on each update from mLocClient. A null location is ignored, so lon and lat keep their
     * previous values.
     */
    class MyLocationListener implements BDLocationListener {
        private MyLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            lon = location.getLongitude();
            lat = location.getLatitude();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();

    }
    
    /**
     * Stops location updates before releasing the search and the map view. mSearch and mapView are
     * created in initView, so this relies on onCreate having completed.
     */
    @Override
    protected void onDestroy() {
        if (mLocClient != null)
            mLocClient.stop();
        mSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
    
    
    private LatLng getGeoPoint(double lat, double lon) {
        return new LatLng(lat, lon);
    }
    
    /**
     * Adds a marker for each index of the paired arrays, then centres the map on index 0.
     */
    private void drawImg() {
        int length = lonArr.length;
        for (int i = 0; i < length; i++) {
            LatLng geoPoint = getGeoPoint(latArr[i], lonArr[i]);
            drawOverlayItem(geoPoint, R.drawable.bt_close_normal, "标题",
                    "内容", false);
        }
        getMyLocation(latArr[0], lonArr[0]);
    }
	
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		
	}
	
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result, or any error other than NO_ERROR, shows a toast and returns.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，" + "未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is drawn. The overlay also becomes the marker click
			// listener, and zoomToSpan fits the view to the route.
			WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
	
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}
	
	/**
	 * Used by onGetWalkingRouteResult. Both marker getters return null, so this class supplies no
	 * bitmap for the route's start and end.
	 */
	class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return null;
		}

	}
	
	/**
	 * The parameters take the destination first and the origin second, while the search runs from
	 * origin to destination. onCreate passes the to-coordinates and then the from-coordinates to
	 * match.
	 */
	private void walkingRoute(double latKey, double lonKey, double fromLatKey, double fromLonKey) {
		PlanNode stNode = PlanNode.withLocation(new LatLng(fromLatKey, fromLonKey));
		PlanNode enNode = PlanNode.withLocation(new LatLng(latKey, lonKey));
		mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
	}
	
	
}
