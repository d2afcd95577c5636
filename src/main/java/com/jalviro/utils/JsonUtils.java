/*
 * Reads typed values out of JSON text or a JSONObject, returning the caller's default whenever the
 * input is empty, a key is absent or a value cannot be read as the type asked for. The String
 * overloads parse the text into a JSONObject and then call the matching JSONObject overload. The
 * int and long variants call the boxed Integer and Long variants. Only JSONException is caught and
 * logged; other exceptions reach the caller.
 */
package com.jalviro.utils;

import android.text.TextUtils;

import com.jalviro.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{
    /**
     * Because the default is a primitive int, the boxed result here is never null and unboxing it
     * cannot fail.
     */
    public static int getIntFromJson(String jsonString, String filedName, int defaultValue)
    {
        return getIntegerFromJson(jsonString, filedName, defaultValue);
    }

    public static int getInt(JSONObject jsonObj, String filedName, int defaultValue)
    {
        return getInteger(jsonObj, filedName, defaultValue);
    }

    public static long getLong(JSONObject jsonObj, String filedName, long defaultValue)
    {
        return getBoxedLong(jsonObj, filedName, defaultValue);
    }

    /**
     * The text is parsed again on every call, so reading several fields this way repeats the
     * parse. Malformed JSON returns defaultValue.
     */
    public static Integer getIntegerFromJson(String jsonString, String filedName, Integer defaultValue)
    {
        Integer ret = defaultValue;
        try
        {
            if (!TextUtils.isEmpty(jsonString))
            {
                JSONObject jsonObj = new JSONObject(jsonString);
                ret = getInteger(jsonObj, filedName, defaultValue);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    /**
     * A null defaultValue is returned as null when the key is missing. org.json's getInt throws
     * for a missing key or a JSON null, and can convert a numeric string or a fractional number to
     * an int.
     */
    public static Integer getInteger(JSONObject jsonObj, String filedName, Integer defaultValue)
    {
        Integer ret = defaultValue;
        try
        {
            if (jsonObj != null && !TextUtils.isEmpty(filedName))
            {
                ret = jsonObj.getInt(filedName);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    /**
     * Works like getInteger, using getLong for the lookup.
     */
    public static Long getBoxedLong(JSONObject jsonObj, String filedName, Long defaultValue)
    {
        Long ret = defaultValue;
        try
        {
            if (jsonObj != null && !TextUtils.isEmpty(filedName))
            {
                ret = jsonObj.getLong(filedName);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    /**
     * org.json's getString returns the text form of non-string values, so a stored number 5 comes
     * back as "5" rather than the default.
     */
    public static String getString(JSONObject jsonObj, String filedName, String defaultValue)
    {
        String ret = defaultValue;
        try
        {
            if (jsonObj != null && !TextUtils.isEmpty(filedName))
            {
               ret = jsonObj.getString(filedName);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    /**
     * A malformed string and a missing or non-array field both return defaultValue.
     */
    public static JSONArray getJsonArrayFromJson(String jsonString, String filedName, JSONArray defaultValue)
    {
        JSONArray ret = defaultValue;
        try
        {
            if (!TextUtils.isEmpty(jsonString))
            {
                JSONObject jsonObj = new JSONObject(jsonString);
                ret = getJsonArray(jsonObj, filedName, defaultValue);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    public static JSONArray getJsonArray(JSONObject jsonObj, String filedName, JSONArray defaultValue)
    {
        JSONArray ret = defaultValue;
        try
        {
            if (jsonObj != null && !TextUtils.isEmpty(filedName))
            {
                ret = jsonObj.getJSONArray(filedName);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }

    /**
     * A field that is absent, or present but not an object, returns defaultValue.
     */
    public static JSONObject getJsonObject(JSONObject jsonObj, String filedName, JSONObject defaultValue)
    {
        JSONObject ret = defaultValue;
        try
        {
            if (jsonObj != null && !TextUtils.isEmpty(filedName))
            {
                ret = jsonObj.getJSONObject(filedName);
            }
        }
        catch (JSONException e)
        {
            Logger.debug("UtilsLibrary", "JSONUtils get err|" + e.toString(), e);
        }

        return ret;
    }
}
