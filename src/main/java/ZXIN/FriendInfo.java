/*
 * Friend entry of an id, an alias and a group id, marshalled over an Ice stream as a long, a
 * string and a long. Reads and writes keep that order, and equals and hashCode walk the same
 * fields in the same order.
 */
package ZXIN;

/** 好友信息 */
public class FriendInfo implements java.lang.Cloneable , java.io.Serializable
{
    /** 好友id */
    public long friendId;

    /** 备注名 */
    public String alias;

    /** 该好友所属分组id */
    public long groupId;

    /**
     * The defaults give a zero id, an empty alias and group 0; the three-argument constructor
     * stores its arguments unchecked.
     */
    public FriendInfo()
    {
        this.friendId = 0L;
        this.alias = "";
        this.groupId = 0L;
    }

    public FriendInfo(long friendId, String alias, long groupId)
    {
        this.friendId = friendId;
        this.alias = alias;
        this.groupId = groupId;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // The order must match __write; the string sits between the two longs, so reading a long
        // in its place would misalign everything after it.
        this.friendId = __is.readLong();
        this.alias = __is.readString();
        this.groupId = __is.readLong();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.friendId);
        __os.writeString(this.alias);
        __os.writeLong(this.groupId);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // The fields are primitives and an immutable String, so the copy is independent.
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
        FriendInfo _r = null;
        if(rhs instanceof FriendInfo)
        {
            _r = (FriendInfo)rhs;
        }

        if(_r != null)
        {
            // The long ids are compared directly; only the alias needs null handling.
            if(this.friendId != _r.friendId)
            {
                return false;
            }
            // The same reference or both null passes; a null alias on one side only makes the
            // entries unequal.
            if(this.alias != _r.alias)
            {
                if(this.alias == null || _r.alias == null || !this.alias.equals(_r.alias))
                {
                    return false;
                }
            }
            if(this.groupId != _r.groupId)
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
        // The scoped type name seeds the hash ahead of the three fields.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::FriendInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.alias);
        __h = IceInternal.HashUtil.hashAdd(__h, this.groupId);
        return __h;
    }

    public static final long serialVersionUID = 465368526L;
}
