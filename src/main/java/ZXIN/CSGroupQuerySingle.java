/*
 * Carries a group id and an md5Str string over an Ice BasicStream: __write sends grpId as a long
 * then md5Str as a string, and __read restores them in the same order, so both methods must be
 * edited together.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupQuerySingle implements Serializable, Cloneable
{
    public long grpId;

    public String md5Str;

    public CSGroupQuerySingle()
    {
    }

    public CSGroupQuerySingle(long grpId, String md5Str)
    {
        this.grpId = grpId;
        this.md5Str = md5Str;
    }

    public void __read(BasicStream __is)
    {
        // grpId must be read before md5Str, since the long is the first value written.
        this.grpId = __is.readLong();
        this.md5Str = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
        __os.writeString(this.md5Str);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // Both fields are immutable or primitive, so the shallow copy is fully independent.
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
        CSGroupQuerySingle _r = null;
        if (rhs instanceof CSGroupQuerySingle) {
            _r = (CSGroupQuerySingle)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // A null md5Str equals only another null md5Str.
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupQuerySingle");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, md5Str);
        return _h;
    }

    /**
     * Java serialization checks this value; changing it rejects previously serialized instances.
     */
    public static final long serialVersionUID = -675689616L;
}
