/*
 * Process-wide wrapper around one Gson instance, which is thread-safe and so reused for every
 * parse.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonParser {
    private static final JsonParser instance = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
