package com.belnevia.sdk.android;

import android.content.BroadcastReceiver;

import com.belnevia.sdk.model.guice.GuiceLoader;

/** A receiver whose @Inject fields are set when the system creates it. */
public abstract class AbsBroadcastReceiver extends BroadcastReceiver {

    public AbsBroadcastReceiver() {
        GuiceLoader.inject(this);
    }
}
