/*
 * Maps six group kinds to the ints 1 to 6 and converts them to and from enum values on an Ice
 * stream.
 */
package ZXIN;

public enum GroupType implements java.io.Serializable
{
    COMMONGROUP(1), //普通群
    SUPPERGROUP(2), //高级群
    MUTISUPPERGROUP(3), //多人聊天室
    GAMEGROUP(4), //游戏群
    TEAMGROUP(5), //旗下群
    VERIFYGROUP(6); //被邀群

    public int value()
    {
        return value;
    }

    /**
     * Returns null for any int outside 1..6, for example 0 or 7, so callers must check the result.
     */
    public static GroupType valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return COMMONGROUP;
        case 2:
            return SUPPERGROUP;
        case 3:
            return MUTISUPPERGROUP;
        case 4:
            return GAMEGROUP;
        case 5:
            return TEAMGROUP;
        case 6:
            return VERIFYGROUP;
        }
        return null;
    }

    public static GroupType __read(IceInternal.BasicStream __is)
    {
        // 6 is the largest enumerator value; an unmapped value becomes a MarshalException rather
        // than a null result.
        int __v = __is.readEnum(6);
        GroupType __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Writes the explicit value, not the ordinal, so COMMONGROUP goes out as 1.
        __os.writeEnum(value(), 6);
    }

    private GroupType(int v)
    {
        value = v;
    }

    private final int value;
}
