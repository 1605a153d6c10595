/*
 * Robolectric tests that drive DetailActivity's device bridge the way a hybrid page script would:
 * location and city lookup, in-app map markers and walking routes, hand-off to an external map
 * app, camera, album and sound recording, QR decoding and signature capture. Each test builds a
 * page with page(), calls bridge methods directly and then checks either the activity the page
 * started or the javascript: URL last loaded into its WebView, read through js(). Results of
 * started activities are fed back with receiveResult, while child() and back() run a child screen
 * and return its result. The CityGeocoder shadow makes city lookups answer from a static list the
 * tests assign.
 */
package com.belnevia.jslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.belnevia.jslibrary.decode.Decoding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wisedu.oa.SignDocActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Hybrid page bridge: location, maps, camera/album/sound, QR codes, signing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DetailActivityDeviceTest.CityGeocoder.class)
public class DetailActivityDeviceTest extends AppTest {

    /**
     * Shadow for Geocoder installed by the class's Config: it reports that a geocoder is present
     * and returns whatever list answer holds, which starts out empty.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> answer = Arrays.asList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return answer;
        }
    }

    /**
     * Extras come as key, value pairs, so the count must be even; each page loads a blank page
     * with title t unless the extras override those keys.
     */
    private static DetailActivity page(String... extras) {
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("html", "about:blank").putExtra("titletext", "t");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String js(DetailActivity page) {
        waitFor(() -> true);
        // Bridge methods answer by loading a javascript: URL, so the last loaded URL is the page
        // callback being checked.
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    private static Location fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void locationComesFromTheLocationManager() {
        // Shadow of the system location manager, used to switch providers on and off and to plant
        // last known fixes.
        ShadowLocationManager lm = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        DetailActivity page = page();
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        page.getXY("xy");
        // With GPS off, getXY sends the user to the location settings screen instead of answering
        // the page.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        page.getXY("xy");
        js(page);
        // GPS is on but there is no fix yet, so the page shows its location failure toast, and
        // getCityName passes the string null to the callback.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        page.getCityName("city");
        assertEquals("javascript:city('null')", js(page));

        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 32.06, 118.79));
        page.getXY("xy");
        // A GPS fix is reported latitude first, each value multiplied by 1E6 and printed as a Java
        // double, e.g. 32.06 * 1E6 concatenated as text.
        assertEquals("javascript:xy('" + 32.06 * 1E6 + "','" + 118.79 * 1E6 + "')", js(page));
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 32.05, 118.78));
        page.getXY("xy");
        // Once a network fix also exists, that fix is answered instead and the order flips:
        // longitude 118.78 first, then latitude 32.05, with no scaling.
        assertEquals("javascript:xy('118.78','32.05')", js(page));

        Address address = new Address(Locale.CHINA);
        address.setLocality("南京市");
        // The shadow geocoder now returns one address, and its locality becomes the city
        // callback's argument.
        CityGeocoder.answer = Arrays.asList(address);
        page.getCityName("city");
        assertEquals("javascript:city('南京市')", js(page));
    }

    /**
     * Builds the map screen from the intent the page last started and returns its map so overlays
     * and target can be checked.
     */
    private static BaiduMap mapOf(DetailActivity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        waitFor(() -> true);
        return ((MapView) activity.findViewById(R.id.baidu_mapView)).getMap();
    }

    @Test
    public void mapsShowMarkersAndWalkingRoutes() {
        DetailActivity page = page();
        // Annotations are longitude:latitude strings; the second marker lands at latitude 32.05,
        // and the map target takes the first point's longitude 118.78.
        page.mapShowAnnotations(new String[] { "118.78:32.04", "118.79:32.05" });
        BaiduMap map = mapOf(page);
        assertEquals(2, map.getOverlays().size());
        assertEquals(32.05, ((MarkerOptions) map.getOverlays().get(1)).getPosition().latitude, 0);
        assertEquals(118.78, map.getTarget().longitude, 0);
        // A null annotation list only shows the no-overlay toast.
        page.mapShowAnnotations(null);
        assertEquals("无覆盖物", ShadowToast.getTextOfLatestToast());

        // Navigation points are latitude:longitude:name, the reverse of annotations; the route is
        // drawn as one polyline whose second point is the destination.
        page.mapNavigation("32.04:118.78:A", "32.06:118.80:B");
        map = mapOf(page);
        PolylineOptions route = (PolylineOptions) map.getOverlays().get(0);
        assertEquals(32.06, route.getPoints().get(1).latitude, 0);
        // The target matches the midpoint latitude, (32.04 + 32.06) / 2 = 32.05, compared within
        // 1e-9 because the double sum is not exact.
        assertEquals(32.05, map.getTarget().latitude, 1e-9);
        // An origin with empty coordinates draws no overlay and shows the no-result toast.
        page.mapNavigation("::A", "32.06:118.80:B");
        assertTrue(mapOf(page).getOverlays().isEmpty());
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void naviNeedsTheBaiduMapApp() {
        DetailActivity page = page();
        page.naviNavigation("32.04:118.78:A", "32.06:118.80:B");
        // Without the map app installed, the page first asks in a dialog; confirming starts a view
        // of an http URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("http", shadowOf(page).getNextStartedActivity().getData().getScheme());

        // Installing a package under the map app's name makes the page start a walking-route
        // intent addressed to that package instead of asking.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.versionCode = 800;
        shadowOf(app().getPackageManager()).installPackage(baiduMap);
        page.naviNavigation("32.04:118.78:A", "32.06:118.80:B");
        Intent walk = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", walk.getPackage());
        assertTrue(walk.getDataString().contains("mode=walking"));
        // The destination longitude 118.80 appears as 118.8, so coordinates pass through a number
        // rather than being copied as text.
        assertTrue(walk.getDataString().contains("origin=latlng:32.04,118.78|name:A&destination=latlng:32.06,118.8|name:B"));
    }

    /** The camera writes its picture where the intent says, through the app's file provider. */
    private static File shot(Intent capture) throws Exception {
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Opening an output stream on the URI and closing it creates an empty file there, as a
        // camera would.
        app().getContentResolver().openOutputStream(uri).close();
        // The URI's path is resolved against the app's files directory so the test holds the same
        // file the page will report.
        return new File(app().getFilesDir(), uri.getPath());
    }

    @Test
    public void cameraAlbumAndRecordReachThePage() throws Exception {
        // The xs and ys extras are the coordinates that picGetAdress passes back to the page.
        DetailActivity page = page("xs", "1.5", "ys", "2.5");
        page.picGetAdress("where");
        assertEquals("javascript:where('1.5','2.5')", js(page));

        page.callSysCamera("photo");
        IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        File shot = shot(capture.intent);
        // A null result intent is enough: the picture is taken from the output URI, and its file
        // path goes to the photo callback.
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals("javascript:photo('" + shot.getPath() + "')", js(page));

        // A second argument of 0 makes the page follow the capture with a crop request; the
        // cropped bitmap from the data extra is saved and its path passed to callSys.
        page.callSysCamera("photo", "0");
        capture = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Pulls the path out of the callSys callback so the saved file can be checked to be
        // non-empty.
        String saved = js(page).replaceAll("^javascript:callSys\\('(.*)'\\)$", "$1");
        assertTrue(saved, new File(saved).length() > 0);

        // With argument 1, a cancelled capture starts the camera again as a plain activity, and a
        // successful one opens the lost-and-found page carrying the photo's file URI.
        page.callSysCamera("other", "1");
        capture = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivity().getAction());
        page.callSysCamera("other", "1");
        capture = shadowOf(page).getNextStartedActivityForResult();
        shot = shot(capture.intent);
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent lostFound = shadowOf(page).getNextStartedActivity();
        assertTrue(lostFound.getStringExtra("html").endsWith("/lostfound/www/zl.html"));
        assertEquals(Uri.fromFile(shot), lostFound.getParcelableExtra("photoUrl"));

        // Inserts a media row so the album result has a DATA path, then creates that file on disk
        // so the pick exists.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
        Uri picked = page.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Cursor cursor = page.getContentResolver().query(picked, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        cursor.moveToFirst();
        File pick = new File(cursor.getString(0));
        pick.getParentFile().mkdirs();
        assertTrue(pick.createNewFile());
        page.callSysAlbum("album");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("javascript:album('" + pick + "')", js(page));
        // A cursor whose DATA string is null; after picking it, the last loaded URL is still the
        // earlier pick's callback.
        shadowOf(page.getContentResolver()).setCursor(Uri.parse("content://nodata/1"), new BaseCursor() {
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return null;
            }
        });
        page.callSysAlbum("album");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nodata/1")));
        assertEquals("javascript:album('" + pick + "')", js(page));

        // The recorder's result URI reaches callRecord unchanged, as its content URI string.
        page.startSoundRecord();
        Intent record = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.getAction());
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/3")));
        assertEquals("javascript:callRecord('content://media/external/audio/media/3')", js(page));
    }

    /** Runs the child screen the page started, lets it finish, and hands its result back to the page. */
    private static Activity child(DetailActivity page, Class<? extends Activity> type) {
        // Checks that the page's next start-for-result targets the expected class, so a wrong
        // screen fails here rather than later.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void back(DetailActivity page, Activity child) {
        assertTrue(child.isFinishing());
        // The child must already be finishing; its result code and intent go back to the page,
        // matched by the child's own intent, which is the one the page started it with.
        shadowOf(page).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Fills the decoder's pending camera output with a 200 by 200 PNG: white, with the given text
     * drawn as a QR code, or left blank when text is null.
     */
    private static void qrPhoto(Activity decoding, String text) throws Exception {
        IntentForResult capture = shadowOf(decoding).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    photo.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = decoding.getContentResolver().openOutputStream(uri)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(decoding).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void twoDimensionDecodesTheCamerasQrCode() throws Exception {
        DetailActivity page = page();
        page.twoDimension("qr");
        // as Android does for apps that target API 24 and later
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        Activity decoding;
        try {
            decoding = child(page, Decoding.class);
        } finally {
            // Restored in finally so the strict policy does not outlive this step even when
            // building the child throws.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        qrPhoto(decoding, "http://campus/app?id=42");
        back(page, decoding);
        assertEquals("javascript:qr('http://campus/app?id=42')", js(page));

        page.twoDimension("qr");
        decoding = child(page, Decoding.class);
        qrPhoto(decoding, null);
        // A blank photo decodes to nothing, which leaves the decoder's result code cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(decoding).getResultCode());
    }

    @Test
    public void signDocReturnsTheSignatureImage() {
        DetailActivity page = page();
        page.signDoc("signed");
        Activity sign = child(page, SignDocActivity.class);
        // The signing screen's content root holds the drawing pad at child 0 and the confirm
        // button at child 1.
        ViewGroup pad = (ViewGroup) ((ViewGroup) sign.findViewById(android.R.id.content)).getChildAt(0);
        // A press at (10,10) and a move to (90,60) draw one stroke so the saved signature image is
        // non-empty.
        pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 90, 60, 0));
        pad.getChildAt(1).performClick();
        back(page, sign);
        String path = shadowOf(sign).getResultIntent().getStringExtra("result");
        assertTrue(new File(path).length() > 0);
        assertEquals("javascript:signed('" + path + "')", js(page));

        page.signDoc("signed");
        sign = child(page, SignDocActivity.class);
        // Backing out leaves no result intent, and the page callback then receives an empty
        // string.
        sign.onBackPressed();
        back(page, sign);
        assertNull(shadowOf(sign).getResultIntent());
        assertEquals("javascript:signed('')", js(page));
    }
}
