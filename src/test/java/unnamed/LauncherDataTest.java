/*
 * Tests the launcher data path and guest sharing. Saving apps and posters through LauncherManager
 * must reach the callback registered on the application, and clearing the data must reach it
 * again. A guest visitor must restore the apps it saved. Visitor.share must show the panel and
 * then send a decoded bitmap when the image URI points to a readable PNG, or only the text when
 * the file does not exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.belnevia.widget.poster.Poster;
import com.belnevia.wisedu.bean.Visitor;
import com.belnevia.wisedu.bean.Visitor_;
import com.belnevia.wisedu.bean.launcher.UriMatch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import testsupport.AppTest;

public class LauncherDataTest extends AppTest {

    private static AppInfo app(String title) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.openUrl = "scc://launcher/" + title;
        return info;
    }

    @Test
    public void appTableChangesReloadTheLauncher() {
        AtomicReference<List<AppInfo>> apps = new AtomicReference<List<AppInfo>>();
        AtomicReference<List<Poster>> posters = new AtomicReference<List<Poster>>();
        // The callback's lists land in AtomicReferences, so the test can read them after waitFor
        // instead of depending on when the callback runs.
        app().registerLauncherCallback((a, p) -> {
            apps.set(a);
            posters.set(p);
        });
        Poster poster = new Poster();
        poster.imageUrl = "http://localhost/p.png";
        LauncherManager.saveLocalPoster(app(), new ArrayList<Poster>(Arrays.asList(poster)));
        LauncherManager.saveLocalApps(app(), new ArrayList<AppInfo>(Arrays.asList(app("library"), app().createMoreAppItem())));
        // Expects exactly two entries, the saved app and the more-app item, which the next
        // assertions check in that order.
        waitFor(() -> apps.get() != null && apps.get().size() == 2);
        assertEquals("library", apps.get().get(0).title);
        assertEquals(UriMatch.getBizUri("app"), apps.get().get(1).openUrl);
        assertEquals("http://localhost/p.png", posters.get().get(0).imageUrl);

        LauncherManager.clearLocalData(app());
        // After clearing, one app is still delivered but no poster.
        waitFor(() -> apps.get().size() == 1 && posters.get().isEmpty());
    }

    @Test
    public void guestAppsAreKeptInAFile() {
        Visitor visitor = Visitor_.getInstance_(app());
        // Logging out, with null as the argument, makes the visitor a guest; the save and restore
        // calls below rely on that state.
        AuthHelper.getInstance(app()).logout(null);
        waitFor(visitor::isGuest);
        visitor.saveLocalApps(new ArrayList<AppInfo>(Arrays.asList(app("library"))));
        assertEquals("library", visitor.restoreLocalApps().get(0).title);
    }

    @Test
    public void shareSendsTheImageOrJustTheText() throws Exception {
        File png = new File(app().getFilesDir(), "share.png");
        // A 4x4 PNG is written so that the first share has a real image; its width, 4, appears in
        // the expected "a with 4".
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        List<String> calls = new ArrayList<String>();
        ShareCallback panel = new ShareCallback() {
            @Override
            public void share(String title, String openUrl, String showUrl, Bitmap image, String targetUrl) {
                calls.add(title + " with " + image.getWidth());
            }

            @Override
            public void share(String title, String openUrl, String showUrl, String targetUrl) {
                calls.add(title);
            }

            @Override
            public void show() {
                calls.add("panel");
            }
        };
        Visitor visitor = Visitor_.getInstance_(app());
        visitor.share(panel, "a", "scc://launcher/a", png.toURI().toString(), "t");
        // none.png is never written, so this share is expected to fall back to the text-only
        // overload.
        visitor.share(panel, "b", "scc://launcher/b", new File(png.getParent(), "none.png").toURI().toString(), "t");
        waitFor(() -> calls.size() == 4);
        // Both "panel" entries come before either share, so the panel is shown for each call
        // before any content is handed over.
        assertEquals(Arrays.asList("panel", "panel", "a with 4", "b"), calls);
    }
}
