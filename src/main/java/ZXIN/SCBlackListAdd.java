/*
 * Carries one friend id and reserved bytes, written as a long followed by a byte sequence and read
 * back in the same order. equals and hashCode both use the id and the contents of the bytes, so
 * two instances with equal ids but different reserve bytes are distinct.
 */
package ZXIN;

public class SCBlackListAdd implements java.lang.Cloneable, java.io.Serializable
{
    public long friendId;

    public byte[] reserve;

    /**
     * friendId defaults to 0 and reserve to null.
     */
    public SCBlackListAdd()
    {
    }

    public SCBlackListAdd(long friendId, byte[] reserve)
    {
        this.friendId = friendId;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.friendId = __is.readLong();
        this.reserve = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.friendId);
        ZXIN.ByteSeqHelper.write(__os, this.reserve);
    }

    /**
     * Shallow copy: the reserve array is shared, so changing its bytes in the clone changes them
     * here too.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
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
        SCBlackListAdd _r = null;
        if(rhs instanceof SCBlackListAdd)
        {
            _r = (SCBlackListAdd)rhs;
        }

        if(_r != null)
        {
            if(this.friendId != _r.friendId)
            {
                return false;
            }
            // Content comparison, so two separate arrays holding the same bytes count as equal.
            if(!java.util.Arrays.equals(this.reserve, _r.reserve))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCBlackListAdd");
        __h = IceInternal.HashUtil.hashAdd(__h, this.friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 1687894757L;
}
