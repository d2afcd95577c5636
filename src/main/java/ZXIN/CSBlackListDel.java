/*
 * Holds a user id, a friend id, a RelationType and a reserve byte array, which are read and
 * written in exactly that order on the Ice stream. It has the same fields as CSBlackListAdd, but
 * the instanceof check in equals and the type name in the hash keep the two apart. For example, a
 * CSBlackListDel never equals a CSBlackListAdd with identical values.
 */
package ZXIN;

public class CSBlackListDel implements java.io.Serializable, Cloneable
{
    public CSBlackListDel()
    {
    }

    public CSBlackListDel(long userId, long friendId, RelationType type, byte[] reserve)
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
        // The enum sits between the second long and the byte sequence; moving it in only one of
        // __read and __write misaligns every field after it.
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
            // The clone refers to the same reserve array as the original, not to a copy of it.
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
        CSBlackListDel r = null;
        if(rhs instanceof CSBlackListDel)
        {
            r = (CSBlackListDel)rhs;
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
            // Compares byte contents: {1, 2} equals another {1, 2}, but a null array differs from
            // an empty one.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSBlackListDel");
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

    public static final long serialVersionUID = 1066785997L;
}
