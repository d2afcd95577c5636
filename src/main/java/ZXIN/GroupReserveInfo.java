/*
 * Carries four opaque byte arrays and encodes them on an Ice stream as four consecutive byte
 * sequences. Reading and writing use the same order: grpReserve1, grpReserve2, grpReserve3, then
 * grpReserve. The last field, despite its name, comes after the numbered ones. equals and hashCode
 * compare and mix the arrays by content, not by reference.
 */
package ZXIN;

public class GroupReserveInfo implements java.io.Serializable, Cloneable
{
    public byte[] grpReserve1;

    public byte[] grpReserve2;

    public byte[] grpReserve3;

    public byte[] grpReserve;

    /**
     * All four arrays start null.
     */
    public GroupReserveInfo()
    {
    }

    /**
     * The arrays are stored by reference, not copied.
     */
    public GroupReserveInfo(byte[] grpReserve1, byte[] grpReserve2, byte[] grpReserve3, byte[] grpReserve)
    {
        this.grpReserve1 = grpReserve1;
        this.grpReserve2 = grpReserve2;
        this.grpReserve3 = grpReserve3;
        this.grpReserve = grpReserve;
    }

    /**
     * The order must match __write exactly. All four fields have the same type, so swapping two
     * reads would silently exchange their contents with no error.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.grpReserve1 = ByteSeqHelper.read(__is);
        this.grpReserve2 = ByteSeqHelper.read(__is);
        this.grpReserve3 = ByteSeqHelper.read(__is);
        this.grpReserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        ByteSeqHelper.write(__os, this.grpReserve1);
        ByteSeqHelper.write(__os, this.grpReserve2);
        ByteSeqHelper.write(__os, this.grpReserve3);
        ByteSeqHelper.write(__os, this.grpReserve);
    }

    /**
     * The copy is shallow. The clone and the original share the same four arrays, so changing a
     * byte in one shows in the other.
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
        GroupReserveInfo _r = null;
        if(rhs instanceof GroupReserveInfo)
        {
            _r = (GroupReserveInfo)rhs;
        }

        if(_r != null)
        {
            // Arrays.equals compares length and then each element; two nulls match, but null
            // against an empty array does not.
            if(!java.util.Arrays.equals(grpReserve1, _r.grpReserve1))
            {
                return false;
            }
            if(!java.util.Arrays.equals(grpReserve2, _r.grpReserve2))
            {
                return false;
            }
            if(!java.util.Arrays.equals(grpReserve3, _r.grpReserve3))
            {
                return false;
            }
            if(!java.util.Arrays.equals(grpReserve, _r.grpReserve))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Field order matches equals, so instances that are equal by content hash alike.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupReserveInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, grpReserve1);
        __h = IceInternal.HashUtil.hashAdd(__h, grpReserve2);
        __h = IceInternal.HashUtil.hashAdd(__h, grpReserve3);
        __h = IceInternal.HashUtil.hashAdd(__h, grpReserve);
        return __h;
    }

    public static final long serialVersionUID = -932709937L;
}
