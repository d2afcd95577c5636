/*
 * Carries a group id and a new group name over an Ice BasicStream; __write sends grpId as a long
 * and then grpName as a string, and __read restores them in that order.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupRename implements Serializable, Cloneable
{
    public long grpId;

    public String grpName;

    public CSGroupRename()
    {
    }

    public CSGroupRename(long grpId, String grpName)
    {
        this.grpId = grpId;
        // The name is stored as given, with no length or null check.
        this.grpName = grpName;
    }

    public void __read(BasicStream __is)
    {
        this.grpId = __is.readLong();
        this.grpName = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        // grpId is always written before grpName, so readers see the long first.
        __os.writeLong(this.grpId);
        __os.writeString(this.grpName);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // Strings are immutable, so the shallow copy leaves nothing shared that can change.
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
        CSGroupRename _r = null;
        if (rhs instanceof CSGroupRename) {
            _r = (CSGroupRename)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // Matches when both names are null or both are equal as text; differences in letter
            // case count.
            if (grpName != _r.grpName && (grpName == null || _r.grpName == null || !grpName.equals(_r.grpName))) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupRename");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, grpName);
        return _h;
    }

    public static final long serialVersionUID = -1493667621L;
}
