/*
 * Holds one LauncherHandler per process, built on the application context, so building it also
 * runs the config parse in the parent constructor. init_ then sets the visitor field that start
 * relies on to the shared Visitor_ instance. The view-change notifier is cleared during
 * construction and restored afterwards.
 */
package com.belnevia.wisedu.bean.launcher;

import android.content.Context;

import com.belnevia.wisedu.bean.Visitor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LauncherHandler_
        extends LauncherHandler {
    private Context context_;
    private static LauncherHandler_ instance_;

    private LauncherHandler_(Context context) {
        this.context_ = context;
    }

    private void init_() {
        this.visitor = Visitor_.getInstance_(this.context_);
    }

    public static LauncherHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LauncherHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
