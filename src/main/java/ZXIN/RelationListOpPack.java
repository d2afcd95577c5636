/*
 * Wraps a RelationListOpHead and an opaque byte payload, marshalled head first and payload second.
 * The command travels in the head, and this class never inspects the data bytes. equals compares
 * the head by value and the payload by content, and hashCode mixes in the same two fields.
 */
package ZXIN;

public class RelationListOpPack implements java.lang.Cloneable, java.io.Serializable
{
    public RelationListOpHead head;

    public byte[] data;

    public RelationListOpPack()
    {
    }

    public RelationListOpPack(RelationListOpHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    /**
     * A new head object is built on every read, so any caller still holding the previous head is
     * not affected.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.head = new RelationListOpHead();
        this.head.__read(__is);
        this.data = ZXIN.ByteSeqHelper.read(__is);
    }

    /**
     * head must be non-null, or NullPointerException is thrown before the payload is written.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        this.head.__write(__os);
        ZXIN.ByteSeqHelper.write(__os, this.data);
    }

    /**
     * Shallow copy: the head object and data array are shared, so setting clone.head.retCode also
     * changes this pack's head.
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
        RelationListOpPack _r = null;
        if(rhs instanceof RelationListOpPack)
        {
            _r = (RelationListOpPack)rhs;
        }

        if(_r != null)
        {
            if(this.head != _r.head)
            {
                if(this.head == null || _r.head == null || !this.head.equals(_r.head))
                {
                    return false;
                }
            }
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::RelationListOpPack");
        __h = IceInternal.HashUtil.hashAdd(__h, this.head);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = 433534900L;
}
