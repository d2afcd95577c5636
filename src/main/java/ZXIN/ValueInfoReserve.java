/*
 * Holds a reserved string and two reserved byte arrays for value data, marshalled to an Ice stream
 * in declaration order. It matches UserInfoReserve field for field, yet the two types never
 * compare equal. equals checks the runtime type, and hashCode is seeded with a different scoped
 * name.
 */
package ZXIN;

public class ValueInfoReserve implements java.io.Serializable, Cloneable
{
    public ValueInfoReserve()
    {
    }

    public ValueInfoReserve(String reserve1, byte[] reserve2, byte[] reserve3)
    {
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        ValueInfoReserve _r = null;
        if(rhs instanceof ValueInfoReserve)
        {
            _r = (ValueInfoReserve)rhs;
        }
        
        if(_r != null)
        {
            // A null reserve1 equals only another null reserve1.
            if(reserve1 != _r.reserve1 && (reserve1 == null || _r.reserve1 == null || !reserve1.equals(_r.reserve1)))
            {
                return false;
            }
            // The arrays compare by content, so distinct arrays holding the same bytes count as
            // equal.
            if(!java.util.Arrays.equals(reserve2, _r.reserve2))
            {
                return false;
            }
            if(!java.util.Arrays.equals(reserve3, _r.reserve3))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::ValueInfoReserve");
        __h = IceInternal.HashUtil.hashAdd(__h, reserve1);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve2);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve3);
        return __h;
    }
    
    public Object clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies field references, so the clone shares its byte arrays with this
            // object.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(reserve1);
        ByteSeqHelper.write(__os, reserve2);
        ByteSeqHelper.write(__os, reserve3);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Reads must follow the order __write uses (string, reserve2, reserve3), and swapping any
        // two would misread the stream.
        reserve1 = __is.readString();
        reserve2 = ByteSeqHelper.read(__is);
        reserve3 = ByteSeqHelper.read(__is);
    }

    public String reserve1;

    public byte[] reserve2;

    public byte[] reserve3;

    public static final long serialVersionUID = 1778358044L;
}
