/*
 * Gives each message kind a fixed wire number from 1 to 13 and converts between the constant and
 * the number. valueOf(int) returns null for an unknown number. __read instead goes through
 * checkedValueOf, so a bad number arriving from the stream raises Ice.MarshalException rather than
 * yielding null.
 */
package ZXIN;

public enum MSGTYPE implements java.io.Serializable
{
    MSGSTRING(1),
    MSGSTREAM(2),
    MSGGRPNTF(3),
    MSGSYSNTF(4),
    MSGDNMCNTF(5),
    MSGNETFRIENDNTF(6),
    MSGUISNTF(7),
    MSGMGKEXPR(8),
    MSGANCENTF(9),
    MSGFORUMNTF(10),
    MSGDFEEDNTF(11),
    MSGGRPNTFV140(12),
    MSGNOTENTF(13);

    public int
    value()
    {
        return _v;
    }

    /**
     * Overloads the built-in valueOf(String) and looks up by wire number. For example, 12 gives
     * MSGGRPNTFV140, and 0 or 14 gives null.
     */
    public static MSGTYPE
    valueOf(int __v)
    {
        switch(__v)
        {
        case 1:
            return MSGSTRING;
        case 2:
            return MSGSTREAM;
        case 3:
            return MSGGRPNTF;
        case 4:
            return MSGSYSNTF;
        case 5:
            return MSGDNMCNTF;
        case 6:
            return MSGNETFRIENDNTF;
        case 7:
            return MSGUISNTF;
        case 8:
            return MSGMGKEXPR;
        case 9:
            return MSGANCENTF;
        case 10:
            return MSGFORUMNTF;
        case 11:
            return MSGDFEEDNTF;
        case 12:
            return MSGGRPNTFV140;
        case 13:
            return MSGNOTENTF;
        default:
            return null;
        }
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // 13 is the largest enumerator value, and the stream uses it to choose how wide the
        // encoded number is. Any enumerator added above 13 needs this bound raised here and in
        // __read together.
        __os.writeEnum(_v, 13);
    }

    public static MSGTYPE
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(13));
    }

    private MSGTYPE(int __v)
    {
        _v = __v;
    }

    private final int _v;

    private static MSGTYPE checkedValueOf(int __v)
    {
        MSGTYPE __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
