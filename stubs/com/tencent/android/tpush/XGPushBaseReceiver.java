// Stand-in for the Tencent XG push service: turns the service's broadcasts into the receiver's callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content"),
                    intent.getStringExtra("custom_content")));
            return;
        }
        int errorCode = intent.getIntExtra("errorCode", 0);
        String feedback = String.valueOf(intent.getStringExtra("feedback"));
        switch (feedback) {
            case "register":
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "settag":
                onSetTagResult(context, errorCode, intent.getStringExtra("tagName"));
                break;
            case "deltag":
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tagName"));
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("content")));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("actionType", 0L),
                        intent.getStringExtra("custom_content")));
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);
}
