/*
 * Shared base for the table helpers. Each instance opens its own StrangerOpenHelper on Stranger.db
 * at schema version 1 and keeps the writable database in a field that subclasses use directly.
 */
package com.jalviro.stranger.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;

class BaseSqLiteHelper {
    protected StrangerOpenHelper helper;
    protected Context context;
    protected SimpleDateFormat dateFormat;
    protected SQLiteDatabase database;
    protected boolean closed = false;

    public BaseSqLiteHelper(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper = new StrangerOpenHelper(context, "Stranger.db", null, 1);
        try {
            // If opening fails, the error is only printed and database stays null. Later calls
            // then throw NullPointerException inside the subclasses' try blocks.
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public void close() {
        // closed becomes true only after both closes complete, so close can be retried after a
        // failure and does nothing once it has succeeded.
        if (!closed) {
            try {
                if (helper != null) helper.close();
                if (database != null) database.close();
                closed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }


}
