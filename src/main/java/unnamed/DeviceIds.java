package unnamed;

import java.util.UUID;

public final class DeviceIds {

    /** The device id the server knows a terminal by: a name-based UUID of its IMEI. */
    public static String fromImei(String imei) {
        return UUID.nameUUIDFromBytes(("imei:" + imei).getBytes()).toString();
    }
}
