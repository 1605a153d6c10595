/*
 * Singleton giving a device identifier: the telephony device id, or Settings.Secure ANDROID_ID
 * when reading the device id throws SecurityException.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class TerminalParam {
    private final Context context;

    @Inject
    public TerminalParam(Context context) {
        this.context = context;
    }

    public String getImei() {
        try {
            // getDeviceId also throws SecurityException on earlier versions when READ_PHONE_STATE
            // is not granted, so the fallback covers that case too.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // no IMEI for ordinary apps since Android 10
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
