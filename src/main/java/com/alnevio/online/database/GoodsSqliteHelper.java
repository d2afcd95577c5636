/*
 * Stores goods records for the signed-in user in the t_goods table. Reads filter on the user id
 * from the current session and rebuild a Goods object from each row. putGoods looks for an
 * existing row by user and goods id, then either inserts or hands off to updataGoods. Errors are
 * logged rather than thrown, so reads return the rows gathered so far, and only updataGoods
 * reports failure through its result.
 */
package com.alnevio.online.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.domain.Goods;
import com.alnevio.online.type.GoodsType;
import com.alnevio.online.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GoodsSqliteHelper extends BaseDbHelper {  
	public GoodsSqliteHelper(Context context) {
		super(context);
	} 
	
	/**
	 * Returns every stored goods row for the session user, mapping the stored type number through
	 * GoodsType.createShopType. The list is empty when there are no rows or the query fails.
	 */
	public List getGoodsList() {
	    Cursor cursor = null;
	    List list = new ArrayList();
		try {
			// The user id is written straight into the SQL text, giving for example t_user_id=42.
			String whereStr ="t_user_id="+ SessionManager.getInstance().getSdkUser().getSdkUserId();	
			cursor = select("t_goods",new String[]{"t_goods_id","t_user_id", "t_goods_type","t_goods_address"},whereStr,null,null, null,null);
			
			while(cursor.moveToNext()){    
			 	long uid=cursor.getLong(cursor.getColumnIndex("t_user_id"));    
			 	long g_id=cursor.getLong(cursor.getColumnIndex("t_goods_id"));  
			 	int type = cursor.getInt(cursor.getColumnIndex("t_goods_type"));
			 	String url = cursor.getString(cursor.getColumnIndex("t_goods_address"));  
			 	GoodsType goodsType = GoodsType.createShopType(type);
			 	list.add(new Goods(uid, goodsType, g_id,url));
		 	}
		} catch (Exception ex) {
			Logger.logException(ex);
		}  finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}		
		return list;
	}
	
	/**
	 * Uses the same mapping as getGoodsList, narrowed to one type number. For example, user 42 and
	 * type 3 give the filter t_user_id=42 and t_goods_type=3.
	 */
	public List getGoodsListByGoodType(int goodstype){
		Cursor cursor = null;
	    List list = new ArrayList();
		try {
			String whereStr ="t_user_id="+ SessionManager.getInstance().getSdkUser().getSdkUserId()+" and "+"t_goods_type="+goodstype;	
			cursor = select("t_goods",new String[]{"t_goods_id","t_user_id", "t_goods_type","t_goods_address"},whereStr,null,null, null,null);
			while(cursor.moveToNext()){    
			 	long uid=cursor.getLong(cursor.getColumnIndex("t_user_id"));    
			 	long g_id=cursor.getLong(cursor.getColumnIndex("t_goods_id"));  
			 	int type = cursor.getInt(cursor.getColumnIndex("t_goods_type"));
			 	String url = cursor.getString(cursor.getColumnIndex("t_goods_address"));  
			 	GoodsType goodsType = GoodsType.createShopType(type);
			 	list.add(new Goods(uid, goodsType, g_id,url));
		 	}
		} catch (Exception ex) {
			Logger.logException(ex);
		}  finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}		
		return list;
	}
	
	/**
	 * Looks up by the user id stored in the goods object itself, not by the session user that
	 * putGoods uses.
	 */
	public boolean hasGoods(Goods goods) {
		return hasGoods(goods.getUserId(), ""+goods.getGoodsId());
	}
	
	/**
	 * A lookup error is logged and counts as no match.
	 */
	private boolean hasGoods(long userId, String goodsId) {
		Cursor cursor = null;
		try {
			cursor = select("t_goods", null,"t_user_id = ? and t_goods_id = ?",new String[]{""+userId,goodsId}, null, null, null);
			return cursor.getCount() > 0;
		} catch (Exception ex) {
			Logger.logException(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * Upsert keyed by session user and goods id: a missing row is inserted, and an existing one is
	 * rewritten by updataGoods. Null goods are ignored.
	 */
	public synchronized void putGoods(Goods goods){
		if(goods!=null){
			try {
				long userid=SessionManager.getInstance().getSdkUser().getSdkUserId();
				ContentValues values = new ContentValues();
				if(!hasGoods(userid, ""+goods.getGoodsId())){
					values.put("t_goods_id",goods.getGoodsId());
					values.put("t_user_id",userid);
					values.put("t_goods_type", goods.getGoodsType().getValue());
					values.put("t_goods_address",goods.getGoodsAddress());
					database.insert("t_goods", null, values);
				}else{
					updataGoods(goods);
				}
			} catch (Exception ex) {
				Logger.logException(ex);
			}
		}
	}
	
	/**
	 * Rewrites all four columns of the row that matches the session user and goods id. Returns
	 * true only when at least one row changed, and false when none matched or the update threw.
	 */
	public boolean updataGoods(Goods goods){
		try {
			long userid=SessionManager.getInstance().getSdkUser().getSdkUserId();
			ContentValues values = new ContentValues();
			values.put("t_goods_id",goods.getGoodsId());
			values.put("t_user_id",userid);
			values.put("t_goods_type", goods.getGoodsType().getValue());
			values.put("t_goods_address",goods.getGoodsAddress());
			long result = database.update("t_goods", values, "t_user_id = ? and t_goods_id = ?", new String[]{""+userid,""+goods.getGoodsId()});
			return result > 0 ? true : false;
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		return false;
	}
}
