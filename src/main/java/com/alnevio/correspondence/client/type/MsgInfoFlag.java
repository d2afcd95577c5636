/*
 * Maps the numeric message flag to named delivery and display modes, and createMsgInfoFlag turns a
 * received number back into its constant.
 */
package com.alnevio.correspondence.client.type;

/**
 * 消息是否显示说明
 *
 * msgInfoFlag
 */
public enum MsgInfoFlag {

    /**
     * 直接发送
     */
    MSG_DEFAULT(0),
    /**
     * 接收方非在线不接收,消息不保存
     */
    MSG_NOT_OFFLINE(1),
    /**
     * 回复与被回复的消息对方不显示内容，只显示回复
     */
    MSG_REPLY(7),
    /**
     * 回复与被回复的消息是群聊，对方不会显示内容，只显示回复
     */
    MSG_GROUP_REPLY(4),
    /**
     * 暂停使用
     */
    MSG_HOTEL(3),
    /**
     * 群消息
     */
    MSG_GROUP_ID(9),
    /**
     * 会话消息
     */
    MSG_TEAM_ID(17)
    ;

    private int value;

    private MsgInfoFlag(int value) {
        this.value = value;
    }

    /**
     * Unknown values such as 2 fall back to MSG_DEFAULT, so the result is never null.
     */
    public static MsgInfoFlag createMsgInfoFlag(int value) {
        for (MsgInfoFlag msgInfoFlag : MsgInfoFlag.values()) {
            if (msgInfoFlag.value == value) {
                return msgInfoFlag;
            }
        }
        return MSG_DEFAULT;
    }

    public int getValue() {
        return value;
    }
}
