/*
 * Reads and writes cached user profiles in the t_user table, one row per uid in t_ui. getUser
 * rebuilds a UserInfo2 from the first matching row, and saveUser uses hasUser to decide between
 * updating that row and inserting a new one. Every method catches its own exceptions and logs
 * them, returning null or false instead of throwing.
 */
package com.jalviro.stranger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalviro.log.Logger;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.type.Gender;

public class UserInfoDao extends BaseSqLiteHelper {

    public UserInfoDao(Context context) {
        super(context);
    }

    public UserInfo2 getUser(long uid) {
        Cursor cursor = null;
        UserInfo2 data = null;
        try {
            // The uid is a long concatenated into the selection; only the first matching row is
            // read.
            cursor = query("t_user", null, "t_ui=" + uid, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                data = new UserInfo2();
                data.setUid(cursor.getLong(cursor.getColumnIndex("t_ui")));
                data.setBirthday(cursor.getString(cursor.getColumnIndex("t_birthday")));
                // The head column holds the JSON text written by saveUser and is passed to
                // ImageInfo's string constructor.
                data.setHead(new ImageInfo(cursor.getString(cursor.getColumnIndex("t_headImage"))));
                data.setScore(cursor.getString(cursor.getColumnIndex("t_score")));
                data.setScorePerson(cursor.getInt(cursor.getColumnIndex("t_scorePerson")));
                data.setSex(Gender.fromCode(cursor.getInt(cursor.getColumnIndex("t_sex"))));
            }
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "UserInfoSqLiteHelper getData(...) err|" + e.toString(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Null when no row matches or reading failed.
        return data;
    }

    public boolean saveUser(UserInfo2 data) {
        // data must not be null, because getUid runs before the try block; a null head or sex
        // fails inside it and returns false.
        long uid = data.getUid();
        boolean hasLocal = hasUser(uid);
        try {
            ContentValues values = new ContentValues();
            values.put("t_birthday", data.getBirthday());
            values.put("t_headImage", data.getHead().toJsonString());
            values.put("t_score", data.getScore());
            values.put("t_scorePerson", data.getScorePerson());
            values.put("t_sex", data.getSex().getCode());
            // t_data records the time of each write in milliseconds.
            values.put("t_data", System.currentTimeMillis());
            long ret;
            if (hasLocal) {
                // The key column is not put on update, so the existing row keeps its uid.
                ret = this.database.update("t_user", values,
                        "t_ui = ?", new String[]{"" + uid});
            } else {
                values.put("t_ui", uid);
                ret = this.database.insert("t_user", null, values);
            }
            // update returns the number of rows changed and insert returns the new row id or -1,
            // so a result above 0 means the write took effect.
            if (ret > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "UserInfoSqLiteHelper putData(...) err|" + e.toString(), e);
        }
        return false;
    }

    public boolean hasUser(long uid) {
        Cursor cursor = null;
        try {
            // Only whether a row exists matters; the cursor is always closed in finally.
            cursor = query("t_user", null, "t_ui=?",
                    new String[]{"" + uid}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "UserInfoSqLiteHelper hasData(...) err|" + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

}
