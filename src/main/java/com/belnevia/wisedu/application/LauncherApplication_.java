/*
 * Subclass that keeps its own static instance_, set before the parent's onCreate runs. It moves
 * handleAppException onto the main looper, so the toasts it raises run on the UI thread.
 */
package com.belnevia.wisedu.application;

import android.os.Handler;
import android.os.Looper;

import com.belnevia.msc.core.ex.AppException;

public final class LauncherApplication_ extends LauncherApplication {
    private static LauncherApplication instance_;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LauncherApplication getInstance() {
        return instance_;
    }

    @Override
    public void onCreate() {
        // Set first, so getInstance here already works during super.onCreate.
        instance_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

    @Override
    public void handleAppException(final AppException ex) {
        // The parent's accept reaches this override, so accept returns true before the posted
        // handling runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LauncherApplication_.super.handleAppException(ex);
            }
        });
    }
}
