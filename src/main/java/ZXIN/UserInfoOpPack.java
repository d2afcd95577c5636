/*
 * Pairs an operation header with an opaque byte payload and marshals both to an Ice stream, head
 * first. equals compares the head by value and the payload byte by byte through Arrays.equals, so
 * two packs holding the same bytes in different arrays are equal.
 */
package ZXIN;

public class UserInfoOpPack implements java.io.Serializable, Cloneable
{
    public UserInfoOpPack()
    {
    }

    public UserInfoOpPack(UserInfoOpHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        UserInfoOpPack _r = null;
        if(rhs instanceof UserInfoOpPack)
        {
            _r = (UserInfoOpPack)rhs;
        }
        
        if(_r != null)
        {
            if(head != _r.head && (head == null || _r.head == null || !head.equals(_r.head)))
            {
                return false;
            }
            if(!java.util.Arrays.equals(data, _r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UserInfoOpPack");
        __h = IceInternal.HashUtil.hashAdd(__h, head);
        __h = IceInternal.HashUtil.hashAdd(__h, data);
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
        // head must be non-null here, and a pack built with the no-argument constructor has none
        // until one is assigned or __read runs.
        head.__write(__os);
        ByteSeqHelper.write(__os, data);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // A fresh head is created on each read, so a head shared with a clone is never
        // overwritten.
        head = new UserInfoOpHead();
        head.__read(__is);
        data = ByteSeqHelper.read(__is);
    }

    public UserInfoOpHead head;

    public byte[] data;

    public static final long serialVersionUID = -437145777L;
}
