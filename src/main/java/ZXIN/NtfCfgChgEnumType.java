/*
 * Names four kinds of rule change, numbered 1 to 4, and converts between the constants and those
 * wire numbers. Unknown numbers give null from valueOf but throw Ice.MarshalException when decoded
 * through __read.
 */
package ZXIN;

public enum NtfCfgChgEnumType implements java.io.Serializable
{
    NTFEVENTRULECHG(1),
    NTFUSERLVLRULECHG(2),
    NTFHONORRULECHG(3),
    NTFGROUPLVLRULECHG(4);

    public int
    value()
    {
        return _v;
    }

    public static NtfCfgChgEnumType
    valueOf(int __v)
    {
        switch(__v)
        {
        case 1:
            return NTFEVENTRULECHG;
        case 2:
            return NTFUSERLVLRULECHG;
        case 3:
            return NTFHONORRULECHG;
        case 4:
            return NTFGROUPLVLRULECHG;
        default:
            return null;
        }
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(_v, 4);
    }

    public static NtfCfgChgEnumType
    __read(IceInternal.BasicStream __is)
    {
        // Decodes with the same upper bound, 4, that __write uses. A number the switch in valueOf
        // does not list, such as 0 or 5, ends in Ice.MarshalException rather than a null return.
        return checkedValueOf(__is.readEnum(4));
    }

    private NtfCfgChgEnumType(int __v)
    {
        _v = __v;
    }

    private final int _v;

    private static NtfCfgChgEnumType checkedValueOf(int __v)
    {
        NtfCfgChgEnumType __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
