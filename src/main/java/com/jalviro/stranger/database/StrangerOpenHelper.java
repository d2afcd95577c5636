/*
 * SQLiteOpenHelper for the app database. It creates three tables: t_global_data for the key-value
 * store, user_data for saved logins, and t_user keyed by t_ui.
 */
package com.jalviro.stranger.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalviro.log.Logger;

public class StrangerOpenHelper extends SQLiteOpenHelper {
    public StrangerOpenHelper(Context context, String dbxmlName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbxmlName, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.info("FamiliarStranger", "开始创建数据库 -- ");
        // key 数据key value字符串（String）转base64字符串存储 boolean（1,0） int float long  date(格式化)
        db.execSQL("CREATE TABLE IF NOT EXISTS t_global_data(id integer primary key autoincrement," +
                "key varchar,m_str varchar,m_boolean integer(1),m_date datetime,m_int integer,m_long int8, m_float float,data_type integer)");

        db.execSQL("CREATE TABLE IF NOT EXISTS user_data(id integer primary key autoincrement,username varchar,reserved varchar,t_data datetime)");
        // t_user uses the int8 t_ui column itself as the primary key instead of an autoincrement
        // id, so a plain insert with an existing t_ui violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_user(t_ui int8 primary key," +
                "t_birthday varchar,t_headImage varchar," +
                "t_sex integer(1),t_score varchar,t_data datetime,t_scorePerson integer)");
        Logger.info("FamiliarStranger", "创建数据库结束 -- ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade just reruns onCreate. IF NOT EXISTS leaves existing tables and their data
        // untouched and creates only missing ones, so columns added to a CREATE statement never
        // reach an existing table.
        onCreate(db);
    }
}
