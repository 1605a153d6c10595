// Stand-in for the Baidu map SDK: hands a navigation to the Baidu map app.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.utils.OpenClientUtil;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (OpenClientUtil.getBaiduMapVersion(context) == 0) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
        }
        // Only the end point goes into the URI; the Baidu SDK also passes the start point.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location="
                + option.endPoint.latitude + "," + option.endPoint.longitude));
        intent.setPackage(OpenClientUtil.BAIDU_MAP_PACKAGE);
        context.startActivity(intent);
    }
}
