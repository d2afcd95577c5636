/*
 * Null-tolerant readers for org.json objects that return the given default when the object is
 * null, the key is empty or the lookup throws. There is also a serializer from a long array to
 * JSON array text.
 */
package com.alnevio.online.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static int optInt(JSONObject object, String key, int defaultValue) {
        return optInteger(object, key, Integer.valueOf(defaultValue));
    }

    public static long optLong(JSONObject object, String key, long defaultValue) {
        return optLongObject(object, key, Long.valueOf(defaultValue));
    }

    public static Integer optInteger(JSONObject object, String key, Integer defaultValue) {
        Object result = defaultValue;
        if (object != null) {
            result = defaultValue;
            if (!StringUtils.isEmpty(key)) {
                Integer value;
                try {
                    // getInt throws JSONException for a missing key or a value that cannot be read
                    // as a number, and that case becomes the default.
                    value = Integer.valueOf(object.getInt(key));
                } catch (JSONException e) {
                    value = defaultValue;
                }

                result = value;
            }
        }

        return (Integer) result;
    }

    public static Long optLongObject(JSONObject object, String key, Long defaultValue) {
        Object result = defaultValue;
        if (object != null) {
            result = defaultValue;
            if (!StringUtils.isEmpty(key)) {
                try {
                    // On failure defaultValue keeps its passed-in value, so the default is still
                    // returned. Unlike the int and string readers, this one also prints the stack
                    // trace.
                    defaultValue = object.getLong(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                result = defaultValue;
            }
        }

        return (Long) result;
    }

    public static String optString(JSONObject object, String key, String defaultValue) {
        Object result = defaultValue;
        if (object != null) {
            result = defaultValue;
            if (!StringUtils.isEmpty(key)) {
                String value;
                try {
                    // getString renders non-string values as text, so 42 becomes "42". A missing
                    // key throws and yields the default.
                    value = object.getString(key);
                } catch (JSONException e) {
                    value = defaultValue;
                }

                result = value;
            }
        }

        return (String) result;
    }

    public static String toJsonArray(long[] values) {
        String json;
        // A null array returns null rather than "[]", while an empty array returns "[]".
        if (values != null) {
            JSONArray array = new JSONArray();
            long[] items = values;
            int length = values.length;

            for (int i = 0; i < length; ++i) {
                long value = items[i];
                array.put(value);
            }

            json = array.toString();
        } else {
            json = null;
        }

        return json;
    }
}
