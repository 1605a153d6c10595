/*
 * Covers the application's wiring and its error handling. The first tests check that Guice gives
 * the app and its receivers the same shared objects. The middle tests map AppException codes and
 * other errors to toast messages. Toasts are posted to the main looper, so the tests idle it
 * before reading the latest one. The last test signs in, opens a cloud session on the stub server,
 * and checks that a core-service command ends that session while the app login stays.
 */
package com.belnevia.wisedu.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;

import com.belnevia.hmzz.R;
import com.belnevia.msc.core.ex.AppException;
import com.belnevia.msc.core.ex.ExceptionHandlerChain;
import com.belnevia.msc.openapi.type.TSnsType;
import com.belnevia.msc.openapi.user.TSessionService;
import com.belnevia.msc.openapi.user.TSnsBind;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.wisedu.activity.app.AppStatus;
import com.belnevia.wisedu.bean.Visitor;
import com.belnevia.wisedu.bean.launcher.LauncherHandler;
import com.belnevia.wisedu.bean.launcher.LauncherHandlerInject;
import com.belnevia.wisedu.receiver.AlarmReceiver;
import com.google.inject.Injector;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.SessionStub;
import testsupport.AppTest;
import unnamed.BaseVisitor;
import unnamed.CoreService;
import unnamed.ErrorHandler;
import unnamed.ServiceException;
import unnamed.THttpTransport;

public class AppCoreTest extends AppTest {

    @Test
    public void injectorServesTheAppAndSmcpModule() {
        LauncherApplication app = app();
        assertNotNull(app.cloudSession);
        assertNotNull(app.identityService);
        assertNotNull(app.sessionService);
        assertNotNull(app.mHandler);
        Injector injector = GuiceLoader.getInjector();
        // The injector's Session is the app's own instance, so code using either sees the same
        // login.
        assertSame(app.session, injector.getInstance(com.belnevia.scc.android.sdk.client.Session.class));
        assertTrue(injector.getInstance(BaseVisitor.class) instanceof Visitor);
        // Two lookups return one instance, so BaseVisitor is bound as a singleton.
        assertSame(injector.getInstance(BaseVisitor.class), injector.getInstance(BaseVisitor.class));
        assertTrue(injector.getInstance(LauncherHandler.class) instanceof LauncherHandlerInject);
    }

    @Test
    public void receiversBuiltBeforeTheInjectorGetTheirFields() throws Exception {
        // The receiver is registered before the injector exists, so this checks that its fields
        // are filled in later.
        BroadcastReceiver receiver = shadowOf(app()).getRegisteredReceivers().stream()
                .map(w -> w.broadcastReceiver).filter(r -> r instanceof AlarmReceiver).findFirst().get();
        // Reflection reads the private field, which must be the injector's AppStatus instance.
        Field field = AlarmReceiver.class.getDeclaredField("mAppStatus");
        field.setAccessible(true);
        assertSame(GuiceLoader.getInjector().getInstance(AppStatus.class), field.get(receiver));
    }

    @Test
    public void chainHandsAppExceptionsToTheApp() {
        ExceptionHandlerChain chain = GuiceLoader.getInjector().getInstance(ExceptionHandlerChain.class);
        // handle returns true only for AppException; other errors are left to later handlers.
        assertTrue(chain.handle(new AppException(799, "down"), null));
        assertFalse(chain.handle(new IllegalStateException("other"), null));
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.exception_system_is_maintaining), ShadowToast.getTextOfLatestToast());
    }

    private String toastFor(int code) {
        // Resetting first makes a null result mean that no toast was shown for this code.
        ShadowToast.reset();
        app().handleAppException(new AppException(code, "message " + code));
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appExceptionsShowTheirCodesMessage() {
        String serverEx = app().getString(R.string.server_ex);
        // Codes 1 and 2 both show the generic server error; 799 shows the maintenance text; 404
        // shows the exception's own message; -1, -2 and 202 show nothing.
        assertEquals(serverEx, toastFor(1));
        assertEquals(serverEx, toastFor(2));
        assertEquals(app().getString(R.string.exception_system_is_maintaining), toastFor(799));
        assertEquals("message 404", toastFor(404));
        assertEquals(null, toastFor(-1));
        assertEquals(null, toastFor(-2));
        assertEquals(null, toastFor(202));
    }

    @Test
    public void errorHandlerReportsOtherErrors() {
        ErrorHandler.handle(app(), new ServiceException(1, "db down"));
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.server_ex), ShadowToast.getTextOfLatestToast());
        // An empty message argument falls back to the exception's own text; a non-empty one
        // replaces it.
        ErrorHandler.handle(app(), new RuntimeException("boom"), "");
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
        ErrorHandler.handle(app(), new RuntimeException("boom"), "Sign-in failed");
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutCommandEndsTheCloudSessionOnTheServer() throws Exception {
        server();
        app().session.login(alice(), -1);
        TSnsBind sns = new TSnsBind();
        sns.setType(TSnsType.CLOUD);
        sns.setSignature(new OIdentityService.Client(THttpTransport.open("identity")).signCloudUser());
        // Logging in with a cloud signature creates a session that the stub maps to alice.
        String cloudSession = new TSessionService.Client(THttpTransport.open("session")).snsLogin(sns).getId();
        assertEquals("alice", SessionStub.SESSIONS.get(cloudSession));

        AtomicReference<Response> answer = new AtomicReference<Response>();
        // The response echoes the request key 4096; the callback fills the reference, which
        // waitFor polls.
        app().doCommand(CoreService.class.getSimpleName(), new Request(4096), answer::set);
        waitFor(() -> answer.get() != null);
        assertEquals(4096, answer.get().getKey());
        assertFalse(SessionStub.SESSIONS.containsKey(cloudSession));
        // Only the cloud session is removed on the server; the app's own login remains.
        assertTrue(app().session.isLogin());
    }
}
