/*
 * Wraps an array of UserInfo records. Its wire form is only what UserInfoSeqHelper writes for that
 * array, and equality and hashing follow the array's contents.
 */
package ZXIN;

public class SCSelectUserInfo implements java.io.Serializable, Cloneable
{
    public SCSelectUserInfo()
    {
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public SCSelectUserInfo(UserInfo[] userInfos)
    {
        this.userInfos = userInfos;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        userInfos = UserInfoSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        UserInfoSeqHelper.write(__os, userInfos);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares the userInfos array, so replacing an element through either object
            // is seen by both.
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
        SCSelectUserInfo r = null;
        if(rhs instanceof SCSelectUserInfo)
        {
            r = (SCSelectUserInfo)rhs;
        }

        if(r != null)
        {
            // Compares element by element with UserInfo.equals, and two null arrays count as
            // equal.
            if(!java.util.Arrays.equals(userInfos, r.userInfos))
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
        // The type name is mixed in first, then the array.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCSelectUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, userInfos);
        return __h;
    }

    public UserInfo[] userInfos;

    public static final long serialVersionUID = -1014930750L;
}
