/*
 * Connects the app's login state, sharing, push registration and guest-only local caching to the
 * BaseVisitor hooks that other code calls. GuiceLoader fills the @Inject fields in the
 * constructor, while the application object is taken from LauncherApplication_.getInstance() when
 * the fields are initialised. Guest status comes from AuthHelper's logged-out flag and gates most
 * methods. checkVisitor starts a login for guests, initXGPush registers only for logged-in users,
 * and the restore and save methods touch the app_guest and poster_guest files only for guests.
 * Push registration is chained through callbacks: the returned token goes to the session terminal
 * and, after cloud auth succeeds, to the device record.
 */
package com.belnevia.wisedu.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.google.inject.Inject;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.belnevia.hmzz.R;
import com.belnevia.msc.core.Session;
import com.belnevia.msc.core.util.AppUtils;
import com.belnevia.msc.openapi.user.TDevice;
import com.belnevia.msc.openapi.user.TSessionService;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.widget.poster.Poster;
import com.belnevia.wisedu.application.LauncherApplication;
import com.belnevia.wisedu.application.LauncherApplication_;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AuthHelper;
import unnamed.TerminalParam;
import unnamed.AsyncExecutor;
import unnamed.AsyncCallback;
import unnamed.ClientPlatform;
import unnamed.ImageOptions;
import unnamed.BaseVisitor;
import unnamed.DeviceIds;
import unnamed.ToastHelper;
import unnamed.AppInfo;
import unnamed.ImageLoader;
import unnamed.FailReason;
import unnamed.ImageLoadingListener;
import unnamed.ShareCallback;

public class Visitor extends BaseVisitor {

    public static final String TAG = "Visitor";

    LauncherApplication application = LauncherApplication_.getInstance();

    @Inject
    Session cloudSession;

    @Inject
    TerminalParam terminalParam;

    @Inject
    ImageLoader imageLoader;

    @Inject
    OApplicationService.AsyncIface asyncIface;

    @Inject
    com.belnevia.scc.android.sdk.client.Session session;

    @Inject
    TSessionService.AsyncIface sessionService;

    public Visitor() {
        GuiceLoader.inject(this);
    }

    @Override
    public boolean isGuest() {
        return AuthHelper.getInstance(application).isLoggedOut();
    }

    @Override
    public void login(Context context) {
        AuthHelper.getInstance(context).loginWithUsername(context, application.getLoginListener());
    }

    /**
     * Returns true when the caller must stop because a login was started, and false for logged-in
     * users so the caller carries on. The target URL is stored on AuthHelper before the login
     * screen is opened.
     */
    @Override
    public boolean checkVisitor(Context context, String openUrl) {
        if (isGuest()) {
            ToastHelper.show(context, R.string.text_guest_session_need_login);
            AuthHelper.getInstance(context).setUri(openUrl);
            AuthHelper.getInstance(context).loginWithUsername(context, application.getLoginListener());
            return true;
        } else {
            return false;
        }
    }

    /**
     * LauncherHandler calls this before starting launch-resolved, mapped-class and ACTION_VIEW
     * intents, so those carry AuthHelper's auth extras.
     */
    @Override
    public void pickIntent(Context context, Intent intent) {
        AuthHelper.getInstance(context).putAuthExtras(intent);
    }

    /**
     * Requests the preview image from showUrl, then fills the share callback with the bitmap on
     * success or without it on failure.
     */
    @Override
    public void share(final ShareCallback share, final String title, final String openUrl, final String showUrl, final String targetUrl) {

        imageLoader.loadImage(showUrl, ImageOptions.DEFAULT_OPTIONS, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                share.share(title, openUrl, showUrl, loadedImage, targetUrl);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                share.share(title, openUrl, showUrl, targetUrl);
            }
        });

        // Called right after loadImage is requested, not from the listener, so show() does not
        // wait for either share() call.
        share.show();
    }

    /**
     * Reports one hit for the URL as a single-entry map with count 1 for the Android platform,
     * passing no callback.
     */
    public void hitAppByUrl(String url) {
        asyncIface.hitAppByUrl(Collections.singletonMap(url, 1L), ClientPlatform.Android, null);
    }

    /**
     * Only the campusmap and bus keys depend on the application's service availability; every
     * other key returns true, so LauncherHandler can block just those two.
     */
    public boolean isBaiduSupport(String key) {
        if ("campusmap".equals(key) || "bus".equals(key)) {
            return application.isBaiduServiceAvailable();
        } else {
            return true;
        }
    }

    /**
     * Does nothing for guests. Registers under the session user's ids number, or under an empty
     * string when the session has no user.
     */
    public void initXGPush(Context context) {
        if (!isGuest()) {
            XGPushConfig.enableDebug(context, true);
            Log.d(TAG, "初始化信鸽");
            XGPushManager.registerPush(context, session.getUser() != null ? session.getUser().getIdsNo() : "", new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    // The token is sent two ways: registerTerminal on a background executor, and
                    // updateDevice after cloud auth succeeds. Neither path waits for the other.
                    final String deviceToken = data.toString();
                    Log.d(TAG, "信鸽推送注册成功，deviceToken:" + deviceToken);
                    AsyncExecutor.execute(new AsyncCallback<Void>() {
                        @Override
                        public Void call() throws Exception {
                            session.registerTerminal(deviceToken);
                            return null;
                        }
                    });

                    application.checkCloudAuth(new LauncherApplication.AuthCallback() {
                        @Override
                        public void onAuthSuccessfull() {
                            Log.d(TAG, "云服务登录成功!");

                            TDevice tDevice = new TDevice();
                            // The device id is derived from the IMEI, so the push token is
                            // attached to this handset's device record.
                            tDevice.setId(DeviceIds.fromImei(terminalParam.getImei()));
                            tDevice.setPushToken(deviceToken);
                            sessionService.updateDevice(tDevice, null);
                        }

                        @Override
                        public void onAuthFailed() {
                            Log.e(TAG, "云服务登录错误!");
                        }
                    });
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.e(TAG, "初始化信鸽失败 reason:" + data + " " + errCode + " " + msg);
                }
            });
        }
    }

    /**
     * Unregisters whatever the guest state, unlike initXGPush.
     */
    public void exitXGPush(Context context) {
        Log.d(TAG, "注销信鸽");
        XGPushManager.unregisterPush(context);
    }

    /**
     * Returns the cached guest app list from the app_guest file, or null for logged-in users. The
     * cast is unchecked, so the file is expected to hold AppInfo items.
     */
    public ArrayList<AppInfo> restoreLocalApps() {
        if (isGuest()) {
            return (ArrayList<AppInfo>) AppUtils.readObjectFromFile(application, "app_guest", ArrayList.class);
        } else {
            return null;
        }
    }

    /**
     * Same rule as restoreLocalApps, using the poster_guest file.
     */
    public ArrayList<Poster> restoreLocalPoster() {
        if (isGuest()) {
            return (ArrayList<Poster>) AppUtils.readObjectFromFile(application, "poster_guest", ArrayList.class);
        } else {
            return null;
        }
    }

    /**
     * Writes only for guests. For logged-in users the list is not saved, which matches
     * restoreLocalApps returning null for them.
     */
    public void saveLocalApps(ArrayList<AppInfo> appList) {
        if (isGuest()) {
            AppUtils.saveObjectToFile(application, appList, "app_guest");
        }
    }

    public void saveLocalPoster(ArrayList<Poster> posterList) {
        if (isGuest()) {
            AppUtils.saveObjectToFile(application, posterList, "poster_guest");
        }
    }

}
