package ZXIN;

/**
 * A message made of a UISMsgType, a sender id, an array of KeyType values and reserve bytes,
 * marshalled over an Ice BasicStream in that order. Reading delegates the enum, the key array and
 * the bytes to their own helpers. equals compares both arrays by their elements, and clone is
 * shallow, so a copy shares both arrays with the original.
 */
public class UISMsg implements java.io.Serializable, Cloneable {
    public UISMsg() {
    }

    public UISMsg(ZXIN.UISMsgType type, long fromId, ZXIN.KeyType[] keys, byte[] reserve) {
        this.type = type;
        this.fromId = fromId;
        this.keys = keys;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is) {
        // If the stream holds an enumerator other than 1 or 2, UISMsgType.__read throws
        // Ice.MarshalException, and fromId, keys and reserve are left as they were.
        this.type = ZXIN.UISMsgType.__read(__is);
        this.fromId = __is.readLong();
        this.keys = ZXIN.KeyTypeSeqHelper.read(__is);
        this.reserve = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os) {
        // type must be set before writing, because the no-arg constructor leaves it null and its
        // __write is called directly.
        this.type.__write(__os);
        __os.writeLong(this.fromId);
        ZXIN.KeyTypeSeqHelper.write(__os, this.keys);
        ZXIN.ByteSeqHelper.write(__os, this.reserve);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs) {
        if (this == rhs) {
            return true;
        }
        UISMsg _r = null;
        if (rhs instanceof UISMsg) {
            _r = (UISMsg) rhs;
        }

        if (_r != null) {
            if (this.type != _r.type) {
                if (this.type == null || _r.type == null || !this.type.equals(_r.type)) {
                    return false;
                }
            }
            if (this.fromId != _r.fromId) {
                return false;
            }
            // Arrays.equals on a KeyType array calls each element's equals, so arrays match
            // element by element, not by identity.
            if (!java.util.Arrays.equals(this.keys, _r.keys)) {
                return false;
            }
            // reserve is compared byte by byte; two null arrays count as equal.
            if (!java.util.Arrays.equals(this.reserve, _r.reserve)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UISMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fromId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.keys);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public ZXIN.UISMsgType type;
    public long fromId;
    public ZXIN.KeyType[] keys;
    public byte[] reserve;

    public static final long serialVersionUID = -354281153L;
}
