package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.domain.Message;

class MessageSendCallBack extends MessageSendFixedErrorCallBack {
    MessageSendCallBack(BuiltConnectManager manager, OnResultCallBack resultCallBack, Message message) {
        super(manager, resultCallBack, message);
    }

    @Override
    public void onFailed(String error, ErrCode code) {
        this.resultCallBack.onFailed(error);
    }
}
