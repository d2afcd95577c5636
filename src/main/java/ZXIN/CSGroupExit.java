/*
 * Carries one group id as a single long over an Ice BasicStream, with equals and hashCode based
 * only on that id.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupExit implements Serializable, Cloneable
{
    public long grpId;

    public CSGroupExit()
    {
    }

    public CSGroupExit(long grpId)
    {
        this.grpId = grpId;
    }

    public void __read(BasicStream __is)
    {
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
            // The copy is shallow, which is complete here since grpId is a primitive.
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
        CSGroupExit _r = null;
        if (rhs instanceof CSGroupExit) {
            _r = (CSGroupExit)rhs;
        }

        if (_r != null) {
            // Any object that is not a CSGroupExit, including null, leaves _r null and falls
            // through to false.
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
        // Only grpId varies, so equal ids always produce equal hashes, matching equals.
        int _h = 5381;
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupExit");
        _h = HashUtil.hashAdd(_h, this.grpId);
        return _h;
    }

    public static final long serialVersionUID = -1221930930L;
}
