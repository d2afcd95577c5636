package ZXIN;

/**
 * A record of one user's activity in one game: an IdInfo, a game id, a GameType, the latest play
 * time, a String-to-Long attribute map, a String-to-String attribute map and reserved bytes.
 * __read and __write walk these fields in one fixed order, passing the nested struct, the enum and
 * the maps to their own helpers. equals compares the maps by their entries and the bytes by
 * content. clone is shallow, so a copy shares the maps and the array.
 */
public class UserGameDetailData implements java.io.Serializable, Cloneable {
    public UserGameDetailData() {
    }

    public UserGameDetailData(ZXIN.IdInfo userId, String gameId, ZXIN.GameType gType, long latestPlayGameTime, java.util.Map gameAttri, java.util.Map otherAttri, byte[] reserved) {
        this.userId = userId;
        this.gameId = gameId;
        this.gType = gType;
        this.latestPlayGameTime = latestPlayGameTime;
        this.gameAttri = gameAttri;
        this.otherAttri = otherAttri;
        this.reserved = reserved;
    }

    public void __read(IceInternal.BasicStream __is) {
        // A new IdInfo is created on every read, so an IdInfo object a caller still holds is not
        // changed.
        this.userId = new IdInfo();
        this.userId.__read(__is);
        this.gameId = __is.readString();
        this.gType = ZXIN.GameType.__read(__is);
        this.latestPlayGameTime = __is.readLong();
        // The helpers return new HashMaps that replace any maps held before; the old maps are left
        // untouched.
        this.gameAttri = ZXIN.StringLongDictHelper.read(__is);
        this.otherAttri = ZXIN.StringStringDictHelper.read(__is);
        this.reserved = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os) {
        // userId and gType must be non-null, since their __write methods are called directly; the
        // default constructor leaves both null.
        this.userId.__write(__os);
        __os.writeString(this.gameId);
        this.gType.__write(__os);
        __os.writeLong(this.latestPlayGameTime);
        // A null gameAttri or otherAttri is written as an empty map, so after a round trip equals
        // sees an empty map where there was null.
        ZXIN.StringLongDictHelper.write(__os, this.gameAttri);
        ZXIN.StringStringDictHelper.write(__os, this.otherAttri);
        ZXIN.ByteSeqHelper.write(__os, this.reserved);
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
        UserGameDetailData _r = null;
        if (rhs instanceof UserGameDetailData) {
            _r = (UserGameDetailData) rhs;
        }

        if (_r != null) {
            if (this.userId != _r.userId) {
                if (this.userId == null || _r.userId == null || !this.userId.equals(_r.userId)) {
                    return false;
                }
            }
            if (this.gameId != _r.gameId) {
                if (this.gameId == null || _r.gameId == null || !this.gameId.equals(_r.gameId)) {
                    return false;
                }
            }
            if (this.gType != _r.gType) {
                if (this.gType == null || _r.gType == null || !this.gType.equals(_r.gType)) {
                    return false;
                }
            }
            if (this.latestPlayGameTime != _r.latestPlayGameTime) {
                return false;
            }
            if (this.gameAttri != _r.gameAttri) {
                // Map.equals compares entries, so two maps with the same pairs match whatever
                // their class or iteration order.
                if (this.gameAttri == null || _r.gameAttri == null || !this.gameAttri.equals(_r.gameAttri)) {
                    return false;
                }
            }
            if (this.otherAttri != _r.otherAttri) {
                if (this.otherAttri == null || _r.otherAttri == null || !this.otherAttri.equals(_r.otherAttri)) {
                    return false;
                }
            }
            // reserved is compared byte by byte; two null arrays count as equal.
            if (!java.util.Arrays.equals(this.reserved, _r.reserved)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UserGameDetailData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.userId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gType);
        __h = IceInternal.HashUtil.hashAdd(__h, this.latestPlayGameTime);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameAttri);
        __h = IceInternal.HashUtil.hashAdd(__h, this.otherAttri);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserved);
        return __h;
    }

    public ZXIN.IdInfo userId;
    public String gameId;
    public ZXIN.GameType gType;
    public long latestPlayGameTime;
    public java.util.Map gameAttri;
    public java.util.Map otherAttri;
    public byte[] reserved;

    public static final long serialVersionUID = 1409241981L;
}
