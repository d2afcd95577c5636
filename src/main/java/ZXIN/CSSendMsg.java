/*
 * Carries a MsgInfo header together with a raw byte payload, and moves both to and from an Ice
 * stream. __read and __write walk the fields in the same order, info first and data second, so the
 * two must be changed together or the other side will misread the bytes. clone, equals and
 * hashCode give value semantics over the same two fields.
 */
package ZXIN;

public class CSSendMsg implements java.lang.Cloneable , java.io.Serializable
{
    public MsgInfo info;

    public byte[] data;

    public CSSendMsg()
    {
    }

    public CSSendMsg(MsgInfo info, byte[] data)
    {
        this.info = info;
        this.data = data;
    }

    /**
     * Always builds a fresh MsgInfo and fills it from the stream before the payload is read,
     * replacing whatever was held before.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.info = new MsgInfo();
        this.info.__read(__is);
        this.data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // info is dereferenced directly, so it must be set before writing.
        this.info.__write(__os);
        ByteSeqHelper.write(__os, this.data);
    }

    /**
     * The copy is shallow: Object.clone shares the info object and the data array with the
     * original.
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
            // Cannot fire, since the class implements Cloneable.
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
        CSSendMsg _r = null;
        if(rhs instanceof CSSendMsg)
        {
            _r = (CSSendMsg)rhs;
        }

        if(_r != null)
        {
            // The same reference, including both null, counts as equal; a null on one side only
            // fails.
            if(this.info != _r.info)
            {
                if(this.info == null || _r.info == null || !this.info.equals(_r.info))
                {
                    return false;
                }
            }
            // Compares payloads byte by byte; two null arrays are equal.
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
        // The hash is seeded with the scoped type name, then the fields in declaration order.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSendMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, this.info);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = 1139950213L;
}
