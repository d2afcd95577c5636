/*
 * Carries a single long innerID and a reserve byte block, encoded to an Ice stream as the long and
 * then the byte sequence. equals compares innerID by value and reserve by content. clone shares
 * the reserve array with the original.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetJalviRoInnerIDRsp implements Serializable, Cloneable
{
    public long innerID;

    public byte[] reserve;

    public GetJalviRoInnerIDRsp()
    {
    }

    public GetJalviRoInnerIDRsp(long innerID, byte[] reserve)
    {
        this.innerID = innerID;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // The long comes first because __write emits it first; reading the bytes first would
        // misplace both.
        this.innerID = __is.readLong();
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.innerID);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public Object clone()
    {
        Object o = null;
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
        GetJalviRoInnerIDRsp _r = null;
        if(rhs instanceof GetJalviRoInnerIDRsp)
        {
            _r = (GetJalviRoInnerIDRsp)rhs;
        }

        if(_r != null)
        {
            if(this.innerID != _r.innerID)
            {
                return false;
            }
            // Responses with the same innerID but one null reserve and one empty reserve compare
            // unequal.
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
        // The type name is folded in before the fields, so the hash depends on the type as well as
        // on innerID and reserve.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetJalviRoInnerIDRsp");
        __h = IceInternal.HashUtil.hashAdd(__h, this.innerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = -183598152L;
}
