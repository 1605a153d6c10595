package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnevia.wisedu.application.LauncherApplication;
import com.belnevia.wisedu.application.LauncherApplication_;

import com.belnevia.wisedu.bean.Visitor_;
import com.belnevia.wisedu.bean.launcher.LauncherHandler_;
import de.greenrobot.event.EventBus;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import unnamed.AuthCredential;
import unnamed.AuthHelper;
import unnamed.IdentityType;

/** Shared setup: the app under Robolectric, the stub server, and waiting for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Robolectric gives each test a new application; the app's singletons and subscriptions must not outlive it. */
    @After
    public void forgetSingletons() {
        // Each test gets a new application. Unregistering stops the shared EventBus from
        // delivering to the old one.
        EventBus.getDefault().unregister(app());
        // Clearing the static singletons makes the next test build them against its own
        // application instead of the old context.
        ReflectionHelpers.setStaticField(Visitor_.class, "instance_", null);
        ReflectionHelpers.setStaticField(LauncherHandler_.class, "instance_", null);
        ReflectionHelpers.setStaticField(AuthHelper.class, "instance", null);
    }

    public static void server() {
        // Called by each test that needs the server. StubServer.PORT must match the URLs the app
        // and tests use.
        StubServer.start(StubServer.PORT);
    }

    /** The stub server's complete account (stubs/stubserver/accounts.properties). */
    public static AuthCredential alice() {
        AuthCredential credential = new AuthCredential();
        credential.setName("alice");
        credential.setValue("alice123");
        credential.setType(IdentityType.USERNAME);
        return credential;
    }

    /** Signs alice in the way the app's strategies do, through AuthHelper. */
    public static void signInAlice() {
        AuthHelper.getInstance(app()).loginWithCredential(app(), alice(), null);
        waitFor(() -> !AuthHelper.getInstance(app()).isLoggedOut());
    }

    public static LauncherApplication app() {
        return LauncherApplication_.getInstance();
    }

    /** Runs the main looper until the condition holds (background work included); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline, because background threads run in real time while the paused main
        // looper does not.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling each round runs whatever the background work posted back to the main thread
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                // The short sleep gives worker threads time between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
