/*
 * Carries a group name, a member id list, a host id and a GroupType over an Ice BasicStream.
 * __write emits a string, a long sequence, a long and the enum in that order, and __read consumes
 * them identically, so the two must change together. The no-argument constructor presets grpType
 * to GroupType.COMMONGROUP so an instance built empty can still be written.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CSGroupCreate implements Serializable, Cloneable
{
    public String grpName;

    public long[] grpMembers;

    public long hostId;

    public GroupType grpType;

    public CSGroupCreate()
    {
        // Without this default, __write would throw NullPointerException at grpType.__write on a
        // freshly built instance.
        this.grpType = GroupType.COMMONGROUP;
    }

    public CSGroupCreate(String grpName, long[] grpMembers, long hostId, GroupType grpType)
    {
        this.grpName = grpName;
        this.grpMembers = grpMembers;
        this.hostId = hostId;
        // Unlike the empty constructor, this one keeps a null grpType as given, and writing it
        // later fails.
        this.grpType = grpType;
    }

    public void __read(BasicStream __is)
    {
        this.grpName = __is.readString();
        this.grpMembers = LongSeqHelper.read(__is);
        this.hostId = __is.readLong();
        this.grpType = GroupType.__read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeString(this.grpName);
        LongSeqHelper.write(__os, this.grpMembers);
        __os.writeLong(this.hostId);
        this.grpType.__write(__os);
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
        CSGroupCreate _r = null;
        if (rhs instanceof CSGroupCreate) {
            _r = (CSGroupCreate)rhs;
        }

        if (_r != null) {
            if (grpName != _r.grpName && (grpName == null || _r.grpName == null || !grpName.equals(_r.grpName))) {
                return false;
            }
            // Member arrays compare by content and order, so {1,2} and {2,1} differ; two null
            // arrays count as equal.
            if (!Arrays.equals(grpMembers, _r.grpMembers)) {
                return false;
            }
            if (this.hostId != _r.hostId) {
                return false;
            }
            if (grpType != _r.grpType && (grpType == null || _r.grpType == null || !grpType.equals(_r.grpType))) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupCreate");
        _h = HashUtil.hashAdd(_h, grpName);
        _h = HashUtil.hashAdd(_h, grpMembers);
        _h = HashUtil.hashAdd(_h, this.hostId);
        _h = HashUtil.hashAdd(_h, grpType);
        return _h;
    }

    public static final long serialVersionUID = -396100815L;
}
