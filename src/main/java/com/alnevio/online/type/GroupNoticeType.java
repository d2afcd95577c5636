/*
 * Group notice event kinds, codes 0 to 16. They cover joins, exits, kicks, join requests,
 * invitations and admin changes, each with agreed, refused or ignored outcomes where they apply.
 * createEnum resolves a code by scanning the constants and defaults to GROUP_USER_JOIN.
 */
package com.alnevio.online.type;

/**
 * 群私信类型
 */
public enum GroupNoticeType {
    /** 群成员加入 */
    GROUP_USER_JOIN(0),
    /** 群成员退出 */
    GROUP_USER_EXIT(1),
    /** 群成员踢出 */
    GROUP_USER_KICK(2),
    /** 群成员申请加入 */
    GROUP_USER_JOIN_FOR(3),
    /** 群成员申请同意 */
    GROUP_USER_JOIN_FOR_AGREED(4),
    /** 群成员申请拒绝 */
    GROUP_USER_JOIN_FOR_FAILURE(5),
    /** 群成员申请忽略 */
    GROUP_USER_JOIN_FOR_IGNORE(6),
    /** 群成员邀请进入群 */
    GROUP_USER_INVITE(7),
    /** 群成员邀请进入群同意 */
    GROUP_USER_INVITE_AGREED(8),
    /** 群成员邀请进入群拒绝 */
    GROUP_USER_INVITE_FAILURE(9),
    /** 群成员邀请进入群忽略 */
    GROUP_USER_INVITE_IGNORE(10),
    /** 群成员通过其他方式邀请进入群 */
    GROUP_USER_INVITE_AGREED_FOR(11),
    /** 群成员邀请进入群（其他方式邀请）同意 */
    GROUP_USER_INVITE_AGREED_FOR_AGREED(12),
    /** 群成员邀请进入群（其他方式邀请）拒绝 */
    GROUP_USER_INVITE_AGREED_FOR_FAILURE(13),
    /** 群成员邀请进入群（其他方式邀请）忽略 */
    GROUP_USER_INVITE_AGREED_FOR_IGNORE(14),
    /** 群管理员增加 */
    GROUP_ADMIN_CHANGE_ADD(15),
    /** 群管理员删除 */
    GROUP_ADMIN_CHANGE_DEL(16),;
    
    private int value;
    
    GroupNoticeType(int value) {
        this.value = value;
    }
    
    /**
     * An out-of-range code such as 17 comes back as GROUP_USER_JOIN, the same as a genuine 0, so
     * callers cannot detect bad input from the result.
     */
    public static GroupNoticeType createEnum(int value) {
        for (GroupNoticeType type : GroupNoticeType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return GROUP_USER_JOIN;
    }
    
    
    public int getValue() {
        return value;
    }
    
    
    
}
