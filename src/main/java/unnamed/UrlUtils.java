package unnamed;

public class UrlUtils {

    /** The app of a hybrid URL: ".../Hybird/res/&lt;app&gt;/page.html" gives "&lt;app&gt;". */
    public static String getAppKey(String url) {
        String[] parts = url.split("Hybird/", 2);
        if (parts.length < 2) {
            return url;
        }
        String[] segments = parts[1].split("/");
        return segments.length > 1 ? segments[1] : segments[0];
    }
}
