/*
 * Maps each group message kind to a fixed integer code and back. The codes are 1–7, 11–19 and 21.
 * valueOf returns null for the gaps and for anything outside these ranges, and __read turns that
 * null into Ice.MarshalException. Both directions pass 21, the largest code, to the stream as the
 * enum maximum.
 */
package ZXIN;

import java.io.Serializable;

public enum GroupMsgType implements Serializable
{
	GROUPUPDATE(1),
    GROUPREMOVE(2),
    GROUPMSGINVITE(3),
    GROUPMSGEXIT(4),
    GROUPMSGJOIN(5),
    GROUPMSGRENAME(6),
    GROUPMSGCHGIMG(7),
    /**
     * Codes jump from 7 to 11 here and later from 19 to 21; the skipped values have no constant.
     */
    GROUPMSGUSRACTIVEAPPLY(11),
    GROUPMSGADMINAGREEACTIVEAPPLY(12),
    GROUPMMSBEINVITEDCHOICEOP(13),
    GROUPMMSADMINAGREEINVITE(14),
    GROUPMMSADMINCHOICEOP(15),
    GROUPREMOVEEX(16),
    GROUPUPDATEEX(17),
    GROUPMSGNOTICECHG(18),
    GROUPMSGADMINCHG(19),
    GROUPMSGEXITEX(21);

    private final int code;

    public int
    value()
    {
        return code;
    }

    /**
     * For example, 5 yields GROUPMSGJOIN, while 8, 20 or 22 fall to default and give null.
     */
    public static GroupMsgType
    valueOf(int v)
    {
        GroupMsgType e;
        switch(v)
        {
        case 1:
            e = GROUPUPDATE;
            break;
        case 2:
            e = GROUPREMOVE;
            break;
        case 3:
            e = GROUPMSGINVITE;
            break;
        case 4:
            e = GROUPMSGEXIT;
            break;
        case 5:
            e = GROUPMSGJOIN;
            break;
        case 6:
            e = GROUPMSGRENAME;
            break;
        case 7:
            e = GROUPMSGCHGIMG;
            break;
        case 11:
            e = GROUPMSGUSRACTIVEAPPLY;
            break;
        case 12:
            e = GROUPMSGADMINAGREEACTIVEAPPLY;
            break;
        case 13:
            e = GROUPMMSBEINVITEDCHOICEOP;
            break;
        case 14:
            e = GROUPMMSADMINAGREEINVITE;
            break;
        case 15:
            e = GROUPMMSADMINCHOICEOP;
            break;
        case 16:
            e = GROUPREMOVEEX;
            break;
        case 17:
            e = GROUPUPDATEEX;
            break;
        case 18:
            e = GROUPMSGNOTICECHG;
            break;
        case 19:
            e = GROUPMSGADMINCHG;
            break;
        case 21:
            e = GROUPMSGEXITEX;
            break;
        default:
            e = null;
            break;
        }
        return e;
    }

    private GroupMsgType(int _code)
    {
        code = _code;
    }

    /**
     * The maximum 21 must equal the one in __read and be at least the largest code. A constant
     * above 21 requires raising both.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 21);
    }

    public static GroupMsgType
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(21));
    }

    private static GroupMsgType
    checkedValueOf(int __v)
    {
        GroupMsgType __e = valueOf(__v);
        // Rejects codes with no constant, so __read never returns null.
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}
