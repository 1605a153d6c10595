/*
 * Sets up the application process and holds app-wide login, cloud-auth and error handling.
 * onCreate stores the static instance, builds the image cache and launcher manager, starts the map
 * and location clients, and registers the package-install, download and app-list observers. It
 * also loads the notification sound and hooks into AppStatistics, Guice and EventBus. Login
 * results arrive through loginListener, which either saves the credentials or sends the user to
 * profile completion. checkCloudAuth reuses a valid cloud session or gets a signature and logs in,
 * and onEvent turns "cloud.token.check" events into "cloud.token.result" events. The application
 * also joins the ExceptionHandlerChain and reports AppException codes as toasts.
 */
package com.belnevia.wisedu.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.google.inject.Binder;
import com.google.inject.Inject;
import com.belnevia.hmzz.R;
import com.belnevia.msc.core.MscGuice;
import com.belnevia.msc.core.Session;
import com.belnevia.msc.core.client.Callback;
import com.belnevia.msc.core.ex.AppException;
import com.belnevia.msc.core.ex.ExceptionHandler;
import com.belnevia.msc.core.ex.ExceptionHandlerChain;
import com.belnevia.msc.openapi.type.TSnsType;
import com.belnevia.msc.openapi.user.TSession;
import com.belnevia.msc.openapi.user.TSessionService;
import com.belnevia.msc.openapi.user.TSnsBind;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.widget.poster.Poster;
import com.belnevia.wisedu.activity.MainActivity;
import com.belnevia.wisedu.activity.StyleTabMainActivity;
import com.belnevia.wisedu.activity.login.ConsummateMsgActivity;
import com.belnevia.wisedu.activity.theme.MainSliderActivity_;
import com.belnevia.wisedu.bean.Visitor;
import com.belnevia.wisedu.bean.Visitor_;
import com.belnevia.wisedu.bean.launcher.LauncherHandler_;
import com.belnevia.wisedu.bean.launcher.UriMatch;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppExitHelper;
import unnamed.AppInfo;
import unnamed.AppProviderContract;
import unnamed.AppStatistics;
import unnamed.AuthHelper;
import unnamed.Cleaner;
import unnamed.CloudEvent;
import unnamed.CoreService;
import unnamed.DownloadContract;
import unnamed.ErrorHandler;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.ImageUtil;
import unnamed.LauncherManager;
import unnamed.LoadingHelper;
import unnamed.LoginListener;
import unnamed.SessionCache;
import unnamed.SoundPlayer;
import unnamed.StringUtil;
import unnamed.SyncService;
import unnamed.ThemeUtil;
import unnamed.ToastHelper;
import unnamed.UserCallback;

public class LauncherApplication extends AbsApplication implements AppStatistics.AppStatisticsListener, ExceptionHandler<Exception>{

    /**
     * Assigned in onCreate, so getInstance returns null before that.
     */
    private static LauncherApplication instance;

    private LauncherManager launcherManager;
    private ImageCache imageLoader;
    private SoundPlayer<Integer> soundPlayer;

    @Inject
    Session cloudSession;

    /**
     * Time in ms used for the one-second check on code -2 in handleAppException.
     */
    private long lastErrorTime;

    @Inject
    OIdentityService.AsyncIface identityService;

    //公有云 token
    @Inject
    com.belnevia.scc.android.sdk.client.Session session;

    @Inject
    TSessionService.AsyncIface sessionService;
    private DownloadObserver downloadObserver;

    private InstallEventReceiver installReceiver;

    @Inject
    Handler mHandler;
    /**
     * Observers of package, download and hybird-install changes. addInstallListener keeps each
     * listener at most once.
     */
    private List<AppStatusListener> installListeners = new ArrayList<AppStatusListener>();

    public LocationClient mLocationClient;

    public LocationLogger locationLogger;

    public GeofenceClient geofenceClient;

    Visitor visitor;

    public interface AppStatusListener{

        void onAppInstallStatusChanged();

        void onDownloadStatusChanged();

        void onHyBirdInstallStatusChanged();
    }

    public interface AuthCallback{

        void onAuthSuccessfull();

        void onAuthFailed();
    }

    public boolean enabled = true;

