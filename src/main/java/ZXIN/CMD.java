/*
 * Maps each command code sent over the wire to a named constant, and moves it through the Ice
 * stream. Codes 1 to 14 are the CS commands and 1001 to 1014 are the SC ones, with gaps such as 8
 * to 10 and 1013. __read takes the raw integer, turns it into a constant with valueOf and rejects
 * unknown codes through __validate. __write sends the stored code back out.
 */
package ZXIN;

public enum CMD implements java.io.Serializable
{
    CMDCSLogin(1),
    CMDCSHello(2),
    CMDCSSendMsg(3),
    CMDCSGroupOp(4),
    CMDCSAckMsg(5),
    CMDCSGameDataOp(6),
    CMDCSFriendListOp(7),
    CMDCSUserInfoOp(11),
    CMDCSSearchOp(12),
    CMDCSAccessJalviRo(13),
    CMDCSRegLogin(14),
    CMDSCLogin(1001),
    CMDSCHello(1002),
    CMDSCSendMsg(1003),
    CMDSCPushMsg(1004),
    CMDSCGroupOp(1005),
    CMDSCReLogin(1006),
    CMDSCKeyError(1007),
    CMDSCSysError(1008),
    CMDSCGameDataOp(1009),
    CMDSCFriendListOp(1010),
    CMDSCUserInfoOp(1011),
    CMDSCSearchOp(1012),
    CMDSCRegLogin(1014);

    public int
    value()
    {
        return __value;
    }

    /**
     * Overloads the enum's built-in valueOf(String) and returns null, not an exception, for a code
     * with no constant: valueOf(1003) gives CMDSCSendMsg, but valueOf(9) gives null. The cases are
     * not in order, so a new constant needs its own case here as well as in the list above.
     */
    public static CMD
    valueOf(int __v)
    {
        CMD __e;
        switch(__v)
        {
        case 1:
            __e = CMD.CMDCSLogin;
            break;
        case 2:
            __e = CMD.CMDCSHello;
            break;
        case 3:
            __e = CMD.CMDCSSendMsg;
            break;
        case 4:
            __e = CMD.CMDCSGroupOp;
            break;
        case 5:
            __e = CMD.CMDCSAckMsg;
            break;
        case 6:
            __e = CMD.CMDCSGameDataOp;
            break;
        case 7:
            __e = CMD.CMDCSFriendListOp;
            break;
        case 14:
            __e = CMD.CMDCSRegLogin;
            break;
        case 11:
            __e = CMD.CMDCSUserInfoOp;
            break;
        case 1001:
            __e = CMD.CMDSCLogin;
            break;
        case 13:
            __e = CMD.CMDCSAccessJalviRo;
            break;
        case 12:
            __e = CMD.CMDCSSearchOp;
            break;
        case 1014:
            __e = CMD.CMDSCRegLogin;
            break;
        case 1002:
            __e = CMD.CMDSCHello;
            break;
        case 1003:
            __e = CMD.CMDSCSendMsg;
            break;
        case 1004:
            __e = CMD.CMDSCPushMsg;
            break;
        case 1005:
            __e = CMD.CMDSCGroupOp;
            break;
        case 1010:
            __e = CMD.CMDSCFriendListOp;
            break;
        case 1006:
            __e = CMD.CMDSCReLogin;
            break;
        case 1009:
            __e = CMD.CMDSCGameDataOp;
            break;
        case 1012:
            __e = CMD.CMDSCSearchOp;
            break;
        case 1007:
            __e = CMD.CMDSCKeyError;
            break;
        case 1008:
            __e = CMD.CMDSCSysError;
            break;
        case 1011:
            __e = CMD.CMDSCUserInfoOp;
            break;
        default:
            __e = null;
            break;
        }
        return __e;
    }

    private static CMD
    __validate(int __v)
    {
        // Turns the null from valueOf into an Ice.MarshalException, so a peer that sends 9 or 1013
        // makes the read fail instead of yielding a null command.
        CMD __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public static CMD
    __read(IceInternal.BasicStream __is)
    {
        // 1014 is the largest code declared here and must equal the bound in __write so that both
        // sides encode the value alike; adding a larger code means raising both bounds.
        return __validate(__is.readEnum(1014));
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(__value, 1014);
    }

    private CMD(int __v)
    {
        __value = __v;
    }

    private final int __value;
}
