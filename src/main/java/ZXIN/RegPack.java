/*
 * Pairs a RegHead with an opaque byte payload and moves the pair over an Ice stream, head first
 * and payload second. __read and __write must keep the same field order, or the two sides will
 * parse each other's bytes wrongly. equals and hashCode use the same two fields, so equal packs
 * hash alike.
 */
package ZXIN;

public class RegPack implements java.lang.Cloneable, java.io.Serializable
{
    public RegHead head;

    public byte[] data;

    public RegPack()
    {
    }

    public RegPack(RegHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    /**
     * A fresh RegHead is built on every read, so a reused instance never keeps header fields from
     * an earlier message.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.head = new RegHead();
        this.head.__read(__is);
        this.data = ZXIN.ByteSeqHelper.read(__is);
    }

    /**
     * head must be non-null here, or this line throws NullPointerException before anything reaches
     * the stream.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        this.head.__write(__os);
        ZXIN.ByteSeqHelper.write(__os, this.data);
    }

    /**
     * Shallow copy: the clone shares the same head object and the same data array with this
     * instance.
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
        RegPack _r = null;
        if(rhs instanceof RegPack)
        {
            _r = (RegPack)rhs;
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
            // Arrays.equals compares contents element by element and treats two null arrays as
            // equal.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::RegPack");
        __h = IceInternal.HashUtil.hashAdd(__h, this.head);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = -1043445249L;
}
