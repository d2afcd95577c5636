package ZXIN;

/**
 * Two message kinds with wire values 1 and 2. valueOf maps an int back to its constant and returns
 * null for any other int, and __read turns that null into an Ice.MarshalException.
 */
public enum UISMsgType implements java.io.Serializable {
    UISUPDATE(1),
    UISDELUSER(2);

    public int value() {
        return this.__value;
    }

    public static UISMsgType valueOf(int __v) {
        UISMsgType __e;
        switch (__v) {
            case 1:
                __e = UISUPDATE;
                break;
            case 2:
                __e = UISDELUSER;
                break;
            default:
                __e = null;
                break;
        }
        return __e;
    }

    public void __write(IceInternal.BasicStream __os) {
        // The 2 passed here is the largest enumerator value, so writer and reader agree on the
        // encoding; adding a larger value means raising it here and in __read.
        __os.writeEnum(__value, 2);
    }

    public static UISMsgType __read(IceInternal.BasicStream __is) {
        int __v = __is.readEnum(2);
        UISMsgType __e = valueOf(__v);
        if (__e == null) {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    private UISMsgType(int __v) {
        this.__value = __v;
    }

    private final int __value;
}
