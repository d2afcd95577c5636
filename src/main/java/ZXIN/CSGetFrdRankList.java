/*
 * Pairs a user id with a rank key string and marshals them as a long followed by a string on the
 * Ice stream. Equality compares the id by value and the key with String.equals. The hash folds in
 * this type's name, so a CSGetGameRankList with the same values hashes differently.
 */
package ZXIN;

public class CSGetFrdRankList implements java.io.Serializable, Cloneable
{
    public CSGetFrdRankList()
    {
    }

    public CSGetFrdRankList(long userId, String rankKey)
    {
        this.userId = userId;
        this.rankKey = rankKey;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        // Follows the long, matching __write; reversing the order in only one of the two methods
        // breaks decoding.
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
            // Both fields are a primitive and an immutable String, so the shallow clone behaves as
            // a full copy.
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
        CSGetFrdRankList r = null;
        if(rhs instanceof CSGetFrdRankList)
        {
            r = (CSGetFrdRankList)rhs;
        }

        if(r != null)
        {
            if(userId != r.userId)
            {
                return false;
            }
            // Two null keys are equal, while a null key never equals a set one.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSGetFrdRankList");
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, rankKey);
        return __h;
    }

    public long userId;

    public String rankKey;

    public static final long serialVersionUID = -283965903L;
}
