/*
 * Defines four identity kinds with values 0 to 3 and converts them to and from enum values on an
 * Ice stream.
 */
package ZXIN;

public enum IDTYPE implements java.io.Serializable
{
    IDNA(0),
    IDMB(1),
    IDSYS(2),
    IDSOLO(3);

    public int value()
    {
        return value;
    }

    /**
     * Any int outside 0..3 yields null.
     */
    public static IDTYPE valueOf(int v)
    {
        switch(v)
        {
        case 0:
            return IDNA;
        case 1:
            return IDMB;
        case 2:
            return IDSYS;
        case 3:
            return IDSOLO;
        }
        return null;
    }

    public static IDTYPE __read(IceInternal.BasicStream __is)
    {
        // 3 is the largest enumerator value; an unmapped value raises a MarshalException.
        int __v = __is.readEnum(3);
        IDTYPE __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The same bound of 3 is passed here as in __read.
        __os.writeEnum(value(), 3);
    }

    private IDTYPE(int v)
    {
        value = v;
    }

    private final int value;
}
