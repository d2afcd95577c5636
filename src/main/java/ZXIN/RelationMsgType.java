/*
 * Lists five relation message kinds with codes 1 to 5 and converts them to and from the Ice wire
 * form. Reading any other code throws Ice.MarshalException through __validate.
 */
package ZXIN;

import java.io.Serializable;

public enum RelationMsgType implements Serializable
{
    FriendMsgInvite(1),

    FriendMsgAddFriend(2),

    FriendMsgRefused(3),

    FriendMsgDelFriend(4),

    FriendMsgAddBlackList(5);

    public int value()
    {
        return _value;
    }

    /**
     * Returns null for codes outside 1 to 5, for example 0 or 6.
     */
    public static RelationMsgType valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return FriendMsgInvite;
        case 2:
            return FriendMsgAddFriend;
        case 3:
            return FriendMsgRefused;
        case 4:
            return FriendMsgDelFriend;
        case 5:
            return FriendMsgAddBlackList;
        }
        return null;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // 5, the largest code, is the encoding bound, and __read must use the same bound to decode
        // the value.
        __os.writeEnum(value(), 5);
    }

    public static RelationMsgType __read(IceInternal.BasicStream __is)
    {
        return __validate(__is.readEnum(5));
    }

    private static RelationMsgType __validate(int value)
    {
        RelationMsgType e = valueOf(value);
        if(e == null)
        {
            throw new Ice.MarshalException("enumerator value " + value + " is out of range");
        }
        return e;
    }

    private RelationMsgType(int v)
    {
        _value = v;
    }

    private final int _value;
}
