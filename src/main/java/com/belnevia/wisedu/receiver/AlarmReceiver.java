/*
 * Dispatches broadcasts by action: a download-notification click opens DownloadList, a completed
 * download passes its id to AppStatus.installApp, a notice resolves the APP_OPEN_URI extra to a
 * native URL and routes it, and the two reset actions hand their URI to UriRouter.resetUri after a
 * short delay. Notices come from MessageReceiver, which sends ACTION_NOTICE to this package.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.inject.Inject;
import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.sdk.android.AbsBroadcastReceiver;
import com.belnevia.wisedu.activity.app.AppStatus;
import com.belnevia.wisedu.bean.launcher.UriMatch;

import unnamed.AppLogger;
import unnamed.AppUriHandler;
import unnamed.UriRouter;

public class AlarmReceiver extends AbsBroadcastReceiver {
    @Inject private AppStatus mAppStatus;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        AppLogger.getInstance().d("AlarmReceiver onReceive action:" + action);
        if ( "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(action)) {

            openDownloadList( context );
        } else if ( "android.intent.action.DOWNLOAD_COMPLETE".equals(action) ) {
            // A missing extra yields the default 0, which is treated as an invalid id and only
            // logged.
            long downId = intent.getLongExtra( "extra_download_id", 0 );
            if (0 == downId) {
                AppLogger.getInstance().d("wrong downId.");
            } else {
                mAppStatus.installApp( downId );
            }
        } else if ( "belnevia.action.ACTION_NOTICE".equals( action )) {
            String appOpenUri = intent.getStringExtra("APP_OPEN_URI");
            String nativeUrl = UriMatch.matcherString(Uri.parse(appOpenUri));

            // A system-message URL is re-sent inside this package as BELNEVIA_MESSAGE instead of
            // being opened.
            if ( UriMatch.getBizUri("sys-message").equals( nativeUrl ) ) {
                Intent msgBroadcast = new Intent( "BELNEVIA_MESSAGE" );
                msgBroadcast.setPackage(context.getPackageName());
                context.sendBroadcast( msgBroadcast );
            } else if ( !AppUriHandler.getInstance().handleUri(context, nativeUrl) && nativeUrl != null ) {
                UriRouter.openUri(context, nativeUrl);
            }
        } else if ( "belnevia.action.ACTION_NOTICE_RESET".equals( action )
                || "android.intent.action.RESET_URL".equals( action ) ) {

            final String openUri = intent.getStringExtra("APP_OPEN_URI");

            // Handler() binds to the looper of the thread running onReceive, and the Runnable runs
            // 200 ms later with the captured context and openUri.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UriRouter.resetUri( context, openUri );
                }
            }, 200);
        }

    }

    private void openDownloadList(Context context) {
        Intent downloadList = new Intent();
        downloadList.setClass(context, DownloadList.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        downloadList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(downloadList);
    }

}
