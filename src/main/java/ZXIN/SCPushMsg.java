/*
 * Carries one pushed message as a MsgInfo header plus an opaque byte payload, and moves it through
 * an Ice stream in a fixed order. __read fills info and then data, and __write emits them in the
 * same order, so the two methods must change together. equals and hashCode both cover the two
 * fields, and the payload is compared by content rather than by reference.
 */
package ZXIN;

public class SCPushMsg implements java.io.Serializable, Cloneable
{
    public SCPushMsg()
    {
    }

    public SCPushMsg(MsgInfo info, byte[] data)
    {
        this.info = info;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // A fresh MsgInfo is created on every read, so any info object held before the read is
        // replaced rather than filled in.
        info = new MsgInfo();
        info.__read(__is);
        data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // info must be non-null here because it is dereferenced. data is handed to ByteSeqHelper
        // as it is.
        info.__write(__os);
        ByteSeqHelper.write(__os, data);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies field references, so the clone shares the info object and the
            // data array with this instance.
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
        SCPushMsg r = null;
        if(rhs instanceof SCPushMsg)
        {
            r = (SCPushMsg)rhs;
        }

        if(r != null)
        {
            // The same reference, including both null, counts as equal. A null on only one side
            // makes the messages unequal.
            if(info != r.info)
            {
                if(info == null || r.info == null || !info.equals(r.info))
                {
                    return false;
                }
            }
            if(!java.util.Arrays.equals(data, r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCPushMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, info);
        __h = IceInternal.HashUtil.hashAdd(__h, data);
        return __h;
    }

    public MsgInfo info;

    public byte[] data;

    public static final long serialVersionUID = 692927431L;
}
