/*
 * Maps three feed message kinds to the fixed ints 1 to 3 and moves them over an Ice stream as
 * those ints, not as ordinals.
 */
package ZXIN;

/** 动态消息枚举 */
public enum DFeedMsgType implements java.io.Serializable
{
    /** 您的好友发布了一个新动态 */
    YOUFRIENDPUBNEWDFEED(1),

    /** 您发布的动态已被处理 */
    YOURDFEEDOPERATED(2),

    /** topic有新动态 */
    NEWTOPICPUBED(3);


    public int value()
    {
        return __value;
    }

    public static DFeedMsgType __read(IceInternal.BasicStream __is)
    {
        // 3 is the largest enumerator value, and writeEnum must be given the same bound so both
        // ends agree on the encoding.
        return checkedValueOf(__is.readEnum(3));
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 3);
    }

    private static DFeedMsgType
    checkedValueOf(int __v)
    {
        DFeedMsgType __e = valueOf(__v);
        // An unknown value such as 4 is rejected here, so __read never yields null.
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    /**
     * Overloads the enum's built-in valueOf(String); this one looks up by wire value, not by name.
     */
    public static DFeedMsgType
    valueOf(int __v)
    {
        DFeedMsgType __e;
        switch(__v)
        {
        case 1:
            __e = YOUFRIENDPUBNEWDFEED;
            break;
        case 2:
            __e = YOURDFEEDOPERATED;
            break;
        case 3:
            __e = NEWTOPICPUBED;
            break;
        // Lenient lookup: returns null instead of throwing and leaves the choice to the caller.
        default:
            __e = null;
            break;
        }
        return __e;
    }

    private
    DFeedMsgType(int __v)
    {
        __value = __v;
    }

    private final int __value;
}
