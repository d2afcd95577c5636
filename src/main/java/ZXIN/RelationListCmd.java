/*
 * Maps each relation-list command to a fixed integer code and converts between the enum, that code
 * and its Ice wire form. The CMDCS constants use codes 1 to 110, and each CMDSC counterpart uses
 * the same code plus 1000: CMDCSInviteFriend is 1 and CMDSCInviteFriend is 1001. valueOf(int) is
 * the single lookup table. __read routes through __validate, so an unknown code fails with an
 * exception instead of yielding null.
 */
package ZXIN;

import java.io.Serializable;

public enum RelationListCmd implements Serializable
{
    CMDCSInviteFriend(1),

    CMDCSRefuseFriend(2),

    CMDCSDoAddFriend(3),

    CMDCSDelFriend(4),

    CMDCSAddRvsFriend(11),

    CMDCSDelRvsFriend(12),

    CMDCSQueryRvsFriend(13),

    CMDCSAdd2BlackList(21),

    CMDCSDelFromBlackList(22),

    CMDCSAddFriendGroup(31),

    CMDCSDelFriendGroup(32),

    CMDCSRenameFriendGroup(33),

    CMDCSReameFriendAlias(41),

    CMDCSChangeFriendGroup(42),

    CMDCSQueryRelationList(100),

    CMDCSQueryUsersRelation(101),

    CMDCSGetRecmdFrdInfo(110),

    CMDSCInviteFriend(1001),

    CMDSCRefuseFriend(1002),

    CMDSCDoAddFriend(1003),

    CMDSCDelFriend(1004),

    CMDSCAddRvsFriend(1011),

    CMDSCDelRvsFriend(1012),

    CMDSCQueryRvsFriend(1013),

    CMDSCAdd2BlackList(1021),

    CMDSCDelFromBlackList(1022),

    CMDSCAddFriendGroup(1031),

    CMDSCDelFriendGroup(1032),

    CMDSCRenameFriendGroup(1033),

    CMDSCReameFriendAlias(1041),

    CMDSCChangeFriendGroup(1042),

    CMDSCQueryRelationList(1100),

    CMDSCQueryUsersRelation(1101),

    CMDSCGetRecmdFrdInfo(1110);

    public int value()
    {
        return _value;
    }

    /**
     * Overloads the built-in valueOf(String) and returns null for any code not listed, such as 5
     * or 1000, so direct callers must check for null.
     */
    public static RelationListCmd valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return CMDCSInviteFriend;
        case 2:
            return CMDCSRefuseFriend;
        case 3:
            return CMDCSDoAddFriend;
        case 4:
            return CMDCSDelFriend;
        case 11:
            return CMDCSAddRvsFriend;
        case 12:
            return CMDCSDelRvsFriend;
        case 13:
            return CMDCSQueryRvsFriend;
        case 21:
            return CMDCSAdd2BlackList;
        case 22:
            return CMDCSDelFromBlackList;
        case 31:
            return CMDCSAddFriendGroup;
        case 32:
            return CMDCSDelFriendGroup;
        case 33:
            return CMDCSRenameFriendGroup;
        case 41:
            return CMDCSReameFriendAlias;
        case 42:
            return CMDCSChangeFriendGroup;
        case 100:
            return CMDCSQueryRelationList;
        case 101:
            return CMDCSQueryUsersRelation;
        case 110:
            return CMDCSGetRecmdFrdInfo;
        case 1001:
            return CMDSCInviteFriend;
        case 1002:
            return CMDSCRefuseFriend;
        case 1003:
            return CMDSCDoAddFriend;
        case 1004:
            return CMDSCDelFriend;
        case 1011:
            return CMDSCAddRvsFriend;
        case 1012:
            return CMDSCDelRvsFriend;
        case 1013:
            return CMDSCQueryRvsFriend;
        case 1021:
            return CMDSCAdd2BlackList;
        case 1022:
            return CMDSCDelFromBlackList;
        case 1031:
            return CMDSCAddFriendGroup;
        case 1032:
            return CMDSCDelFriendGroup;
        case 1033:
            return CMDSCRenameFriendGroup;
        case 1041:
            return CMDSCReameFriendAlias;
        case 1042:
            return CMDSCChangeFriendGroup;
        case 1100:
            return CMDSCQueryRelationList;
        case 1101:
            return CMDSCQueryUsersRelation;
        case 1110:
            return CMDSCGetRecmdFrdInfo;
        }
        return null;
    }

    /**
     * Passes 1110, the largest code, as the stream's bound. A constant with a larger code would
     * need this bound raised both here and in __read.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 1110);
    }

    public static RelationListCmd __read(IceInternal.BasicStream __is)
    {
        return __validate(__is.readEnum(1110));
    }

    /**
     * Turns a failed lookup into Ice.MarshalException. For example, code 14 yields the message
     * "enumerator value 14 is out of range".
     */
    private static RelationListCmd __validate(int value)
    {
        RelationListCmd e = valueOf(value);
        if(e == null)
        {
            throw new Ice.MarshalException("enumerator value " + value + " is out of range");
        }
        return e;
    }

    private RelationListCmd(int v)
    {
        _value = v;
    }

    /**
     * This is the code written to the wire, and it is not the ordinal. CMDSCInviteFriend has
     * ordinal 17, after the seventeen CMDCS constants, but code 1001.
     */
    private final int _value;
}
