package ZXIN;

/**
 * A user record made of an IdInfo, a key-info map and reserve bytes, marshalled over an Ice
 * BasicStream in that order. The map goes through KeyValueDictHelper and the bytes through
 * ByteSeqHelper. equals compares the map by its entries and the bytes by content, and clone is
 * shallow, so a copy shares the map and the array.
 */
public class UserInfo implements java.io.Serializable, Cloneable {
    public UserInfo() {
    }

    public UserInfo(ZXIN.IdInfo userIdinfo, java.util.Map userKeyInfos, byte[] userInfoReserve) {
        this.userIdinfo = userIdinfo;
        this.userKeyInfos = userKeyInfos;
        this.userInfoReserve = userInfoReserve;
    }

    public void __read(IceInternal.BasicStream __is) {
        // A new IdInfo is created on each read instead of filling the old one, so a reference a
        // caller still holds keeps its values.
        this.userIdinfo = new IdInfo();
        this.userIdinfo.__read(__is);
        this.userKeyInfos = ZXIN.KeyValueDictHelper.read(__is);
        this.userInfoReserve = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os) {
        // userIdinfo must be non-null here; the no-arg constructor leaves it null, and its __write
        // is called directly.
        this.userIdinfo.__write(__os);
        ZXIN.KeyValueDictHelper.write(__os, this.userKeyInfos);
        ZXIN.ByteSeqHelper.write(__os, this.userInfoReserve);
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
        UserInfo _r = null;
        if (rhs instanceof UserInfo) {
            _r = (UserInfo) rhs;
        }

        if (_r != null) {
            if (this.userIdinfo != _r.userIdinfo) {
                if (this.userIdinfo == null || _r.userIdinfo == null || !this.userIdinfo.equals(_r.userIdinfo)) {
                    return false;
                }
            }
            if (this.userKeyInfos != _r.userKeyInfos) {
                // Map.equals compares entries, so two maps with the same pairs match even when
                // they are different objects.
                if (this.userKeyInfos == null || _r.userKeyInfos == null || !this.userKeyInfos.equals(_r.userKeyInfos)) {
                    return false;
                }
            }
            // userInfoReserve is compared byte by byte, and two null arrays count as equal.
            if (!java.util.Arrays.equals(this.userInfoReserve, _r.userInfoReserve)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.userIdinfo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.userKeyInfos);
        __h = IceInternal.HashUtil.hashAdd(__h, this.userInfoReserve);
        return __h;
    }

    public ZXIN.IdInfo userIdinfo;
    public java.util.Map userKeyInfos;
    public byte[] userInfoReserve;

    public static final long serialVersionUID = -494633664L;
}
