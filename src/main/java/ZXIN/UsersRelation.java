/*
 * Lists the kinds of relation between two users, each tied to a fixed integer from 1 to 5, and
 * that integer is what crosses the wire. valueOf maps an integer back to its constant and returns
 * null for anything else, and __read turns that null into a MarshalException.
 */
package ZXIN;

public enum UsersRelation implements java.io.Serializable
{
    URFriend(1),
    URIdol(2),
    URFans(3),
    URInBlackList(4),
    URStranger(5);

    public int value()
    {
        return _v;
    }

    public static UsersRelation valueOf(int _v)
    {
        switch(_v)
        {
        case 1:
            return URFriend;
        case 2:
            return URIdol;
        case 3:
            return URFans;
        case 4:
            return URInBlackList;
        case 5:
            return URStranger;
        default:
            return null;
        }
    }

    public static UsersRelation __read(IceInternal.BasicStream __is)
    {
        return __validate(__is.readEnum(5));
    }
    
    private static UsersRelation __validate(int val)
    {
        UsersRelation __e = valueOf(val);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + val + " is out of range");
        }

        return __e;
    }
    
    private UsersRelation(int v)
    {
        _v = v;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The 5 sent with the value is the largest enumerator, the same bound __read passes to
        // readEnum.
        __os.writeEnum(value(), 5);
    }

    private final int _v;
}
