/*
 * Adapts the connection layer's send result into an OnResultCallBack for a voice message.
 */
package com.alnevio.online.utils;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.domain.Message;

class SendMessageCallBack implements CallBack {
	final MediaRecorderUtil util;
	final OnResultCallBack callBack;
	final Message message;

	SendMessageCallBack(MediaRecorderUtil audioUtil,
			OnResultCallBack callBack, Message message) {
		util = audioUtil;
		this.callBack = callBack;
		this.message = message;
	}

	@Override
	public void onFailed(String s, ErrCode errcode) {
		// The error text and code are dropped; the caller always gets the same fixed failure text.
		callBack.onFailed("发送消息失败");
	}

	@Override
	public void onSucceed() {
		// The id and time are read from the sent message when this callback fires.
		callBack
				.onSucceed(message.getMsgId(), message.getTime());
	}
}
