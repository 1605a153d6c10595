/*
 * Keeps one lazily created Visitor per process, built on the application context rather than the
 * caller's. The view-change notifier is cleared during construction and restored afterwards, and
 * init_ adds nothing here.
 */
package com.belnevia.wisedu.bean;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Visitor_
        extends Visitor {
    private Context context_;
    private static Visitor_ instance_;

    private Visitor_(Context context) {
        this.context_ = context;
    }

    private void init_() {
    }

    public static Visitor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Visitor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
