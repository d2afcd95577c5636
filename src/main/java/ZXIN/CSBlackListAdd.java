/*
 * Holds a user id, a friend id, a RelationType and a reserve byte array, and marshals them in that
 * fixed order through the Ice stream. __read and __write must stay in step with each other and
 * with the peer's layout. The reserve bytes go through ByteSeqHelper. Equality compares the array
 * by its contents and the enum by identity or equals.
 */
package ZXIN;

public class CSBlackListAdd implements java.io.Serializable, Cloneable
{
    public CSBlackListAdd()
    {
    }

    public CSBlackListAdd(long userId, long friendId, RelationType type, byte[] reserve)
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
        // RelationType.__read rebuilds the enum at the same position where __write has it write
        // itself.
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
            // Object.clone is shallow: the copy shares the same reserve array, so changing its
            // bytes changes both objects.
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
        CSBlackListAdd r = null;
        if(rhs instanceof CSBlackListAdd)
        {
            r = (CSBlackListAdd)rhs;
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
            // Arrays.equals compares contents, so two distinct arrays with the same bytes match
            // and two null arrays match, but a null array does not match an empty one.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSBlackListAdd");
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

    public static final long serialVersionUID = 209909217L;
}