    /**
     * Stays true unless SDKInitializer.initialize throws in initMap.
     */
    private boolean mapInitialized = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed before classes from secondary dex files are loaded, so it
        // runs here rather than in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // visitor is used later by login success and logout, for push setup and for restoring
        // local apps.
        visitor = Visitor_.getInstance_(this);
        // instance is assigned before the init calls below, so getInstance already returns this
        // object while they run.
        instance = this;
        initLaunchers();
        registerReceivers();
        initSoundPlayer();
        AppStatistics.getInstance(getApplicationContext()).addListener(this);
        MscGuice.setInjector(GuiceLoader.getInjector());
        // Events posted to the default EventBus reach onEvent from here on. onTerminate
        // unregisters this object.
        EventBus.getDefault().register(this);
    }

    private void initSoundPlayer() {
        soundPlayer = new SoundPlayer<Integer>(getApplicationContext());

        // playSound passes its type straight to the player, so callers play with the value given
        // to load here.
        soundPlayer.load(R.raw.newmessage, R.raw.newmessage);
    }

    @Override
    public void playSound(int type) {
        soundPlayer.play(type);
    }

    public static LauncherApplication getInstance(){
        return instance;
    }

    public void initMap() {
        try {
            // Catching Throwable also covers Errors such as a failed native library load. The
            // failure is only recorded, and the location and geofence clients are still created
            // below.
            SDKInitializer.initialize(this);
        }
        catch (Throwable throwable) {
            mapInitialized = false;
            throwable.printStackTrace();
        }

        mLocationClient = new LocationClient(getApplicationContext());
        locationLogger = new LocationLogger();
        // LocationLogger only writes each fix to the log.
        mLocationClient.registerLocationListener(locationLogger);
        geofenceClient = new GeofenceClient(getApplicationContext());

    }

    @Override
    public boolean isMapInitialized() {
        return mapInitialized;
    }

    private void initLaunchers() {
        imageLoader = new ImageCache(this);
        imageLoader.setDefaultImage(R.drawable.home_ic_default);
        launcherManager = new LauncherManager(imageLoader);
        initMap();
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: data URI, so without this scheme
        // the filter would match none of them.
        filter.addDataScheme("package");
        IntentFilter hybirdfilter = new IntentFilter();
        hybirdfilter.addAction("android.intent.action.HYBIRD_INSTALL_COMPLETE");

        // One receiver serves both filters, and onReceive tells them apart by action. The single
        // unregisterReceiver call in unregisterReceivers removes both registrations.
        installReceiver = new InstallEventReceiver();

        registerReceiver(installReceiver, filter);
        registerReceiver(installReceiver, hybirdfilter);

        // Download change callbacks are delivered on the injected mHandler.
        downloadObserver = new DownloadObserver(mHandler);
        // Passing true also reports changes to URIs below CONTENT_URI, not only to that exact URI.
        getContentResolver().registerContentObserver(DownloadContract.CONTENT_URI, true, downloadObserver);

        // Any change in the app provider makes appContentObserver reload the launcher.
        getContentResolver().registerContentObserver(AppProviderContract.Apps.CONTENT_URI, true, appContentObserver);
    }

    private void unregisterReceivers() {
        unregisterReceiver(installReceiver);
        getContentResolver().unregisterContentObserver(downloadObserver);
        getContentResolver().unregisterContentObserver(appContentObserver);
    }

    @Override
    public DbManager.DbConfig createDbConfig() {
        DbManager.DbConfig dbConfig = new DbManager.DbConfig();
        dbConfig.setContext(getApplicationContext());
        dbConfig.setDbName("smcp.db");
        dbConfig.setDbVersion(4);
        return dbConfig;
    }

    @Override
    public Cleaner.Listener createCleanerListener() {
        return null;
    }

    @Override
    public void registerServices() {
        // SyncService is registered under CoreService's simple name, the same name that logout
        // passes to doCommand.
        registerService(CoreService.class.getSimpleName(), SyncService.class);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this cleanup runs only in
        // emulated processes.
        super.onTerminate();
        unregisterReceivers();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the callback and returns the shared manager so the caller can use it at once.
     */
    public LauncherManager registerLauncherCallback(LauncherManager.Callback callback){
        launcherManager.addCallback(callback);
        return launcherManager;
    }

    public LauncherManager getLauncherManager() {
        return launcherManager;
    }

    public ImageCache getImageLoader(){
        return imageLoader;
    }

    @Override
    public String getAuthToken() {
        return AuthHelper.getInstance(this).getToken();
    }

    @Override
    public boolean isAuthenticated() {
        // Authenticated means AuthHelper has not marked the user as logged out.
        return !AuthHelper.getInstance(this).isLoggedOut();
    }

    public LoginListener getLoginListener(){
        return loginListener;
    }

    /**
     * Created when the application object is constructed, so getLoginListener does not return
     * null.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginStart(Context context) {
            Log.v("App", "onLoginStart");
            LoadingHelper.show(context);
        }

        @Override
        public void onLoginSuccess(Context context, String username, String password, boolean isAutoLogin, String loadUri) {
            Log.v("App", "onLoginSuccessfully username:" + username);
            // An auto login first runs the full logout, which wipes the old session and local
            // launcher data before handleUserLogin stores the new user.
            if (isAutoLogin) {
                logout();

            }
            handleUserLogin(context, username, password, loadUri);
            // AppStatistics gets AuthHelper's current token and logged-out flag. It then records
            // the login with the identity type of AuthHelper's strategy.
            AppStatistics.getInstance(getApplicationContext()).setToken(AuthHelper.getInstance(context).getToken());
            AppStatistics.getInstance(getApplicationContext()).setLoggedOut(AuthHelper.getInstance(context).isLoggedOut());
            AppStatistics.getInstance(getApplicationContext()).recordLogin(username, password, AuthHelper.getInstance(getApplicationContext()).getStrategy().getIdentityType().getValue());
            LoadingHelper.dismiss();
            visitor.initXGPush(getApplicationContext());

        }

        @Override
        public void onLoginFail(Exception ex) {
            Log.v("App", "onLoginFailed:");
            ex.printStackTrace();
            LoadingHelper.dismiss();
            // The loading dialog is dismissed before the error goes to ErrorHandler with an empty
            // message argument.
            ErrorHandler.handle(LauncherApplication.this, ex, "");
        }
    };

    /**
     * Duplicates are ignored, so a listener added twice is still called once per change.
     */
    public void addInstallListener(AppStatusListener listener){
        if(!installListeners.contains(listener)) {
            installListeners.add(listener);
        }
    }

    public void removeInstallListener(AppStatusListener listener){
        if(installListeners.contains(listener)) {
            installListeners.remove(listener);
        }
    }  
  
    /**
     * Reports each change under the download provider to every install listener as a download
     * status change.
     */
    class DownloadObserver extends ContentObserver {  
        public DownloadObserver(Handler handler) {
			super(handler);
		}

		@Override  
        public void onChange(boolean selfChange) {
            for(AppStatusListener listener : installListeners){
                listener.onDownloadStatusChanged();
            }
        }  
          
    }  

    
    class InstallEventReceiver extends BroadcastReceiver{
    	
		@Override
		public void onReceive(Context context, Intent intent) {
			// Package added or removed goes to onAppInstallStatusChanged, and the hybird install
			// action goes to onHyBirdInstallStatusChanged. Other actions are ignored.
			if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) 
					|| intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
				for(AppStatusListener listener : installListeners){
					listener.onAppInstallStatusChanged();
				}
			}else if (intent.getAction().equals("android.intent.action.HYBIRD_INSTALL_COMPLETE")) {
				for (AppStatusListener listener : installListeners) {
					listener.onHyBirdInstallStatusChanged();
				}
			}
		}
    	
    }

    private void handleUserLogin(Context context, String user, String password, String loadUri){
        //完善个人信息
        OUser oUser = AuthHelper.getInstance(context).getUser();
        // A profile is incomplete when gender is missing or has value 0, or when the nickname is
        // blank. For example, a set gender with nickname " " still opens the completion screen.
        if (oUser.getGender() == null || oUser.getGender().getValue()==0 || StringUtil.isBlank(oUser.getNickname())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("OUser", oUser);
            bundle.putString("smcp_user_name_key", user);
            bundle.putString("smcp_user_password_key", password);
            Intent intent = new Intent();
            intent.setClass(context, ConsummateMsgActivity.class);
            intent.putExtra("load_uri",loadUri);
            intent.putExtras(bundle);
            // The completion screen gets the user, password and load_uri in its extras. Only the
            // username is saved in preferences on this path.
            context.startActivity(intent);

            getPreferences().setString("smcp_user_name_key", user);
        }else{

            // For a complete profile both credentials are saved, and loadUri is opened through
            // LauncherHandler when it is non-empty.
            getPreferences().setString("smcp_user_name_key", user);
            getPreferences().setString("smcp_user_password_key", password);
            if(!TextUtils.isEmpty(loadUri)) {
                LauncherHandler_.getInstance_(getApplicationContext()).start(context,loadUri);
            }
        }
    }

    @Override
    public String getUsername() {
        // getUsername and getPassword return "" when nothing has been saved.
        return getPreferences().getString("smcp_user_name_key","");
    }

    @Override
    public String getPassword() {
        return getPreferences().getString("smcp_user_password_key","");
    }

    @Override
    public String getToken() {
        // These three getters read the injected public-cloud session, not cloudSession. getIdsNo
        // gives "" when that session has no user.
        return session.getToken();
    }

    @Override
    public String getSignUser() {
        return session.getSignature();
    }

    @Override
    public String getIdsNo() {
        return session.getUser()!=null?session.getUser().getIdsNo():"";
    }

    public static void startHomeActivity(Context context){
        Intent intent = new Intent();
        // Theme mode 0 opens MainActivity, mode 1 opens StyleTabMainActivity and mode 2 opens
        // MainSliderActivity.
        if (ThemeUtil.getThemeMode(context) == 0) {
            intent.setClass(context, MainActivity.class);
        } else if (ThemeUtil.getThemeMode(context) == 1) {
            intent.setClass(context, StyleTabMainActivity.class);
        } else if (ThemeUtil.getThemeMode(context) == 2) {
            intent = MainSliderActivity_.intent(context).get();
        }
        // CLEAR_TOP brings an existing instance of the target forward and finishes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public AppInfo createMoreAppItem() {
        AppInfo moreApp = new AppInfo();
        // id and appId are -1 instead of a real app id, and the unread count starts at 0.
        moreApp.id = -1;
        moreApp.appId = -1;
        moreApp.title = getString(R.string.app_more);
        moreApp.iconBitmap = ImageUtil.toIcon(BitmapFactory.decodeResource(getResources(), R.drawable.home_ic_more_normal), getApplicationContext());
        moreApp.openUrl = UriMatch.getBizUri("app");
        moreApp.unReadNum = 0;
        return moreApp;
    }

    @Override
    protected void initBinds(Binder binder) {
        // The chain bound for injection already has this application as its last handler.
        binder.bind(ExceptionHandlerChain.class).toInstance(initExceptionHandlerChain(new ExceptionHandlerChain()));
        binder.install(new com.belnevia.wisedu.config.SmcpModule(this));
    }

    /**
     * EventBus delivers posted CloudEvent objects to this method by name. Only the
     * "cloud.token.check" key is acted on.
     */
    public void onEvent(final CloudEvent event) {
        if ("cloud.token.check".equals(event.key)) {
            Log.v("App", "check event = " + event);
            checkCloudAuth(new AuthCallback() {
                @Override
                public void onAuthSuccessfull() {
                    // The result copies classname, uri and extra from the check event, with "true"
                    // or "false" as the value.
                    EventBus.getDefault().post(new CloudEvent("cloud.token.result", "true", event.classname, event.uri, event.extra));
                }

                @Override
                public void onAuthFailed() {
                    EventBus.getDefault().post(new CloudEvent("cloud.token.result", "false", event.classname, event.uri, event.extra));
                }
            });
        }
    }

    public void checkCloudAuth(final AuthCallback callback){
        // A valid cloud session succeeds at once. Otherwise a signature is needed for loginCloud.
        if (!cloudSession.isSessionValid()) {
            final String cacheSignature = session.getSignature();
            // With no cached signature, one is requested from identityService and stored in the
            // session, so a later check can reuse it.
            if(TextUtils.isEmpty(cacheSignature)){
                identityService.signCloudUser(new UserCallback<String>() {
                    @Override
                    public void onComplete(String signature) {
                        Log.v("App", "check signature = " + signature);
                        session.setSignature(signature);
                        loginCloud(signature, callback);
                    }

                    @Override
                    public void onError(Exception ex) {
                        // A failed signature request is reported to ErrorHandler and then to the
                        // callback as a failure.
                        ErrorHandler.handle(getApplicationContext(), ex);
                        callback.onAuthFailed();
                    }
                });
            }else{
                loginCloud(cacheSignature,callback);
            }
        }else{
            callback.onAuthSuccessfull();
        }

    }


    private void loginCloud(String signature,final AuthCallback callback){
        TSnsBind sns = new TSnsBind();
        sns.setType(TSnsType.CLOUD);
        sns.setSignature(signature);
        // A completed login casts the result to TSession, binds it to cloudSession and only then
        // reports success.
        sessionService.snsLogin(sns, new Callback() {
            @Override
            public void onComplete(Object result) {
                bindSession((TSession) result);
            }

            public void bindSession(TSession session) {
                // Runs Callback's own onComplete before binding.
                super.onComplete(session);
                cloudSession.bind(session);
                callback.onAuthSuccessfull();
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                callback.onAuthFailed();
            }
        });
    }

    public void logout(){
        // Only the password is cleared, and the username stays stored.
        getUserPreferences().setString("smcp_user_password_key","");

        SessionCache.getInstance().clear(getApplicationContext());
        Request logoutReq = new Request(4096);
        // Request key 4096 goes to the service registered under CoreService's name, with no
        // callback.
        doCommand(CoreService.class.getSimpleName(), logoutReq, null);
        LauncherManager.clearLocalData(getApplicationContext());
        ArrayList<AppInfo> list = visitor.restoreLocalApps();
        // When visitor holds saved local apps, those apps and its saved posters are written back
        // as the local launcher data. Otherwise the launcher manager reloads.
        if(list!=null && list.size()!=0){
            ArrayList<Poster> posters = visitor.restoreLocalPoster();
            LauncherManager.saveLocalPoster(getApplicationContext(),posters);
            LauncherManager.saveLocalApps(getApplicationContext(), list);
        }else{
            launcherManager.reload(this,false,true);
        }
        // Cleaner, the cloud session, statistics and push are shut down after local data has been
        // reset.
        Cleaner.shutdown();
        cloudSession.destroy();
        AppStatistics.getInstance(getApplicationContext()).logout();
        visitor.exitXGPush(getApplicationContext());

    }

    /**
     * Counts back presses within the three-second window of exitOnDoublePress.
     */
    private int backPressCount = 0;

    public void exitOnDoublePress(Activity activity){
        // The post-increment means the switch sees the count from before this press. For example,
        // a press at 0 s shows the toast and schedules a reset at 3 s, and a press at 2 s hits
        // case 1 and exits. A press at 4 s finds the count at 0 again and only shows the toast.
        switch (backPressCount ++){
            case 0:
                ToastHelper.show(getApplicationContext(), getString(R.string.press_again_exit));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 3000);
                break;
            case 1:
                backPressCount =0;
                AppExitHelper.getInstance().exit(activity, true);
                ImageLoader.getInstance().stop();
                break;
        }

    }

    /**
     * Appends this application to the end of the given chain and returns that same chain.
     */
    protected ExceptionHandlerChain initExceptionHandlerChain(
            ExceptionHandlerChain exceptionHandlerChain) {
        exceptionHandlerChain.addLast(this);
        return exceptionHandlerChain;
    }

    @Override
    public boolean accept(Exception ex) {
        // Only AppException is taken. It is handled at once and true is returned, while any other
        // exception gives false.
        boolean result = false;
        if (ex instanceof AppException) {
            handleAppException((AppException) ex);
            result = true;
        }
        return result;
    }

    @Override
    public boolean handle(Exception ex,Runnable retryHandler) {
        // Always returns false.
        return false;
    }

    /**
     * 公共异常处理
     *
     * @param ex 无法处理的异常
     */
    void handleAppException(AppException ex) {
        ex.printStackTrace();
        Log.d("App", "code:" + ex.getCode());
        // Codes 1 and 2 show a server error, 799 shows maintenance, 202 hands session expiry to
        // AppStatistics and -1 shows nothing. Any other code shows the exception's localized
        // message.
        switch (ex.getCode()){
            case 1:
            case 2:
                ToastHelper.show(getApplicationContext(), R.string.server_ex);
                break;
            case 799://系统维护
                ToastHelper.show(getApplicationContext(), R.string.exception_system_is_maintaining);
                break;
            case 202:
                AppStatistics.getInstance(getApplicationContext()).onSessionExpired(this);
                break;
            case -1:
                break;
            case -2:
                // Code -2 shows nothing. lastErrorTime moves forward only when at least 1000 ms
                // have passed since the stored time.
                long now = System.currentTimeMillis();
                if(now - lastErrorTime >= 1000){
                    lastErrorTime = now;
                }
                break;
            default:
                ToastHelper.show(getApplicationContext(),ex.getLocalizedMessage());
                break;

        }
    }
  
    /**
     * The Handler is created on the thread that constructs the application, which is the main
     * thread, so onChange runs there.
     */
    private final ContentObserver appContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            launcherManager.reload(LauncherApplication.this, false, false);
        }
    };

    public class LocationLogger implements BDLocationListener{


        @Override
        public void onReceiveLocation(BDLocation location) {

            // Builds a multi-line text of the fix. GPS fixes add speed, satellite count, direction
            // and address, and network fixes add address and operators.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
            }
            Log.i("BaiduLocationApiDem", sb.toString());

        }

    }
}
