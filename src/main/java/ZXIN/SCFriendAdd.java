/*
 * Carries one friend id and reserved bytes, marshalled as a long and then a byte sequence, with
 * reading in the same order. The layout is identical to SCBlackListAdd and SCBlackListDel, so the
 * bytes alone do not say which type was sent. equals and hashCode use the id and the byte
 * contents.
 */
package ZXIN;

public class SCFriendAdd implements java.lang.Cloneable, java.io.Serializable
{
    public long friendId;

    public byte[] reserve;

    /**
     * friendId defaults to 0 and reserve to null.
     */
    public SCFriendAdd()
    {
    }

    public SCFriendAdd(long friendId, byte[] reserve)
    {
        this.friendId = friendId;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.friendId = __is.readLong();
        this.reserve = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.friendId);
        ZXIN.ByteSeqHelper.write(__os, this.reserve);
    }

    /**
     * Shallow copy: the reserve array is shared with the clone.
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
        SCFriendAdd _r = null;
        if(rhs instanceof SCFriendAdd)
        {
            _r = (SCFriendAdd)rhs;
        }

        if(_r != null)
        {
            if(this.friendId != _r.friendId)
            {
                return false;
            }
            // Compared by content, so separate arrays with equal bytes still match.
            if(!java.util.Arrays.equals(this.reserve, _r.reserve))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCFriendAdd");
        __h = IceInternal.HashUtil.hashAdd(__h, this.friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 1199096242L;
}
