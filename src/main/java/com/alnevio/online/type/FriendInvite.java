/*
 * Friend-invite message kinds with numeric codes; code 2 has no constant. getTypeValue resolves a
 * code by scanning the constants in declaration order and falls back to FRIEND_INVITE.
 */
package com.alnevio.online.type;

/**
 * 好友关系类型
 * 
 */
public enum FriendInvite {
    /** 添加好友 */
    FRIEND_INVITE(0),
    /** 拒绝添加好友 */
    FRIEND_INVITE_REFUSE(1),
    /** 私信日志 */
    FRIEND_INVITE_LOG(3),
    /** 拒绝添加好友Log */
    FRIEND_INVITE_REFUSED(4),
    /** 同意添加好友Log */
    FRIEND_INVITE_AGREED(5);
    private int type = -1;
    
    private FriendInvite(int type) {
        this.type = type;
    }
    
    /**
     * Unmatched codes such as 2 or -1 return FRIEND_INVITE, which cannot be told apart from a real
     * code 0.
     */
    public static FriendInvite getTypeValue(int value) {
        FriendInvite unKonwType = FRIEND_INVITE;
        for (FriendInvite dataType : FriendInvite.values()) {
            if (dataType.getType() == value) {
                return dataType;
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
