/*
 * Two relation directions with codes 1 and 2, converted to and from the Ice wire form. An unknown
 * code on read throws Ice.MarshalException.
 */
package ZXIN;

import java.io.Serializable;

public enum RelationType implements Serializable
{
    singleDirection(1),

    doubleDirection(2);

    public int value()
    {
        return _value;
    }

    /**
     * Returns null for anything but 1 or 2.
     */
    public static RelationType valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return singleDirection;
        case 2:
            return doubleDirection;
        }
        return null;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // 2, the largest code, is the bound shared with __read.
        __os.writeEnum(value(), 2);
    }

    public static RelationType __read(IceInternal.BasicStream __is)
    {
        return __validate(__is.readEnum(2));
    }

    private static RelationType __validate(int value)
    {
        RelationType e = valueOf(value);
        if(e == null)
        {
            throw new Ice.MarshalException("enumerator value " + value + " is out of range");
        }
        return e;
    }

    private RelationType(int v)
    {
        _value = v;
    }

    private final int _value;
}
