package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;

/**
 * 缓存玩家id对应的内部id，再转给调用者
 */
class JalviRoIdCallBack implements OnGetBatchJalviRoInnerIDListener {
    final BuiltConnectManager manager;
    final OnGetBatchJalviRoInnerIDListener listener;
    final String playerId;
    final String cacheKey;

    JalviRoIdCallBack(BuiltConnectManager manager, OnGetBatchJalviRoInnerIDListener listener, String playerId, String cacheKey) {
        this.manager = manager;
        this.listener = listener;
        this.playerId = playerId;
        this.cacheKey = cacheKey;
    }

    public void onGetBatchJalviRoInnerSucceed(long[] ids) {
        if (ids == null || ids.length == 0) {
            onGetBatchJalviRoInnerFailed("no inner id for " + playerId, ErrCode.RESULT_FAILED);
            return;
        }
        manager.jalviroIdCache.put(cacheKey, ids[0]);
        listener.onGetBatchJalviRoInnerSucceed(ids);
    }

    public void onGetBatchJalviRoInnerFailed(String msg, ErrCode errCode) {
        listener.onGetBatchJalviRoInnerFailed(msg, errCode);
    }
}
