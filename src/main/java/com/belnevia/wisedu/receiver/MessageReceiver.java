/*
 * Receives callbacks from the XG push SDK. Registration, unregistration and tag callbacks only log
 * the result, with errorCode 0 meaning success. A pass-through text message has its content parsed
 * as JSON into a PushMsgBean, which showPushMessage turns into a notification or a sound,
 * depending on whether the main activity has loaded and whether the app is in the foreground. For
 * URLs where UriMatch.isBlack is false it also sends an ACTION_NOTICE broadcast that AlarmReceiver
 * in this package handles. Notification clicks are only logged.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.belnevia.hmzz.R;
import com.belnevia.msc.core.beans.PushMsgBean;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.wisedu.bean.launcher.UriMatch;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIntentResolver;
import unnamed.JsonParser;
import unnamed.PushNotifier;

public class MessageReceiver extends XGPushBaseReceiver {


    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        // Both arguments must be non-null for anything to be logged.
        if(context != null && message != null){
            if(errorCode == 0){
                String text = message + "注册成功";
                message.getToken();
                Log.d("TPushReceiver", text);
            }
            else{
                String text = message + "注册失败，错误码：" + errorCode;
                Log.d("TPushReceiver", text);
            }
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {

        if(context != null){
            if(errorCode == 0){
                Log.d("TPushReceiver", "反注册成功");
            }
            else{
                Log.d("TPushReceiver", "反注册失败" + errorCode);
            }
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if(context != null){
            if(errorCode == 0){
                String text = "\"" + tagName + "\"设置成功";
                Log.d("TPushReceiver", text);
            }
            else{
                String text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
                Log.d("TPushReceiver", text);
            }
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if(context != null){
            if(errorCode == 0){
                String text = "\"" + tagName + "\"删除成功";
                Log.d("TPushReceiver", text);
            }
            else{
                String text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
                Log.d("TPushReceiver", text);
            }
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {

        String text = "收到消息:" + message.toString();
        String customContent = message.getCustomContent();
        // The optional custom content is read only to log its "key" value; malformed JSON is
        // printed and does not stop the message from being shown.
        if(customContent != null && customContent.length() != 0)
        {
            try {
                JSONObject obj = new JSONObject(customContent);
                if(!obj.isNull("key"))
                {
                    String value = obj.getString("key");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TPushReceiver", text);
        // parsePushMessage returns null for content it cannot parse, which showPushMessage logs
        // and then ignores.
        PushMsgBean pushMsgBean = parsePushMessage(message.getContent());
        showPushMessage(context, pushMsgBean);
    }

    private void showPushMessage(Context context, PushMsgBean pushMsgBean ) {
        if ( null == pushMsgBean ) {
            Log.d("TPushReceiver", "no pushMsgBean");
            return;
        }

        Log.d("TPushReceiver", "pushMsgBean:" + pushMsgBean);
        // Foreground state is read once here and used only when the main activity has loaded.
        boolean isHome = AppIntentResolver.isAppInForeground(context, context.getPackageName());
        // Main activity loaded and app in background shows a notification with true; loaded and in
        // foreground plays the newmessage sound only when isBlack is false for the URL, and shows
        // no notification; not loaded shows a notification with false whatever the foreground
        // state.
        if (AbsApplication.getInstance().getPreferences().getBoolean( "PREFERENCE_MAIN_ACTIVITY_LOAD", false )) {

            if (!isHome) {
                PushNotifier pushNotifier = new PushNotifier( context );
                pushNotifier.showNotification(pushMsgBean, true);
            } else if (!UriMatch.isBlack( pushMsgBean.getUrl() )) {
                AbsApplication.getInstance().playSound(R.raw.newmessage);
            }
        } else {
            PushNotifier pushNotifier = new PushNotifier( context );
            pushNotifier.showNotification(pushMsgBean, false);
        }

        // Independent of the branch above, every URL for which isBlack is false is also broadcast
        // as ACTION_NOTICE to this package only, carrying the URL in APP_OPEN_URI for
        // AlarmReceiver to open.
        if ( !UriMatch.isBlack( pushMsgBean.getUrl() )) {
            Intent intent = new Intent();
            intent.setAction("belnevia.action.ACTION_NOTICE");
            intent.putExtra("APP_OPEN_URI", pushMsgBean.getUrl());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }


    /** 通知展示 */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {

        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 is logged as opened and 2 as cleared; any other type logs an empty text.
        if (message.getActionType() == 0L) {

            text = "通知被打开 :" + message;

        } else if (message.getActionType() == 2L) {

            text = "通知被清除 :" + message;
        }

        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);

                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.d("TPushReceiver", text);
    }

    private PushMsgBean parsePushMessage( String msgJson ) {
        PushMsgBean pushMsgBean = null;

        try {
            // Any exception thrown by JsonParser is printed and swallowed, so a bad payload yields
            // null instead of propagating out of the receiver.
            pushMsgBean = JsonParser.getInstance().fromJson(msgJson, PushMsgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pushMsgBean;
    }
}
