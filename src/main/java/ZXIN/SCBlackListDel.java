/*
 * Carries one friend id and reserved bytes, marshalled as a long and then a byte sequence. Its
 * wire layout matches SCBlackListAdd byte for byte, so the reader must know from context which of
 * the two it is decoding. equals and hashCode use the id and the byte contents.
 */
package ZXIN;

public class SCBlackListDel implements java.lang.Cloneable, java.io.Serializable
{
    public long friendId;

    public byte[] reserve;

    /**
     * friendId starts at 0 and reserve at null.
     */
    public SCBlackListDel()
    {
    }

    public SCBlackListDel(long friendId, byte[] reserve)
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
     * Shallow copy that shares the reserve array with this instance.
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
        SCBlackListDel _r = null;
        if(rhs instanceof SCBlackListDel)
        {
            _r = (SCBlackListDel)rhs;
        }

        if(_r != null)
        {
            if(this.friendId != _r.friendId)
            {
                return false;
            }
            // Arrays.equals matches by content, and two null arrays count as equal.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCBlackListDel");
        __h = IceInternal.HashUtil.hashAdd(__h, this.friendId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = -1985254007L;
}
