// Stand-in for the Baidu map SDK: asks the Baidu map app for a walking route.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.utils.OpenClientUtil;

public class BaiduMapRoutePlan {
    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?mode=walking"
                + "&origin=latlng:" + option.startPoint.latitude + "," + option.startPoint.longitude + "|name:" + option.startName
                + "&destination=latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude + "|name:" + option.endName));
        intent.setPackage(OpenClientUtil.BAIDU_MAP_PACKAGE);
        context.startActivity(intent);
    }
}
