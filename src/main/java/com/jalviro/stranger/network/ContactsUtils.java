package com.jalviro.stranger.network;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jalviro.log.Logger;
import com.jalviro.stranger.model.Contact;
import com.jalviro.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsUtils
{

    public static Map getContacts(Context context)
    {
        HashMap hashmap;
        Cursor cursor;
        hashmap = new HashMap();
        cursor = null;
        try
        {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "sort_key COLLATE LOCALIZED asc");
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    Long long1 = Long.valueOf(cursor.getLong(cursor.getColumnIndex("contact_id")));
                    String s = cursor.getString(cursor.getColumnIndex("data1"));
                    s = getPhoneNumber(s);
                    if (!StringUtils.isEmpty(s))
                    {
                        String s1 = cursor.getString(cursor.getColumnIndex("display_name"));
                        hashmap.put(s,new Contact(long1.longValue(), s1, s));
                    }
                }
            }
        }
        catch (Exception exception)
        {
            Logger.debug("FamiliarStranger", "ContactsUtils getContacts() e | " + exception.toString(), exception);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return hashmap;
    }

    // Strips spaces and keeps the last 11 digits; returns "" unless it is a mobile number
    public static String getPhoneNumber(String s)
    {
        if (StringUtils.isEmpty(s))
        {
            return "";
        }
        String s2;
        try
        {
            int i;
            int j;
            s2 = s.replace(" ", "");
            j = s2.length();
            if (j > 11)
            {
                i = j - 11;
                s2 = s2.substring(i);
            }
            if (!isMobileNo(s2))
            {
                s2 = "";
            }
        }
        catch (Exception exception)
        {
            Logger.debug("FamiliarStranger", "ContactsUtils getPhoneNumber(...) e | " + exception.toString(), exception);
            s2 = "";
        }
        return s2;
    }

    public static boolean isMobileNo(String s)
    {
        if (StringUtils.isEmpty(s))
        {
            return false;
        }
        boolean flag;
        try
        {
            Pattern pattern = Pattern.compile("1\\d{10}$");
            flag = pattern.matcher(s).matches();
        }
        catch (Exception exception)
        {
            Logger.debug("FamiliarStranger", "ContactsUtils isMobileNo(...) e | " + exception.toString(), exception);
            return true;
        }

        return flag;
    }

    public static String toJsonString(Map map)
    {
        String s = "";
        if (map == null || map.size() == 0)
        {
            return "";
        }
        JSONArray jsonarray = new JSONArray();

        Map.Entry entry;
        Contact contactModel;
        JSONObject jsonObject;
        try
        {
            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); jsonarray.put(jsonObject))
            {
                entry = (java.util.Map.Entry)iterator.next();
                jsonObject = new JSONObject();
                contactModel = (Contact)entry.getValue();
                jsonObject.put("name", contactModel.getName());
                jsonObject.put("mobile", contactModel.getPhone());
            }
        }
        catch (Exception exception)
        {
            return s;
        }

        if (jsonarray.length() <= 0)
        {
            return s;
        }
        return jsonarray.toString();
    }
}
