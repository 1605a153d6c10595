/*
 * Resolves the launcher activity the manifest declares, starts it against the stub server and lets
 * the main looper and background work run for about two seconds. It then prints the activity name
 * and every visible non-empty text in its view tree, indented by depth, and checks that the
 * application and its collaborators were set up.
 */
package testsupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.wisedu.application.LauncherApplication_;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.BaseVisitor;

/**
 * The README's start command (and the start test): the application as the manifest declares it, the launcher
 * activity launched, and what its screen shows printed.
 */
public class StartAppTest extends AppTest {

    @Test
    public void start() throws Exception {
        server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first matching activity; the test fails here if the manifest declares none.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app(), info.activityInfo.name);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // waitFor serves as a two-second pump, because the condition only turns true once the
        // deadline passes.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("== " + info.activityInfo.name + " ==");
        print(activity.getWindow().getDecorView(), "");
        assertTrue(app() instanceof LauncherApplication_);
        assertNotNull(app().getLauncherManager());
        assertNotNull(app().mLocationClient);
        assertTrue(de.greenrobot.event.EventBus.getDefault().isRegistered(app()));
        assertNotNull(GuiceLoader.getInjector().getInstance(BaseVisitor.class));
        assertFalse(activity.isFinishing());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
