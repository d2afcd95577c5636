/*
 * Holds a user id, a friend id, a game id string and a reserve byte array, and marshals them in
 * that order on the Ice stream. Here the game id takes the position that other friend messages
 * give to a RelationType. __read and __write must keep the same order. Equality compares the
 * string by value and the array by its contents.
 */
package ZXIN;

public class CSFriendAddReq implements java.io.Serializable, Cloneable
{
    public CSFriendAddReq()
    {
    }

    public CSFriendAddReq(long userId, long friendId, String strGameId, byte[] reserve)
    {
        this.userId = userId;
        this.friendId = friendId;
        this.strGameId = strGameId;
        this.reserve = reserve;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        friendId = __is.readLong();
        // The string sits between the two longs and the byte sequence, which matches the order in
        // __write.
        strGameId = __is.readString();
        reserve = ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(userId);
        __os.writeLong(friendId);
        __os.writeString(strGameId);
        ByteSeqHelper.write(__os, reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares the reserve array; the String field is immutable, so sharing it
            // makes no difference.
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
        CSFriendAddReq r = null;
        if(rhs instanceof CSFriendAddReq)
        {
            r = (CSFriendAddReq)rhs;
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
            // Two null ids are equal, one null id is never equal to a set one, and otherwise
            // String.equals decides, so "g1" matches another "g1" object.
            if(strGameId != r.strGameId && (strGameId == null || r.strGameId == null || !strGameId.equals(r.strGameId)))
            {
                return false;
            }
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSFriendAddReq");
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, strGameId);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long userId;

    public long friendId;

    public String strGameId;

    public byte[] reserve;

    public static final long serialVersionUID = 582441662L;
}
