/*
 * Carries a group id and a list of member ids over an Ice BasicStream: grpId is written as a long,
 * then grpMembers through LongSeqHelper, and __read reverses that order exactly.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CSGroupInvite implements Serializable, Cloneable
{
    public long grpId;

    public long[] grpMembers;

    public CSGroupInvite()
    {
    }

    public CSGroupInvite(long grpId, long[] grpMembers)
    {
        this.grpId = grpId;
        // The array is stored by reference, so later changes by the caller show through in this
        // message.
        this.grpMembers = grpMembers;
    }

    public void __read(BasicStream __is)
    {
        this.grpId = __is.readLong();
        this.grpMembers = LongSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
        LongSeqHelper.write(__os, this.grpMembers);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // The clone shares the grpMembers array with this instance, so editing its elements
            // affects both.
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
        CSGroupInvite _r = null;
        if (rhs instanceof CSGroupInvite) {
            _r = (CSGroupInvite)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // Arrays.equals compares length and each element in order; two null arrays count as
            // equal.
            if (!Arrays.equals(grpMembers, _r.grpMembers)) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupInvite");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, grpMembers);
        return _h;
    }

    public static final long serialVersionUID = -727093114L;
}
