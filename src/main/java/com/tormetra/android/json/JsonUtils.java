/*
 * Static helpers that read one value from an org.json object or array without throwing, and return
 * null instead of a default. Objects and arrays come from the opt methods. Strings and longs check
 * for presence and JSON null first, so a stored null never becomes text or a number.
 */
package com.tormetra.android.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reading of org.json values: a missing key, a JSON null, a value of another type or a
 * null container all give null.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json != null ? json.optJSONObject(key) : null;
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array != null ? array.optJSONObject(index) : null;
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json != null ? json.optJSONArray(key) : null;
    }

    public static String getString(JSONObject json, String key) {
        // optString alone gives an empty string for a missing key, so this check is what lets a
        // caller tell a missing value from an empty one.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    public static Long getLong(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        // A number such as 3.7 is truncated to 3. Text such as "42" is parsed, while "4.2" or
        // "abc" gives null.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
