/*
 * Message callback in two forms, with and without a Message, plus an accessor that returns an
 * untyped message list.
 */
package com.alnevio.online.interfaces;

import com.alnevio.online.domain.Message;

import java.util.List;

public interface OnMessageCallBack {
	public void onCallBack();

	public List getMessageList();

	public void onCallBack(Message message);
}
