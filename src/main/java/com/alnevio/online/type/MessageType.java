/*
 * Top-level message categories keyed by integer code. getMessageTypeValue scans the constants and
 * returns UNKNOW for any unmatched code, so the result is never null.
 */
package com.alnevio.online.type;

/**
 * 消息类型
 * 
 * 
 */
public enum MessageType {
	UNKNOW(-1), CHAT(0), SYS(1), DYNAMIC(2), FRIEND_INVITE(3), GROUP_INVITE(4), CHAT_NOTICE(5), GROUP_NOTICE(6);

	private MessageType(int type) {
		this.type = type;
	}

	private int type = -1;

	public static MessageType getMessageTypeValue(int type) {
		MessageType unKonwType = UNKNOW;
		for (MessageType messageType : MessageType.values()) {
			if (messageType.getType() == type) {
				return messageType;
			}
		}
		return unKonwType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
