/*
 * Stores saved logins in the user_data table: a user name, a value encrypted through CipherUtils,
 * and a last-saved time. putUser upserts by checking hasUser first, getUsers lists accounts newest
 * first and decrypts the stored value, and removeUser deletes by name. Database errors are logged
 * through Logger.debug and come back as false or a possibly partial list rather than being thrown.
 */
package com.jalviro.stranger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalviro.log.Logger;
import com.jalviro.stranger.model.Account;
import com.jalviro.utils.CipherUtils;
import com.jalviro.utils.StringUtils;

import java.util.ArrayList;

public class AccountSqLiteHelper extends BaseSqLiteHelper {

    public AccountSqLiteHelper(Context context) {
        super(context);
    }

    /**
     * Any row matching the name counts. A failed query logs and reads as false, which makes
     * putUser insert instead of update.
     */
    private boolean hasUser(String userName) {
        Cursor cursor = null;
        try {
            String whereClause = "username=?";
            cursor = query("user_data", null, whereClause, new String[]{userName}, null, null, null);
            if (cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "AccountSqLiteHelper hasData(...) err|" + e.toString(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return false;
    }

    public ArrayList getAllUsers(){
        return getUsers(-1);
    }

    /**
     * A maxCount of -1 means no LIMIT clause; any other value becomes the LIMIT string. For
     * example, 5 returns the five accounts saved most recently by t_data.
     */
    public ArrayList getUsers(int maxCount) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            String orderBy = "t_data desc";
            cursor = query("user_data", null, null, null, null, null, orderBy,
                    maxCount == -1 ? null : "" + maxCount);
            while (cursor.moveToNext()) {
                String userName = cursor.getString(cursor.getColumnIndex(AccountInfo.USERNAME));
                String reserved = null;
                // A value that fails to decrypt is dropped silently: the row is still listed, and
                // its Account gets null instead.
                try {
                    String encrypted = cursor.getString(cursor.getColumnIndex(AccountInfo.RESERVED));
                    if (!StringUtils.isEmpty(encrypted)) {
                        reserved = CipherUtils.decrypt(encrypted, AccountInfo.RESERVED_SALT);
                    } else {
                        reserved = null;
                    }
                } catch (Exception e) {
                }
                Account account = new Account(userName, reserved);
                arrayList.add(account);
            }
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "AccountSqLiteHelper putData(...) err|" + e.toString(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns true only when the name is non-blank and at least one row was deleted. Every row
     * with that name is removed.
     */
    public boolean removeUser(String userName) {
        boolean result = false;
        if (userName != null && userName.trim().length() != 0) {
            result = true;
            long queryResult = -1;
            try {
                String whereClause = AccountInfo.USERNAME + "=?";
                String[] whereArgs = new String[]{userName};
                queryResult = database.delete("user_data", whereClause, whereArgs);
            } catch (Exception e) {
                Logger.debug("FamiliarStranger", "AccountSqLiteHelper removeUser(...) err|" + e.toString(), e);
            }
            if (queryResult <= 0) {
                result = false;
            }
        }
        return result;
    }

    public boolean putUser(String userName, String userPwd) {
        ContentValues values = new ContentValues();
        values.put(AccountInfo.USERNAME, userName);
        // the password is kept encrypted in the reserved column
        if (!StringUtils.isEmpty(userPwd)) {
            try {
                userPwd = CipherUtils.encrypt(userPwd, AccountInfo.RESERVED_SALT);
                values.put(AccountInfo.RESERVED, userPwd);
            } catch (Exception ignore) {
            }
        }
        // The save time in milliseconds drives the newest-first order in getUsers.
        values.put(AccountInfo.DATA, System.currentTimeMillis());

        boolean result = false;
        long queryResult = -1;
        // The result depends on the row count: update returns the number of rows changed, and
        // insert returns the new row id or -1, so only a positive value gives true.
        if (hasUser(userName)) {
            try {
                queryResult = database.update("user_data", values, AccountInfo.USERNAME + "=?", new String[]{userName});
            } catch (Exception e) {
                Logger.debug("FamiliarStranger", "AccountSqLiteHelper putData(...) err|" + e.toString(), e);
            }
        } else {
            try {
                queryResult = database.insert("user_data", null, values);
            } catch (Exception e) {
                Logger.debug("FamiliarStranger", "AccountSqLiteHelper putData(...) err|" + e.toString(), e);
            }
        }
        if (queryResult > 0) {
            result = true;
        }
        return result;
    }

    interface AccountInfo {
        String RESERVED_SALT = "FamiliarStranger";
        String USERNAME = "username";
        String RESERVED = "reserved";
        String DATA = "t_data";
    }
}
