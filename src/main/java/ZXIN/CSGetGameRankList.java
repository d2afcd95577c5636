/*
 * Pairs a user id with a rank key string and sends them as a long followed by a string on the Ice
 * stream. It has the same fields as CSGetFrdRankList, but instanceof in equals and the type name
 * in the hash keep objects of the two classes from ever being equal.
 */
package ZXIN;

public class CSGetGameRankList implements java.io.Serializable, Cloneable
{
    public CSGetGameRankList()
    {
    }

    public CSGetGameRankList(long userId, String rankKey)
    {
        this.userId = userId;
        this.rankKey = rankKey;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        // Read order mirrors __write: the long first, then the string.
        rankKey = __is.readString();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(userId);
        __os.writeString(rankKey);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The shallow clone is independent here, since a long and a String cannot be changed
            // through the copy.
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
        CSGetGameRankList r = null;
        if(rhs instanceof CSGetGameRankList)
        {
            r = (CSGetGameRankList)rhs;
        }

        if(r != null)
        {
            if(userId != r.userId)
            {
                return false;
            }
            // Two null keys count as equal; otherwise String.equals decides, so "top" matches any
            // other "top".
            if(rankKey != r.rankKey && (rankKey == null || r.rankKey == null || !rankKey.equals(r.rankKey)))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSGetGameRankList");
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, rankKey);
        return __h;
    }

    public long userId;

    public String rankKey;

    public static final long serialVersionUID = 259738223L;
}
