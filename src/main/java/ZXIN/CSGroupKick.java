/*
 * Carries a group id and the user ids in uids over an Ice BasicStream; __write emits grpId then
 * uids via LongSeqHelper and __read mirrors that order. equals compares the id numerically and the
 * array by content.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CSGroupKick implements Serializable, Cloneable
{
    public long grpId;

    public long[] uids;

    public CSGroupKick()
    {
    }

    public CSGroupKick(long grpId, long[] uids)
    {
        this.grpId = grpId;
        // uids is kept by reference, not copied, so the caller and this message share one array.
        this.uids = uids;
    }

    public void __read(BasicStream __is)
    {
        this.grpId = __is.readLong();
        this.uids = LongSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
        LongSeqHelper.write(__os, this.uids);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // Shallow copy: the clone and the original point to the same uids array.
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
        CSGroupKick _r = null;
        if (rhs instanceof CSGroupKick) {
            _r = (CSGroupKick)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // The same ids in a different order make the messages unequal, since Arrays.equals is
            // positional.
            if (!Arrays.equals(uids, _r.uids)) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupKick");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, uids);
        return _h;
    }

    public static final long serialVersionUID = 399137448L;
}
