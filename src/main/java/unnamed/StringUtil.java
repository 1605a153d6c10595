/*
 * Treats null, empty and whitespace-only strings alike as blank.
 */
package unnamed;

public class StringUtil {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
