/*
 * Pairs an md5 string with an array of UserInfo records and streams them through Ice, the string
 * first and then the records via UserInfoSeqHelper. __read and __write follow that same order.
 * equals compares md5 by string content and compares the records element by element.
 */
package ZXIN;

/**

用户校验手机好友列表
md5

**/
public class SCSelectFriendInfo implements java.io.Serializable, Cloneable
{
    public SCSelectFriendInfo()
    {
    }

    public SCSelectFriendInfo(String md5, UserInfo[] userInfos)
    {
        this.md5 = md5;
        this.userInfos = userInfos;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // The string is read before the records, which matches the order __write emits them.
        md5 = __is.readString();
        userInfos = UserInfoSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(md5);
        UserInfoSeqHelper.write(__os, userInfos);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // This is a shallow copy: the clone shares the userInfos array and its UserInfo
            // elements.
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
        SCSelectFriendInfo r = null;
        if(rhs instanceof SCSelectFriendInfo)
        {
            r = (SCSelectFriendInfo)rhs;
        }

        if(r != null)
        {
            // Identical references, including both null, pass. A null on only one side, or
            // different text, fails.
            if(md5 != r.md5)
            {
                if(md5 == null || r.md5 == null || !md5.equals(r.md5))
                {
                    return false;
                }
            }
            // Each pair of UserInfo elements is compared with UserInfo's own equals, so record
            // order matters.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCSelectFriendInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, md5);
        __h = IceInternal.HashUtil.hashAdd(__h, userInfos);
        return __h;
    }

    public String md5;

    public UserInfo[] userInfos;

    public static final long serialVersionUID = 386501850L;
}
