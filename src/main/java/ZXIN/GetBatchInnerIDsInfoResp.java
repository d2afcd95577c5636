/*
 * Carries a sequence of long ids and a reserve byte block, encoded to an Ice stream in that order
 * through LongSeqHelper and ByteSeqHelper. equals compares both arrays by content, so two
 * responses holding equal but distinct arrays are equal. hashCode mixes in the type name and then
 * both arrays.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetBatchInnerIDsInfoResp implements Serializable, Cloneable
{
    public long[] IdSeq;

    public byte[] reserve;

    public GetBatchInnerIDsInfoResp()
    {
    }

    public GetBatchInnerIDsInfoResp(long[] IdSeq, byte[] reserve)
    {
        this.IdSeq = IdSeq;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // IdSeq is read first because __write emits it first; swapping either side misreads both
        // fields.
        this.IdSeq = LongSeqHelper.read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        LongSeqHelper.write(__os, this.IdSeq);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The clone shares IdSeq and reserve, so writing into an array through one object
            // shows through the other.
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
        GetBatchInnerIDsInfoResp _r = null;
        if(rhs instanceof GetBatchInnerIDsInfoResp)
        {
            _r = (GetBatchInnerIDsInfoResp)rhs;
        }

        if(_r != null)
        {
            if(!java.util.Arrays.equals(this.IdSeq, _r.IdSeq))
            {
                return false;
            }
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetBatchInnerIDsInfoResp");
        __h = IceInternal.HashUtil.hashAdd(__h, this.IdSeq);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = -933119628L;
}
