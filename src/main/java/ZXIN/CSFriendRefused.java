/*
 * Holds a user id, a friend id and a reserve byte array, and marshals them in that order through
 * the Ice stream, without any relation type. __read and __write must list the fields in the same
 * order. equals and hashCode use all three fields, and the class name in the hash separates this
 * type from others with similar fields.
 */
package ZXIN;

public class CSFriendRefused implements java.io.Serializable, Cloneable
{
    public CSFriendRefused()
    {
    }

    public CSFriendRefused(long userId, long friendId, byte[] reserve)
    {
        this.userId = userId;
        this.friendId = friendId;
        this.reserve = reserve;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        friendId = __is.readLong();
        // The byte sequence follows the two longs directly, matching __write.
        reserve = ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(userId);
        __os.writeLong(friendId);
        ByteSeqHelper.write(__os, reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The copy refers to the original's reserve array, so changing the bytes through
            // either object affects both.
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
        CSFriendRefused r = null;
        if(rhs instanceof CSFriendRefused)
        {
            r = (CSFriendRefused)rhs;
        }

        if(r != null)
        {
            if(userId != r.userId)
            {
                return false;
            }
            if(friendId != r.friendId)
            {
                return false;
            }
            // Arrays.equals compares lengths and bytes, so {1} and {1, 0} differ, and a null array
            // differs from an empty one.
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
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSFriendRefused");
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long userId;

    public long friendId;

    public byte[] reserve;

    public static final long serialVersionUID = -285523522L;
}
