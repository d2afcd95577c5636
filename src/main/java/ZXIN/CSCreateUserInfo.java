/*
 * Wraps a single map and marshals it as one dictionary through KeyValueDictHelper on the Ice
 * stream. Equality defers to the map's own equals, so two objects match when their maps hold the
 * same entries. The map also feeds the hash.
 */
package ZXIN;

public class CSCreateUserInfo implements java.io.Serializable, Cloneable
{
    public CSCreateUserInfo()
    {
    }

    public CSCreateUserInfo(java.util.Map userKeyInfos)
    {
        // Stores the caller's map itself, so later changes to that map show up in this object.
        this.userKeyInfos = userKeyInfos;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userKeyInfos = KeyValueDictHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        KeyValueDictHelper.write(__os, userKeyInfos);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares the same map with the original; a put on either one is seen by
            // both.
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
        CSCreateUserInfo r = null;
        if(rhs instanceof CSCreateUserInfo)
        {
            r = (CSCreateUserInfo)rhs;
        }

        if(r != null)
        {
            // Two null maps count as equal, and a null map never equals a non-null one, even an
            // empty map.
            if(userKeyInfos != r.userKeyInfos && (userKeyInfos == null || r.userKeyInfos == null || !userKeyInfos.equals(r.userKeyInfos)))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSCreateUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, userKeyInfos);
        return __h;
    }

    public java.util.Map userKeyInfos;

    public static final long serialVersionUID = 1019281625L;
}
