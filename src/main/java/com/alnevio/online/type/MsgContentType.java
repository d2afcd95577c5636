/*
 * Content kinds of a private message, such as text, voice or picture. createMsgContentType maps
 * codes 0 to 6 to their constants and returns UNKNOW otherwise.
 */
package com.alnevio.online.type;

/**
 * 私信类型
 * 
 * 
 */
public enum MsgContentType {
	UNKNOW(-1), TEXT(0), VOICE(1), PIC(2), ZIP(3), HINT(4), GIF(5), OPS(6);
	private MsgContentType(int value) {
		this.value = value;
	}
	private int value = 0;
	public static MsgContentType createMsgContentType(int value){
		for (MsgContentType type: MsgContentType.values()){
			if (type.getValue() == value){
				return type;
			}
		}
		return UNKNOW;
	}
	public int getValue() {
		return value;
	}
}
