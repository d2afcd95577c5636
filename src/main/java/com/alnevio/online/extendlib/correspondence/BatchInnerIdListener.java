package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;
import com.alnevio.interfaces.OnResultCallBack;

class BatchInnerIdListener implements OnGetBatchJalviRoInnerIDListener {
    final BuiltConnectManager manager;
    final String accountId;
    final OnResultCallBack callBack;


    BatchInnerIdListener(BuiltConnectManager connectManager, String accountId, OnResultCallBack callBack) {
        this.manager = connectManager;
        this.accountId = accountId;
        this.callBack = callBack;
    }

    @Override
    public void onGetBatchJalviRoInnerFailed(String message, ErrCode errCode) {
        if (this.callBack != null) {
            this.callBack.onFailed("onGetBatchJalviRoInnerFailed " + message);
        }
    }

    @Override
    public void onGetBatchJalviRoInnerSucceed(long[] longs) {
        this.manager.sendTextMessage(this.accountId, longs[0], this.callBack);
    }
}
