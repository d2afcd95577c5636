/*
 * Wraps a GroupHead together with an opaque byte payload and encodes the pair on an Ice stream,
 * head before data.
 */
package ZXIN;

public class GroupPack implements java.io.Serializable, Cloneable
{
    public GroupHead head;

    public byte[] data;

    public GroupPack()
    {
    }

    public GroupPack(GroupHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // A fresh GroupHead is created on every read, so a head object held elsewhere is not
        // modified by this read.
        this.head = new GroupHead();
        this.head.__read(__is);
        this.data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // head is dereferenced without a check, so it must be set before writing.
        this.head.__write(__os);
        ByteSeqHelper.write(__os, this.data);
    }

    /**
     * The copy is shallow: head and data are shared with the original, so changes made through one
     * show in the other.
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
        GroupPack _r = null;
        if(rhs instanceof GroupPack)
        {
            _r = (GroupPack)rhs;
        }

        if(_r != null)
        {
            // head is compared with GroupHead.equals unless both references are the same or either
            // one is null.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupPack");
        __h = IceInternal.HashUtil.hashAdd(__h, head);
        __h = IceInternal.HashUtil.hashAdd(__h, data);
        return __h;
    }

    public static final long serialVersionUID = 354424112L;
}
