/*
 * Carries a pair of long indexes, bgnIdx and endIdx, and marshals them in that order through the
 * Ice stream. Equality and hashing compare both fields by value. The type name is folded into the
 * hash, so another type holding the same two numbers hashes differently.
 */
package ZXIN;

public class CSAckMsg implements java.io.Serializable, Cloneable
{
    public CSAckMsg()
    {
    }

    public CSAckMsg(long bgnIdx, long endIdx)
    {
        this.bgnIdx = bgnIdx;
        this.endIdx = endIdx;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // Reads in the same order that __write writes; swapping the two lines would swap the
        // indexes seen by the peer.
        bgnIdx = __is.readLong();
        endIdx = __is.readLong();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(bgnIdx);
        __os.writeLong(endIdx);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies both longs, so the copy is fully independent of the original.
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
        CSAckMsg r = null;
        if(rhs instanceof CSAckMsg)
        {
            r = (CSAckMsg)rhs;
        }

        if(r != null)
        {
            if(bgnIdx != r.bgnIdx)
            {
                return false;
            }
            if(endIdx != r.endIdx)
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSAckMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, bgnIdx);
        __h = IceInternal.HashUtil.hashAdd(__h, endIdx);
        return __h;
    }

    public long bgnIdx;

    public long endIdx;

    public static final long serialVersionUID = 1312037738L;
}
