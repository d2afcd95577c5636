/*
 * Carries an array of user ids and marshals it as one long sequence through LongSeqHelper on the
 * Ice stream. Equality and hashing depend on the array's contents, not on its identity.
 */
package ZXIN;

public class CSDeleteUserInfo implements java.io.Serializable, Cloneable
{
    public CSDeleteUserInfo()
    {
    }

    public CSDeleteUserInfo(long[] userIds)
    {
        // Keeps the caller's array rather than a copy, so later writes to that array change this
        // message.
        this.userIds = userIds;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userIds = LongSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        LongSeqHelper.write(__os, userIds);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Shallow copy: the clone and the original share one userIds array.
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
        CSDeleteUserInfo r = null;
        if(rhs instanceof CSDeleteUserInfo)
        {
            r = (CSDeleteUserInfo)rhs;
        }

        if(r != null)
        {
            // Order counts: {1, 2} matches another {1, 2} but not {2, 1}.
            if(!java.util.Arrays.equals(userIds, r.userIds))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSDeleteUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, userIds);
        return __h;
    }

    public long[] userIds;

    public static final long serialVersionUID = -1879110928L;
}
