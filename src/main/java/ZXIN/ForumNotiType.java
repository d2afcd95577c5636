/*
 * Two forum notification kinds with the wire values 1 and 2, marshalled as those ints. __read goes
 * through checkedValueOf, so an unknown value fails with a MarshalException, while the public
 * valueOf(int) returns null instead.
 */
package ZXIN;

public enum ForumNotiType implements java.io.Serializable
{
    /** 论坛消息通知 */
    NOTIFYPULLMSGLIST(1),

    /** 论坛系统消息通知 */
    NOTIFYPULLSYSMSGLIST(2);


    public int value()
    {
        return __value;
    }

    public static ForumNotiType __read(IceInternal.BasicStream __is)
    {
        // 2 is the largest enumerator value and matches the bound passed in __write.
        return checkedValueOf(__is.readEnum(2));
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 2);
    }

    private static ForumNotiType
    checkedValueOf(int __v)
    {
        ForumNotiType __e = valueOf(__v);
        if(__e == null)
        {
            // For example, a stream carrying 3 ends here.
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public static ForumNotiType
    valueOf(int __v)
    {
        ForumNotiType __e;
        switch(__v)
        {
        case 1:
            __e = NOTIFYPULLMSGLIST;
            break;
        case 2:
            __e = NOTIFYPULLSYSMSGLIST;
            break;
        default:
            __e = null;
            break;
        }
        return __e;
    }

    private
    ForumNotiType(int __v)
    {
        __value = __v;
    }

    private final int __value;
}
