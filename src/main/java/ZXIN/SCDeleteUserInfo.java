/*
 * Carries an array of long user ids, marshalled as one sequence through LongSeqHelper. Equality
 * and hashing depend on element contents and order, so {1, 2} and {2, 1} are not equal.
 */
package ZXIN;

public class SCDeleteUserInfo implements java.lang.Cloneable, java.io.Serializable
{
    public long[] userIds;

    public SCDeleteUserInfo()
    {
    }

    public SCDeleteUserInfo(long[] userIds)
    {
        this.userIds = userIds;
    }

    /**
     * Replaces the array reference instead of filling the existing array.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.userIds = ZXIN.LongSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        ZXIN.LongSeqHelper.write(__os, this.userIds);
    }

    /**
     * Shallow copy: the userIds array is shared, so a change to one of its elements shows up in
     * both objects.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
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
        SCDeleteUserInfo _r = null;
        if(rhs instanceof SCDeleteUserInfo)
        {
            _r = (SCDeleteUserInfo)rhs;
        }

        if(_r != null)
        {
            // A null array equals only another null array, and arrays of different lengths never
            // match.
            if(!java.util.Arrays.equals(this.userIds, _r.userIds))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCDeleteUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.userIds);
        return __h;
    }

    public static final long serialVersionUID = -329365264L;
}
