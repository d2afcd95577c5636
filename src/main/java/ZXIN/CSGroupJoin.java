/*
 * Carries a single group id over an Ice BasicStream, written and read as one long, and compares
 * and hashes instances by that id alone.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupJoin implements Serializable, Cloneable
{
    public long grpId;

    public CSGroupJoin()
    {
    }

    public CSGroupJoin(long grpId)
    {
        this.grpId = grpId;
    }

    public void __read(BasicStream __is)
    {
        // Overwrites grpId with the next long from the stream, so the stream must be positioned at
        // this message's field.
        this.grpId = __is.readLong();
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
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
        CSGroupJoin _r = null;
        // Objects of other types, or null, keep _r null and end in false.
        if (rhs instanceof CSGroupJoin) {
            _r = (CSGroupJoin)rhs;
        }

        if (_r != null) {
            // Ids compare numerically, so two instances from the empty constructor, both holding
            // 0, are equal.
            if (this.grpId != _r.grpId) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupJoin");
        _h = HashUtil.hashAdd(_h, this.grpId);
        return _h;
    }

    public static final long serialVersionUID = 16981292L;
}
