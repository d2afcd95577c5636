/*
 * Caches user profiles in t_userinfo, one row per user id, with a timestamp of the last write.
 * putData upserts after checking hasUserInfo, and getUserInfo rebuilds a UserInfo from the first
 * matching row.
 */
package com.alnevio.online.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alnevio.online.domain.UserInfo;
import com.alnevio.online.utils.Logger;

import java.util.Calendar;
import java.util.Date;

public class UserInfoSqLiteHelper extends BaseDbHelper { 
 
	/**
	 * A row counts as present only when the first match's t_user_id reads as a positive integer.
	 * Query errors count as absent.
	 */
	private boolean hasUserInfo(long userid) {
		Cursor cursor = null;
		try {
				cursor = select("t_userinfo", null,"t_user_id = "+userid, null, null, null, null);

			if (cursor.moveToFirst()) {
				if (cursor.getInt(cursor.getColumnIndex("t_user_id"))>0) {
					return true;
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * Returns null when no row matches or the read fails.
	 */
	public UserInfo getUserInfo(long userid){
		
		Cursor cursor = null;
		try {
			cursor = select("t_userinfo", null,"t_user_id="+userid, null, null, null, null);
			
			if(cursor.moveToFirst()){
				UserInfo info=new UserInfo();
				info.setSdkUserId(cursor.getInt(cursor.getColumnIndex("t_user_id")));
				info.setAge(cursor.getInt(cursor.getColumnIndex("t_user_age")));
				info.setSex(cursor.getInt(cursor.getColumnIndex("t_user_sex")));
				info.setHeadUrl(cursor.getString(cursor.getColumnIndex("t_head_url")));
				info.setNickName(cursor.getString(cursor.getColumnIndex("t_user_name")));
				info.setSex(cursor.getInt(cursor.getColumnIndex("t_user_sex")));
				return info;
			}
			return null;
			
		} catch (Exception ex) {
			Logger.logException(ex);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;
	}
	
	 public UserInfoSqLiteHelper(Context context) {
			super(context);
	}
	 
	/**
	 * info and its nickname must be non-null, because they are read before the try block. Returns
	 * true when the update changed a row or the insert gave a positive row id.
	 */
	public boolean putData(UserInfo info){
		ContentValues values = new ContentValues();
		long user_id=info.getSdkUserId();
		values.put("t_user_id", user_id);
		values.put("t_user_age", info.getAge());
		values.put("t_head_url",info.getHeadUrl());
		values.put("t_user_name", info.getNickName().toString());
		values.put("t_user_sex",info.getSex());
		
		// Stamps the write time in the yyyy-MM-dd HH:mm:ss form that the base class sets up.
		Date d = Calendar.getInstance().getTime();
		String dStr = null;
		if (d != null) {
			dStr = dateFormat.format(d);
		}
		values.put("t_data", dStr);
		try {
			long result = 0;
			if(hasUserInfo(user_id)){
				result = database.update("t_userinfo", values, "t_user_id = "+user_id, null);
			}else{
				values.put("t_data", dStr);
				result = database.insert("t_userinfo", null, values);
			}
			
			if (result > 0) {
				return true;
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		return false;
 	}

}
