/*
 * Pairs a GameDataOpHead with an opaque byte payload and moves the pair to and from an Ice stream.
 * __read and __write handle the header first and the payload second, and both ends must keep that
 * order. equals compares the header by value and the payload by content. clone makes a shallow
 * copy.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GameDataPack implements Serializable, Cloneable
{
    public GameDataOpHead head;

    public byte[] data;

    public GameDataPack()
    {
    }

    public GameDataPack(GameDataOpHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    public void __read(BasicStream __is)
    {
        // A fresh header is created on every read, so a header object handed out earlier is
        // replaced and not overwritten.
        this.head = new GameDataOpHead();
        this.head.__read(__is);
        this.data = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        // head is dereferenced without a null check, so it must be set before writing; __read
        // always leaves it non-null.
        this.head.__write(__os);
        ByteSeqHelper.write(__os, this.data);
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

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        GameDataPack _r = null;
        if(rhs instanceof GameDataPack)
        {
            _r = (GameDataPack)rhs;
        }

        if(_r != null)
        {
            if(this.head != _r.head && (this.head == null || _r.head == null || !this.head.equals(_r.head)))
            {
                return false;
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GameDataPack");
        __h = IceInternal.HashUtil.hashAdd(__h, this.head);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = -112840463L;
}
