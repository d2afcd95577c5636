/*
 * Runs a batch inner-id lookup and then sends a text message to the first id returned, through
 * BuiltConnectManager.sendTextMessage with the same content and callback. A failed lookup is
 * reported to the caller, if there is one, with the message prefixed by the failing method's name.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;
import com.alnevio.interfaces.OnResultCallBack;

class BatchInnerIdListener implements OnGetBatchJalviRoInnerIDListener {
    final BuiltConnectManager manager;
    final String content;
    final OnResultCallBack callBack;


    BatchInnerIdListener(BuiltConnectManager connectManager, String content, OnResultCallBack callBack) {
        this.manager = connectManager;
        this.content = content;
        this.callBack = callBack;
    }

    @Override
    public void onGetBatchJalviRoInnerFailed(String message, ErrCode errCode) {
        // The callback is optional; with none, a failed lookup is dropped without notice.
        if (this.callBack != null) {
            this.callBack.onFailed("onGetBatchJalviRoInnerFailed " + message);
        }
    }

    @Override
    public void onGetBatchJalviRoInnerSucceed(long[] longs) {
        // Only longs[0] is used, so the result must hold at least one id.
        this.manager.sendTextMessage(this.content, longs[0], this.callBack);
    }
}
