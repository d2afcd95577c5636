/*
 * Holds one 64-bit msgId and streams it through Ice as a single long. With no reference fields,
 * clone yields a fully independent copy and equals is a plain value comparison.
 */
package ZXIN;

public class SCSendMsg implements java.io.Serializable, Cloneable
{
    /**
     * The no-argument constructor leaves msgId at 0 until it is set or read.
     */
    public SCSendMsg()
    {
    }

    public SCSendMsg(long msgId)
    {
        this.msgId = msgId;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // __read and __write each handle exactly one long, so the encoded form is that value
        // alone.
        msgId = __is.readLong();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(msgId);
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
        SCSendMsg r = null;
        if(rhs instanceof SCSendMsg)
        {
            r = (SCSendMsg)rhs;
        }

        if(r != null)
        {
            if(msgId != r.msgId)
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCSendMsg");
        // Two messages with the same msgId get the same hash, which is consistent with equals.
        __h = IceInternal.HashUtil.hashAdd(__h, msgId);
        return __h;
    }

    /**

    S->C: int64 消息ID

    **/
    public long msgId;

    public static final long serialVersionUID = 1322424776L;
}
