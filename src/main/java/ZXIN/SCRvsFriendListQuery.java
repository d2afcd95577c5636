/*
 * Holds a list of 64-bit ids in rvsfriendId together with a reserve byte block. Both go through an
 * Ice stream as the id sequence followed by the reserve bytes, and __read and __write must keep
 * that order. Equality is by array content, and clone shares both arrays.
 */
package ZXIN;

public class SCRvsFriendListQuery implements java.io.Serializable, Cloneable
{
    public SCRvsFriendListQuery()
    {
    }

    public SCRvsFriendListQuery(long[] rvsfriendId, byte[] reserve)
    {
        this.rvsfriendId = rvsfriendId;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Both fields are replaced by the arrays the helpers return, and nothing from before the
        // read is kept.
        rvsfriendId = LongSeqHelper.read(__is);
        reserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        LongSeqHelper.write(__os, rvsfriendId);
        ByteSeqHelper.write(__os, reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        SCRvsFriendListQuery r = null;
        if(rhs instanceof SCRvsFriendListQuery)
        {
            r = (SCRvsFriendListQuery)rhs;
        }

        if(r != null)
        {
            // Ids are compared position by position, so [1, 2] and [2, 1] are unequal.
            if(!java.util.Arrays.equals(rvsfriendId, r.rvsfriendId))
            {
                return false;
            }
            if(!java.util.Arrays.equals(reserve, r.reserve))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // The type name is mixed in first, then rvsfriendId and reserve in the same order equals
        // uses.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCRvsFriendListQuery");
        __h = IceInternal.HashUtil.hashAdd(__h, rvsfriendId);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long[] rvsfriendId;

    public byte[] reserve;

    public static final long serialVersionUID = -515267013L;
}
