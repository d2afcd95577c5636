/*
 * Carries six lists of 64-bit ids (friends, rvsFriends, interFriends, idols, fans, blackList) plus
 * a reserve byte block, each passed through LongSeqHelper or ByteSeqHelper. Reading and writing
 * walk the fields in one fixed order. Six sequences of the same type sit next to each other, so
 * swapping two lines in only one of the two methods would still decode without error but would
 * silently put ids into the wrong list. Equality and hashing cover all seven arrays by content.
 */
package ZXIN;

public class SCRelationListQuery implements java.io.Serializable, Cloneable
{
    public SCRelationListQuery()
    {
    }

    /**
     * The arrays are stored by reference, not copied, so later changes made by the caller show
     * through in this object and in what __write sends.
     */
    public SCRelationListQuery(long[] friends, long[] rvsFriends, long[] interFriends, long[] idols, long[] fans, long[] blackList, byte[] reserve)
    {
        this.friends = friends;
        this.rvsFriends = rvsFriends;
        this.interFriends = interFriends;
        this.idols = idols;
        this.fans = fans;
        this.blackList = blackList;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // This order is the wire layout: friends, rvsFriends, interFriends, idols, fans,
        // blackList, then reserve. It must match __write exactly.
        friends = LongSeqHelper.read(__is);
        rvsFriends = LongSeqHelper.read(__is);
        interFriends = LongSeqHelper.read(__is);
        idols = LongSeqHelper.read(__is);
        fans = LongSeqHelper.read(__is);
        blackList = LongSeqHelper.read(__is);
        reserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        LongSeqHelper.write(__os, friends);
        LongSeqHelper.write(__os, rvsFriends);
        LongSeqHelper.write(__os, interFriends);
        LongSeqHelper.write(__os, idols);
        LongSeqHelper.write(__os, fans);
        LongSeqHelper.write(__os, blackList);
        ByteSeqHelper.write(__os, reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares all seven arrays with the original, so editing an element through
            // either object changes both.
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
        SCRelationListQuery r = null;
        if(rhs instanceof SCRelationListQuery)
        {
            r = (SCRelationListQuery)rhs;
        }

        if(r != null)
        {
            // Lists are compared in field order, and the first one that differs ends the check.
            // Element order matters, so the same ids in a different order make the objects
            // unequal.
            if(!java.util.Arrays.equals(friends, r.friends))
            {
                return false;
            }
            if(!java.util.Arrays.equals(rvsFriends, r.rvsFriends))
            {
                return false;
            }
            if(!java.util.Arrays.equals(interFriends, r.interFriends))
            {
                return false;
            }
            if(!java.util.Arrays.equals(idols, r.idols))
            {
                return false;
            }
            if(!java.util.Arrays.equals(fans, r.fans))
            {
                return false;
            }
            if(!java.util.Arrays.equals(blackList, r.blackList))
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
        // The hash starts from a fixed seed and mixes in the type name first. It then folds in
        // each array in the same order that equals checks them.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCRelationListQuery");
        __h = IceInternal.HashUtil.hashAdd(__h, friends);
        __h = IceInternal.HashUtil.hashAdd(__h, rvsFriends);
        __h = IceInternal.HashUtil.hashAdd(__h, interFriends);
        __h = IceInternal.HashUtil.hashAdd(__h, idols);
        __h = IceInternal.HashUtil.hashAdd(__h, fans);
        __h = IceInternal.HashUtil.hashAdd(__h, blackList);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long[] friends;

    public long[] rvsFriends;

    public long[] interFriends;

    public long[] idols;

    public long[] fans;

    public long[] blackList;

    public byte[] reserve;

    public static final long serialVersionUID = 1179943015L;
}
