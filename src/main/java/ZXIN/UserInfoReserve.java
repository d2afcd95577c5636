/*
 * Carries one string and two byte arrays of reserved data and marshals them to an Ice stream in
 * declaration order. equals compares the arrays by content, and clone is shallow. A clone
 * therefore shares reserve2 and reserve3 with its source, and a change to the bytes of either
 * array shows in both.
 */
package ZXIN;

public class UserInfoReserve implements java.io.Serializable, Cloneable
{
    public UserInfoReserve()
    {
    }

    public UserInfoReserve(String reserve1, byte[] reserve2, byte[] reserve3)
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
        UserInfoReserve _r = null;
        if(rhs instanceof UserInfoReserve)
        {
            _r = (UserInfoReserve)rhs;
        }
        
        if(_r != null)
        {
            // The strings match when both are null or both are equal by value, and one null
            // against one non-null is a mismatch.
            if(reserve1 != _r.reserve1 && (reserve1 == null || _r.reserve1 == null || !reserve1.equals(_r.reserve1)))
            {
                return false;
            }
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UserInfoReserve");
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
        // __read must take the fields back in exactly this order: the string, then reserve2, then
        // reserve3.
        __os.writeString(reserve1);
        ByteSeqHelper.write(__os, reserve2);
        ByteSeqHelper.write(__os, reserve3);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Fields are overwritten in place, so an object reused for reading keeps none of its old
        // values.
        reserve1 = __is.readString();
        reserve2 = ByteSeqHelper.read(__is);
        reserve3 = ByteSeqHelper.read(__is);
    }

    public String reserve1;

    public byte[] reserve2;

    public byte[] reserve3;

    public static final long serialVersionUID = 475448518L;
}
