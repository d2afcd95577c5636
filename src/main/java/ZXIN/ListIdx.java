/*
 * Holds a 64-bit base id and a 32-bit count and moves them through an Ice BasicStream. __read and
 * __write must keep the same field order, long then int, because the stream carries no field
 * names. equals and hashCode use the same two fields, so equal instances hash alike and can serve
 * as map keys.
 */
package ZXIN;

public class ListIdx implements java.lang.Cloneable, java.io.Serializable
{
    public long baseId;

    public int count;

    public ListIdx()
    {
        this.baseId = 0;
        this.count = 0;
    }

    public ListIdx(long baseId, int count)
    {
        this.baseId = baseId;
        this.count = count;
    }

    /**
     * Overwrites both fields in place. The stream must be positioned at the start of a value that
     * __write produced.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        this.baseId = __is.readLong();
        this.count = __is.readInt();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.baseId);
        __os.writeInt(this.count);
    }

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
        ListIdx _r = null;
        if(rhs instanceof ListIdx)
        {
            _r = (ListIdx)rhs;
        }

        if(_r != null)
        {
            if(this.baseId != _r.baseId)
            {
                return false;
            }
            if(this.count != _r.count)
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
        // Starts from 5381 and mixes in the type's scoped name before the fields. The type itself
        // therefore contributes to the hash, not just the two numbers.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::ListIdx");
        __h = IceInternal.HashUtil.hashAdd(__h, this.baseId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.count);
        return __h;
    }

    public static final long serialVersionUID = 1164520578L;
}
