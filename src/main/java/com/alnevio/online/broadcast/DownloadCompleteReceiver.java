/*
 * Stores a successfully downloaded goods item for the logged-in user and announces it to goods
 * listeners. For a positive download id, DownloadHelper must report success, and the type, id and
 * URL come from GlobalDataManager under keys ending in that download id. Otherwise they come from
 * the intent's downUrl, shopType and shopId extras. Either path writes a Goods row through
 * GoodsSqliteHelper, then calls onAddGoods on each listener from SessionManager.
 */
package com.alnevio.online.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alnevio.SocialManager;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.database.GoodsSqliteHelper;
import com.alnevio.online.domain.Goods;
import com.alnevio.online.interfaces.OnGoodsChangeListener;
import com.alnevio.online.type.GoodsType;
import com.alnevio.online.utils.DownloadHelper;
import com.alnevio.online.utils.GlobalDataManager;
import com.alnevio.online.utils.LogUtils;
import com.alnevio.online.utils.StringUtils;

import java.util.ArrayList;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	private GoodsSqliteHelper goodsHelper;
	private DownloadHelper downloadHelper;
	private GlobalDataManager prefs;

	public DownloadCompleteReceiver(Context context) {
		goodsHelper = new GoodsSqliteHelper(context);
		downloadHelper = new DownloadHelper(context);
		prefs = GlobalDataManager.getInstance(context);
	}
	
	/**
	 * Closes goodsHelper, which onReceive still calls putGoods on, so this belongs after the
	 * receiver stops getting broadcasts.
	 */
	public void release() {
		goodsHelper.close();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.logDebug("DownloadCompleteReceiver:" + intent.getAction());
        // Below API 9 nothing at all happens, including the extras fallback, because the whole
        // body sits inside this check.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD) {
	        long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
	        // The extra defaults to -1 when absent, so zero or negative ids go to the extras path
	        // below.
	        if(downID > 0) {
	        	if(downloadHelper.getStatus(downID) == DownloadManager.STATUS_SUCCESSFUL) {
	        		GoodsType type = GoodsType.createShopType(prefs.getInt("down int" + downID, -1));
	        		// Goods of unknown type are neither stored nor announced.
	        		if(type != GoodsType.UNKNOW) {
	        			long id =  prefs.getLong("down long" + downID, -1L);
	        			String downUrl = prefs.getString("down str" + downID, "");
	        			long loginUserId = SocialManager.getLoginUserId();
	            		Goods goods = new Goods(loginUserId ,type, id, downUrl);
	    				// The row is written before any listener hears of it.
	    				goodsHelper.putGoods(goods);
	    				ArrayList<OnGoodsChangeListener> listeners = SessionManager.getInstance().getFriendList();
	    				for(OnGoodsChangeListener listener : listeners) {
	    					listener.onAddGoods(type, id, downUrl);
	    				}
	        		}
	        	}
	        }else {
		        String downUrl = intent.getStringExtra("downUrl");
		    	if(!StringUtils.isEmpty(downUrl)) {
		    		GoodsType type = GoodsType.createShopType(intent.getIntExtra("shopType", -1));
		    		if(type != GoodsType.UNKNOW) {
		    			long id =  intent.getLongExtra("shopId", -1L);
		    			// Unlike the download path, this path also requires a positive goods id.
		    			if(id > 0) {
		    				long loginUserId = SocialManager.getLoginUserId();
		    				Goods goods = new Goods(loginUserId ,type, id, downUrl);
		    				goodsHelper.putGoods(goods);
		    				ArrayList<OnGoodsChangeListener> listeners = SessionManager.getInstance().getFriendList();
		    				for(OnGoodsChangeListener listener : listeners) {
		    					listener.onAddGoods(type, id, downUrl);
		    				}
		    			}
		    		}
		    	}
	        }
        }
	}
}
