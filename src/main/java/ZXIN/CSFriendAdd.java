/*
 * Holds a user id, a friend id, a RelationType and a reserve byte array, and moves them through
 * the Ice stream in that order. __read must mirror __write exactly, because the stream carries no
 * field names. equals and hashCode cover all four fields. The class name in the hash and the
 * instanceof check keep it distinct from the other classes with the same fields.
 */
package ZXIN;

public class CSFriendAdd implements java.io.Serializable, Cloneable
{
    public CSFriendAdd()
    {
    }

    public CSFriendAdd(long userId, long friendId, RelationType type, byte[] reserve)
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
        // The enum is decoded at the position where __write put it, and an unknown code throws
        // there.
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
            // Object.clone copies the fields shallowly, so the copy's reserve is the same array
            // object.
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
        CSFriendAdd r = null;
        if(rhs instanceof CSFriendAdd)
        {
            r = (CSFriendAdd)rhs;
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
            // Byte contents decide here: equal bytes in separate arrays match, while null and an
            // empty array do not.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSFriendAdd");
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

    public static final long serialVersionUID = 1710370230L;
}
