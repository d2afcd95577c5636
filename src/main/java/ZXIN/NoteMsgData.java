/*
 * Pairs a NoteMsgType tag with a raw byte payload and marshals the tag first, then the bytes
 * through ByteSeqHelper. The no-argument constructor sets neither field, so type must be assigned
 * before __write, which calls a method on it. equals compares the payload by content rather than
 * by array identity, and hashCode mixes in the type name, the tag and the array.
 */
package ZXIN;

public class NoteMsgData implements java.lang.Cloneable, java.io.Serializable
{
    public NoteMsgType type;

    public byte[] data;

    public NoteMsgData()
    {
    }

    public NoteMsgData(NoteMsgType type, byte[] data)
    {
        this.type = type;
        this.data = data;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // An unknown tag number makes NoteMsgType.__read throw Ice.MarshalException before the
        // payload is read.
        this.type = NoteMsgType.__read(__is);
        this.data = ZXIN.ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        this.type.__write(__os);
        ZXIN.ByteSeqHelper.write(__os, this.data);
    }

    /**
     * A shallow copy, so the data array is shared. Editing a byte in the clone also changes the
     * original.
     */
    @Override
    public Object
    clone()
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

    @Override
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        NoteMsgData _r = null;
        if(rhs instanceof NoteMsgData)
        {
            _r = (NoteMsgData)rhs;
        }

        if(_r != null)
        {
            if(this.type != _r.type)
            {
                if(this.type == null || _r.type == null || !this.type.equals(_r.type))
                {
                    return false;
                }
            }
            // Arrays.equals compares element by element and treats two null arrays as equal.
            // Distinct arrays holding the same bytes therefore compare equal.
            if(!java.util.Arrays.equals(this.data, _r.data))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::NoteMsgData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = -970765153L;
}
