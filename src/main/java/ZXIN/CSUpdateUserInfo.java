/*
 * Pairs a user id with a key/value map and marshals them over an Ice stream, the id first as a
 * long, then the map through KeyValueDictHelper. Reading and writing must keep that order.
 * Equality and hashing cover both fields, and the id is checked first as a cheap early exit.
 */
package ZXIN;

public class CSUpdateUserInfo implements java.lang.Cloneable , java.io.Serializable
{
    public long userId;

    /**
     * Raw Map with no type parameters; its entry types are whatever KeyValueDictHelper reads and
     * writes.
     */
    public java.util.Map userKeyInfos;

    public CSUpdateUserInfo()
    {
    }

    public CSUpdateUserInfo(long userId, java.util.Map userKeyInfos)
    {
        this.userId = userId;
        this.userKeyInfos = userKeyInfos;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.userId = __is.readLong();
        // Replaces the map with whatever the helper returns rather than filling the existing one.
        this.userKeyInfos = KeyValueDictHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.userId);
        KeyValueDictHelper.write(__os, this.userKeyInfos);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy: the clone and the original share one map, so changing entries in
            // either shows in both.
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
        CSUpdateUserInfo _r = null;
        if(rhs instanceof CSUpdateUserInfo)
        {
            _r = (CSUpdateUserInfo)rhs;
        }

        if(_r != null)
        {
            if(this.userId != _r.userId)
            {
                return false;
            }
            if(this.userKeyInfos != _r.userKeyInfos)
            {
                // Uses Map.equals, which compares entries and ignores iteration order.
                if(this.userKeyInfos == null || _r.userKeyInfos == null || !this.userKeyInfos.equals(_r.userKeyInfos))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSUpdateUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.userId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.userKeyInfos);
        return __h;
    }

    public static final long serialVersionUID = 1646183639L;
}
