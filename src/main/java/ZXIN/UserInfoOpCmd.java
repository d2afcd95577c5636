package ZXIN;

/**
 * Operation codes in two groups: UISCS codes 0x01 to 0x06 and UISSC codes 0x65 to 0x6A, where each
 * UISSC code is 100 above its UISCS counterpart (for example 0x01 is 1 and 0x65 is 101). The last
 * pair, 0x3C (60) and 0xA0 (160), is also 100 apart. valueOf maps an int back to its constant and
 * returns null for anything else, and __read turns that null into an Ice.MarshalException.
 */
public enum UserInfoOpCmd implements java.io.Serializable {
    UISCSCREATEUSERINFO(0x01),
    UISCSDELETEUSERINFO(0x02),
    UISCSUPDATEUSERINFO(0x03),


    UISCSSELECTUSERINFO(0x04),
    UISCSSELECTUSERKEY(0x05), UISCSSELECTFRIENDINFO(0x06),


    UISSCCREATEUSERINFO(0x65),
    UISSCDELETEUSERINFO(0x66),
    UISSCUPDATEUSERINFO(0x67),

    UISSCSELECTUSERINFO(0x68), UISSCSELECTUSERKEY(0x69),
    UISSCSELECTFRIENDINFO(0x6A),

    UISCSLOADFROMMYSQL(0x3C), UISSCLOADFROMMYSQL(0xA0);


    public int value() {
        return this.__value;
    }

    /**
     * The cases are the decimal forms of the hex constructor arguments, so 0x6A is 106 and 0xA0 is
     * 160. A new constant needs a case here too, or __read rejects it.
     */
    public static UserInfoOpCmd valueOf(int __v) {
        UserInfoOpCmd __e;
        switch (__v) {
            case 1:
                __e = UISCSCREATEUSERINFO;
                break;
            case 2:
                __e = UISCSDELETEUSERINFO;
                break;
            case 3:
                __e = UISCSUPDATEUSERINFO;
                break;
            case 4:
                __e = UISCSSELECTUSERINFO;
                break;
            case 5:
                __e = UISCSSELECTUSERKEY;
                break;
            case 6:
                __e = UISCSSELECTFRIENDINFO;
                break;
            case 101:
                __e = UISSCCREATEUSERINFO;
                break;
            case 102:
                __e = UISSCDELETEUSERINFO;
                break;
            case 103:
                __e = UISSCUPDATEUSERINFO;
                break;
            case 104:
                __e = UISSCSELECTUSERINFO;
                break;
            case 105:
                __e = UISSCSELECTUSERKEY;
                break;
            case 106:
                __e = UISSCSELECTFRIENDINFO;
                break;
            case 60:
                __e = UISCSLOADFROMMYSQL;
                break;
            case 160:
                __e = UISSCLOADFROMMYSQL;
                break;
            default:
                __e = null;
                break;
        }
        return __e;
    }

    public void __write(IceInternal.BasicStream __os) {
        // 160 is the largest code and bounds the encoding; a larger code would require raising
        // this value and the one in __read together.
        __os.writeEnum(__value, 160);
    }

    public static UserInfoOpCmd __read(IceInternal.BasicStream __is) {
        int __v = __is.readEnum(160);
        UserInfoOpCmd __e = valueOf(__v);
        if (__e == null) {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    private UserInfoOpCmd(int __v) {
        this.__value = __v;
    }

    private final int __value;
}
