/*
 * Carries one group id as a single long over an Ice BasicStream, with equality and hashing based
 * only on that id.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupRemove implements Serializable, Cloneable
{
    public long grpId;

    public CSGroupRemove()
    {
    }

    /**
     * Any long is accepted, including zero or negative values; no range is checked.
     */
    public CSGroupRemove(long grpId)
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
        CSGroupRemove _r = null;
        if (rhs instanceof CSGroupRemove) {
            // null and objects of other types leave _r null and end in false.
            _r = (CSGroupRemove)rhs;
        }

        if (_r != null) {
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
        // CSGroupExit and CSGroupJoin hash an identical grpId the same way except for the
        // type-name string folded in first.
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupRemove");
        _h = HashUtil.hashAdd(_h, this.grpId);
        return _h;
    }

    public static final long serialVersionUID = -1504432920L;
}
