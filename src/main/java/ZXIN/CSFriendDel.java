/*
 * Holds a user id, a friend id, a RelationType and a reserve byte array, and marshals them in that
 * order through the Ice stream, with the bytes going through ByteSeqHelper. The fields are the
 * same as in CSFriendAdd, but equals checks the exact class and the hash folds in this type's
 * name, so the two never compare equal.
 */
package ZXIN;

public class CSFriendDel implements java.io.Serializable, Cloneable
{
    public CSFriendDel()
    {
    }

    public CSFriendDel(long userId, long friendId, RelationType type, byte[] reserve)
    {
        this.userId = userId;
        this.friendId = friendId;
        this.type = type;
        this.reserve = reserve;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        friendId = __is.readLong();
        // The read order must match __write: two longs, then the enum, then the bytes.
        type = RelationType.__read(__is);
        reserve = ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(userId);
        __os.writeLong(friendId);
        type.__write(__os);
        ByteSeqHelper.write(__os, reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Shallow copy: the reserve array is shared between the clone and the original.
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
        CSFriendDel r = null;
        if(rhs instanceof CSFriendDel)
        {
            r = (CSFriendDel)rhs;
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
            if(type != r.type && (type == null || r.type == null || !type.equals(r.type)))
            {
                return false;
            }
            // Compares the reserve bytes element by element, so {0} matches another {0}, but null
            // does not match an empty array.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSFriendDel");
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, type);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long userId;

    public long friendId;

    public RelationType type;

    public byte[] reserve;

    public static final long serialVersionUID = -855676582L;
}
