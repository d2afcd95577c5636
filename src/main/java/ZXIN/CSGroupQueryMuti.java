/*
 * Carries a long GameId and the string md5Str over an Ice BasicStream, with __write sending GameId
 * then md5Str and __read taking them back in the same order.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupQueryMuti implements Serializable, Cloneable
{
    public long GameId;

    public String md5Str;

    public CSGroupQueryMuti()
    {
    }

    public CSGroupQueryMuti(long GameId, String md5Str)
    {
        this.GameId = GameId;
        this.md5Str = md5Str;
    }

    public void __read(BasicStream __is)
    {
        this.GameId = __is.readLong();
        this.md5Str = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.GameId);
        __os.writeString(this.md5Str);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // The shallow copy is complete here because String is immutable and GameId is
            // primitive.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if (this == rhs) {
            return true;
        }
        CSGroupQueryMuti _r = null;
        if (rhs instanceof CSGroupQueryMuti) {
            _r = (CSGroupQueryMuti)rhs;
        }

        if (_r != null) {
            // GameId is checked first, so a differing id returns false without touching the
            // string.
            if (this.GameId != _r.GameId) {
                return false;
            }
            // A null md5Str equals only another null; otherwise String.equals decides.
            if (md5Str != _r.md5Str && (md5Str == null || _r.md5Str == null || !md5Str.equals(_r.md5Str))) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int _h = 5381;
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupQueryMuti");
        // Every field used by equals is folded in here as well; a field added to one method must
        // be added to the other.
        _h = HashUtil.hashAdd(_h, this.GameId);
        _h = HashUtil.hashAdd(_h, md5Str);
        return _h;
    }

    public static final long serialVersionUID = 1109652292L;
}
