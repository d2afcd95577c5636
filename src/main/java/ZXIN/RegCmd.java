/*
 * Lists six registration commands in two bands, numbered 1 to 3 and 101 to 103, and converts
 * between the constants and those wire numbers. Decoding through __read throws
 * Ice.MarshalException for any other number.
 */
package ZXIN;

public enum RegCmd implements java.io.Serializable
{
    REGCSGETCTALKLOGINUUID(1),
    REGCSGETCTALKINNERID(2),
    REGCSBATCHGETINNERIDS(3),
    REGSCGETCTALKLOGINUUID(101),
    REGSCGETCTALKINNERID(102),
    REGSCBATCHGETINNERIDS(103);

    public int
    value()
    {
        return _v;
    }

    public static RegCmd
    valueOf(int __v)
    {
        // Only six numbers are recognized. Anything else, such as 4 or 100, gives null here.
        switch(__v)
        {
        case 1:
            return REGCSGETCTALKLOGINUUID;
        case 2:
            return REGCSGETCTALKINNERID;
        case 3:
            return REGCSBATCHGETINNERIDS;
        case 101:
            return REGSCGETCTALKLOGINUUID;
        case 102:
            return REGSCGETCTALKINNERID;
        case 103:
            return REGSCBATCHGETINNERIDS;
        default:
            return null;
        }
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // 103 is the largest value and must stay equal to the bound in __read. Adding a command
        // above it requires raising both.
        __os.writeEnum(_v, 103);
    }

    public static RegCmd
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(103));
    }

    private RegCmd(int __v)
    {
        _v = __v;
    }

    private final int _v;

    private static RegCmd checkedValueOf(int __v)
    {
        RegCmd __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
