/*
 * Wraps a single array of string user ids and moves it through an Ice stream with StringSeqHelper.
 * Because __write writes nothing else, the encoded form is that string sequence alone.
 */
package ZXIN;

public class SCSearchUsrNickName implements java.io.Serializable, Cloneable
{
    public SCSearchUsrNickName()
    {
    }

    /**
     * The array is kept by reference, so changes the caller makes after construction alter what is
     * sent.
     */
    public SCSearchUsrNickName(String[] userIds)
    {
        this.userIds = userIds;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        userIds = StringSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        StringSeqHelper.write(__os, userIds);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares the userIds array with the original.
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
        SCSearchUsrNickName r = null;
        if(rhs instanceof SCSearchUsrNickName)
        {
            r = (SCSearchUsrNickName)rhs;
        }

        if(r != null)
        {
            // Arrays.equals compares elements with String.equals, and it also matches null
            // elements and two null arrays.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCSearchUsrNickName");
        __h = IceInternal.HashUtil.hashAdd(__h, userIds);
        return __h;
    }

    public String[] userIds;

    public static final long serialVersionUID = 1076458660L;
}
