/*
 * Batches several GetInnerIDsInfo lookups together with a reserve byte block, and encodes them to
 * an Ice stream as the lookup sequence followed by the bytes. GetInnerIDsInfoSeqHelper handles the
 * sequence and writes a null array as empty. equals compares infoSeq element by element through
 * GetInnerIDsInfo.equals, and compares reserve by byte content.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetBatchInnerIDsInfoReq implements Serializable, Cloneable
{
    public GetInnerIDsInfo[] infoSeq;

    public byte[] reserve;

    public GetBatchInnerIDsInfoReq()
    {
    }

    public GetBatchInnerIDsInfoReq(GetInnerIDsInfo[] infoSeq, byte[] reserve)
    {
        this.infoSeq = infoSeq;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // Read order mirrors __write. An infoSeq that was null when written arrives here as a
        // zero-length array, which does not equal null.
        this.infoSeq = GetInnerIDsInfoSeqHelper.read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        GetInnerIDsInfoSeqHelper.write(__os, this.infoSeq);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The copy is shallow: the clone shares infoSeq, its elements and reserve with the
            // original.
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
        GetBatchInnerIDsInfoReq _r = null;
        if(rhs instanceof GetBatchInnerIDsInfoReq)
        {
            _r = (GetBatchInnerIDsInfoReq)rhs;
        }

        if(_r != null)
        {
            if(!java.util.Arrays.equals(this.infoSeq, _r.infoSeq))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetBatchInnerIDsInfoReq");
        __h = IceInternal.HashUtil.hashAdd(__h, this.infoSeq);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 1621713125L;
}
