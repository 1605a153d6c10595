/*
 * On any broadcast it receives, whatever the action, fetches the Visitor through
 * Visitor_.getInstance_ with the received context and calls initXGPush, so push setup runs again
 * each time.
 */
package com.belnevia.wisedu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belnevia.wisedu.bean.Visitor;
import com.belnevia.wisedu.bean.Visitor_;

public class PushServiceBootReceiver extends BroadcastReceiver {
    Visitor visitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("PushServiceBootReceiver", "auto...");
        visitor = Visitor_.getInstance_(context);
        visitor.initXGPush(context);
    }
}
