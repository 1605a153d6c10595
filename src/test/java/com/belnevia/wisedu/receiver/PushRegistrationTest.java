package com.belnevia.wisedu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belnevia.wisedu.bean.Visitor_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import stubserver.IdentityStub;
import stubserver.SessionStub;
import testsupport.AppTest;
import unnamed.AuthCredential;
import unnamed.AuthHelper;
import unnamed.DeviceIds;
import unnamed.IdentityType;

/** Push registration with XG and the server after sign-in or at boot (issue 7, job 3). */
public class PushRegistrationTest extends AppTest {
    private static final String DEVICE = DeviceIds.fromImei("860000000000001");

    @Before
    public void setUp() {
        server();
        IdentityStub.TERMINALS.clear();
        SessionStub.DEVICES.clear();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // a fresh AuthHelper (built from a screen, as the app does) and Visitor: both keep one per process
        ReflectionHelpers.setStaticField(AuthHelper.class, "instance", null);
        AuthHelper.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        ReflectionHelpers.setStaticField(Visitor_.class, "instance_", null);
        ReflectionHelpers.setField(app(), "visitor", Visitor_.getInstance_(app()));
    }

    private static void signInAlice() {
        AuthCredential credential = new AuthCredential();
        credential.setName("alice");
        credential.setValue("alice123");
        credential.setType(IdentityType.USERNAME);
        AuthHelper.getInstance(app()).loginWithCredential(app(), credential, null);
        waitFor(() -> !AuthHelper.getInstance(app()).isLoggedOut());
    }

    /** The token the push service fed back to MessageReceiver. */
    private static String fedBackToken() {
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "com.tencent.android.tpush.action.FEEDBACK".equals(i.getAction()))
                .map(i -> i.getStringExtra("token")).findFirst().orElse(null);
    }

    @Test
    public void signedInUserRegistersTerminalAndDevice() {
        signInAlice();
        Visitor_.getInstance_(app()).initXGPush(app());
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
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fedBackToken());
        assertTrue(IdentityStub.TERMINALS.isEmpty() && SessionStub.DEVICES.isEmpty());
    }
}
