/*
 * Maps the two game types to wire integers 0 and 1 and converts between them, rejecting any other
 * integer when reading.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public enum GameType implements Serializable
{
    SOLO(0),
    ONLINE(1);

    public int value()
    {
        return _value;
    }

    public static GameType valueOf(int v)
    {
        switch(v)
        {
        case 0:
            return SOLO;
        case 1:
            return ONLINE;
        default:
            // Unknown values give null here, and only __read turns that into a MarshalException,
            // so direct callers must check for null.
            return null;
        }
    }

    public static GameType __read(BasicStream __is)
    {
        // The 1 is the largest enumerator value; reading 2, for example, throws "enumerator value
        // 2 is out of range".
        return checkedValueOf(__is.readEnum(1));
    }

    public void __write(BasicStream __os)
    {
        __os.writeEnum(this.value(), 1);
    }

    private static GameType checkedValueOf(int v)
    {
        GameType __e = valueOf(v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + v + " is out of range");
        }
        return __e;
    }

    private GameType(int v)
    {
        _value = v;
    }

    private final int _value;
}
