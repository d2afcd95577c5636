/*
 * Holds a DFeedMsgType tag and an opaque byte payload, and marshals them over an Ice stream, tag
 * first. The tag is read through DFeedMsgType.__read, so a stream carrying a value other than 1, 2
 * or 3 fails with a MarshalException before the payload is touched. clone, equals and hashCode
 * treat the pair as one value.
 */
package ZXIN;

public class DFeedMsgData implements java.lang.Cloneable , java.io.Serializable
{
    public DFeedMsgType type;

    public byte[] data;

    public DFeedMsgData()
    {
    }

    public DFeedMsgData(DFeedMsgType type, byte[] data)
    {
        this.type = type;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.type = DFeedMsgType.__read(__is);
        this.data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // type must be set, because a null tag would be dereferenced here.
        this.type.__write(__os);
        ByteSeqHelper.write(__os, this.data);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy: the payload array is shared, not duplicated.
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
        DFeedMsgData _r = null;
        if(rhs instanceof DFeedMsgData)
        {
            _r = (DFeedMsgData)rhs;
        }

        if(_r != null)
        {
            // Enum constants are singletons, so for two non-null tags the reference check already
            // settles equality.
            if(this.type != _r.type)
            {
                if(this.type == null || _r.type == null || !this.type.equals(_r.type))
                {
                    return false;
                }
            }
            // Byte-by-byte comparison; two null arrays match.
            if(!java.util.Arrays.equals(this.data, _r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::DFeedMsgData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = -2017862071L;
}
