/*
 * Lists four note-notification kinds numbered 1 to 4 and converts them to and from those numbers.
 * valueOf returns null for a number it does not list. __read uses checkedValueOf, which turns that
 * null into an Ice.MarshalException.
 */
package ZXIN;

public enum NoteMsgType implements java.io.Serializable
{
    YOUARENEWNOTED(1),
    YOURFRDNEWNOTED(2),
    YOUHAVENEWNOTEMSG(3),
    YOUHAVENEWQUESTIONSET(4);

    public int
    value()
    {
        return _v;
    }

    public static NoteMsgType
    valueOf(int __v)
    {
        switch(__v)
        {
        case 1:
            return YOUARENEWNOTED;
        case 2:
            return YOURFRDNEWNOTED;
        case 3:
            return YOUHAVENEWNOTEMSG;
        case 4:
            return YOUHAVENEWQUESTIONSET;
        default:
            return null;
        }
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // 4 is the highest enumerator value and must match the bound passed to readEnum in __read.
        __os.writeEnum(_v, 4);
    }

    public static NoteMsgType
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(4));
    }

    private NoteMsgType(int __v)
    {
        _v = __v;
    }

    private final int _v;

    private static NoteMsgType checkedValueOf(int __v)
    {
        NoteMsgType __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
