/*
 * Has the same single field and the same wire layout as SCSelectUserInfo, so the two cannot be
 * told apart on the stream. Only the Java type and the name folded into hashCode differ.
 */
package ZXIN;

public class SCSelectUserKey implements java.io.Serializable, Cloneable
{
    public SCSelectUserKey()
    {
    }

    public SCSelectUserKey(UserInfo[] userInfos)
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
            // The clone shares the userInfos array and its elements with the original.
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
        SCSelectUserKey r = null;
        // Because of the instanceof test, an SCSelectUserInfo holding an equal array is still not
        // equal to this object.
        if(rhs instanceof SCSelectUserKey)
        {
            r = (SCSelectUserKey)rhs;
        }

        if(r != null)
        {
            // Elements are compared with UserInfo.equals in order, and two null arrays count as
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCSelectUserKey");
        __h = IceInternal.HashUtil.hashAdd(__h, userInfos);
        return __h;
    }

    public UserInfo[] userInfos;

    public static final long serialVersionUID = -1967088933L;
}
