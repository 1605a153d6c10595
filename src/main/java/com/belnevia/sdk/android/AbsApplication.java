/*
 * Application base that builds a Guice injector in onCreate, keeps a registry from service names
 * to classes, and runs Requests against those services asynchronously. onCreate stores the static
 * instance, opens the "app" preferences, builds the injector from fixed bindings, ServiceModule
 * and the subclass's initBinds, and hands it to GuiceLoader, which then injects anything queued
 * earlier. Subclasses supply the bindings, database config, cleaner listener and service
 * registrations, and the registrations must be in place before any doCommand.
 */
package com.belnevia.sdk.android;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Guice;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.model.guice.GuiceLoader;

import java.util.HashMap;
import java.util.Map;

import unnamed.AsyncCallback;
import unnamed.AsyncExecutor;
import unnamed.Cleaner;
import unnamed.CoreService;
import unnamed.ErrorHandler;
import unnamed.ServiceModule;

public abstract class AbsApplication extends Application {

    public interface CommandListener {
        void onCommandSuccess(Response response);
    }

    /**
     * Set in onCreate and null before then, so getInstance returns null if called earlier, for
     * example from attachBaseContext.
     */
    private static AbsApplication instance;

    /**
     * Keyed by service name; registering the same name again replaces its class.
     */
    private final Map<String, Class<?>> services = new HashMap<String, Class<?>>();
    private AppPreferences preferences;
    private DbManager dbManager;

    public static AbsApplication getInstance() {
        return instance;
    }

    /** A new application: what is built before onCreate waits for its injector. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Clearing the injector makes GuiceLoader.inject queue objects until onCreate sets the new
        // one.
        GuiceLoader.setInjector(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the manifest's theme carries the app's settings (identityProperty) for helpers given the application
        setTheme(getApplicationInfo().theme);
        instance = this;
        preferences = new AppPreferences(getSharedPreferences("app", MODE_PRIVATE));
        // These bindings make the application, its Context and a main-thread Handler injectable.
        // initBinds runs last inside configure, so subclass bindings join the same module.
        GuiceLoader.setInjector(Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(AbsApplication.class).toInstance(AbsApplication.this);
                bind(Application.class).toInstance(AbsApplication.this);
                bind(Context.class).toInstance(AbsApplication.this);
                bind(Handler.class).toInstance(new Handler(Looper.getMainLooper()));
                install(new ServiceModule());
                initBinds(binder());
            }
        }));
        // Comes after setInjector, so this application's own @Inject members are filled at once
        // rather than queued.
        GuiceLoader.inject(this);
        Cleaner.setListener(createCleanerListener());
        // Registration comes last, after injection, so registerServices can use injected members.
        registerServices();
    }

    protected abstract void initBinds(Binder binder);

    public abstract DbManager.DbConfig createDbConfig();

    public abstract Cleaner.Listener createCleanerListener();

    public abstract void registerServices();

    public void registerService(String name, Class<?> serviceClass) {
        services.put(name, serviceClass);
    }

    /** Runs the request on the named service off the main thread; the answer comes back on the main thread. */
    public void doCommand(String serviceName, final Request request, final CommandListener listener) {
        // The class comes from the registry and the instance from the injector, so the service
        // gets its own dependencies. This lookup runs on the calling thread, before the async work
        // starts.
        final CoreService service = (CoreService) GuiceLoader.getInjector().getInstance(services.get(serviceName));
        AsyncExecutor.execute(new AsyncCallback<Response>() {
            @Override
            public Response call() throws Exception {
                return service.execute(request);
            }

            @Override
            public void onComplete(Response response) {
                // A null listener is allowed: the request still runs and its response is dropped.
                if (listener != null) {
                    listener.onCommandSuccess(response);
                }
            }

            @Override
            public void onError(Exception ex) {
                // On failure the listener is never called.
                ErrorHandler.handle(AbsApplication.this, ex);
            }
        });
    }

    /**
     * synchronized so that concurrent first calls build only one DbManager. createDbConfig is
     * called once, on first use.
     */
    public synchronized DbManager getDbManager() {
        if (dbManager == null) {
            dbManager = new DbManager(createDbConfig());
        }
        return dbManager;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    /** Preferences of the signed-in user: one user at a time, kept with the app's (sign-in reads them there). */
    public AppPreferences getUserPreferences() {
        // Returns the same object as getPreferences, so user keys and app keys share one file.
        return preferences;
    }

    public abstract void playSound(int type);

    public abstract boolean isMapInitialized();

    public boolean isBaiduServiceAvailable() {
        return isMapInitialized();
    }

    public abstract String getUsername();

    public abstract String getPassword();

    public abstract String getToken();

    public abstract String getSignUser();

    public abstract String getIdsNo();
}
