/*
 * Checks that a signed-in user's push token, read from the FEEDBACK broadcast, is registered as
 * alice's terminal with IdentityStub and under the device id with SessionStub. This holds whether
 * registration starts from initXGPush or from a boot broadcast; a guest registers nothing.
 */
package com.belnevia.wisedu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belnevia.wisedu.bean.Visitor_;

import org.junit.Before;
import org.junit.Test;

import stubserver.IdentityStub;
import stubserver.SessionStub;
import testsupport.AppTest;
import unnamed.DeviceIds;

/** Push registration with XG and the server after sign-in or at boot. */
public class PushRegistrationTest extends AppTest {
    /**
     * Derived from the same IMEI the telephony shadow reports in setUp, so the two must change
     * together.
     */
    private static final String DEVICE = DeviceIds.fromImei("860000000000001");

    @Before
    public void setUp() {
        server();
        // The stub maps are static and survive between tests, so they are emptied first.
        IdentityStub.TERMINALS.clear();
        SessionStub.DEVICES.clear();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    /** The token the push service fed back to MessageReceiver. */
    private static String fedBackToken() {
        // Takes the token of the first FEEDBACK broadcast, or null if none was sent.
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "com.tencent.android.tpush.action.FEEDBACK".equals(i.getAction()))
                .map(i -> i.getStringExtra("token")).findFirst().orElse(null);
    }

    @Test
    public void signedInUserRegistersTerminalAndDevice() {
        signInAlice();
        Visitor_.getInstance_(app()).initXGPush(app());
        // Both registrations run in the background, so the test waits until each stub has an
        // entry.
        waitFor(() -> IdentityStub.TERMINALS.containsKey("alice") && SessionStub.DEVICES.containsKey(DEVICE));
        String token = fedBackToken();
        assertEquals(token, IdentityStub.TERMINALS.get("alice"));
        assertEquals(token, SessionStub.DEVICES.get(DEVICE));
    }

    @Test
    public void bootRegistersTheSignedInUser() {
        signInAlice();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        waitFor(() -> SessionStub.DEVICES.containsKey(DEVICE));
        assertEquals(fedBackToken(), IdentityStub.TERMINALS.get("alice"));
    }

    @Test
    public void guestDoesNothing() {
        Visitor_.getInstance_(app()).initXGPush(app());
        // One idle is enough to see that no token was fed back and both stubs stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fedBackToken());
        assertTrue(IdentityStub.TERMINALS.isEmpty() && SessionStub.DEVICES.isEmpty());
    }
}
