/*
 * Identifies a platform by the sparse numbers 1, 2 and 100, converting between them and the
 * constants. Decoding rejects any other number with Ice.MarshalException.
 */
package ZXIN;

public enum PLATFORM implements java.io.Serializable
{
    ANDROID(1),
    IOS(2),
    ALL(100);

    public int
    value()
    {
        return _v;
    }

    public static PLATFORM
    valueOf(int __v)
    {
        // The numbers are not contiguous. Values 3 to 99 map to null even though they lie below
        // the bound of 100 given to the stream, and __read then rejects them through
        // checkedValueOf.
        switch(__v)
        {
        case 1:
            return ANDROID;
        case 2:
            return IOS;
        case 100:
            return ALL;
        default:
            return null;
        }
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(_v, 100);
    }

    public static PLATFORM
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(100));
    }

    private PLATFORM(int __v)
    {
        _v = __v;
    }

    private final int _v;

    private static PLATFORM checkedValueOf(int __v)
    {
        PLATFORM __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
