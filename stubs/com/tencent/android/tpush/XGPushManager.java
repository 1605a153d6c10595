// Stand-in for the Tencent XG push service: registration answers with a token and is fed back to the app's receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    private static String token;

    /**
     * Succeeds at once with a random per-process token; the real service obtains its token from
     * its servers.
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "register " + account + " token " + token);
        }
        callback.onSuccess(token, 0);
        context.sendBroadcast(feedback(context, "register").putExtra("token", token));
    }

    public static void unregisterPush(Context context) {
        context.sendBroadcast(feedback(context, "unregister"));
    }

    private static Intent feedback(Context context, String type) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("feedback", type);
    }
}
