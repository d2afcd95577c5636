/*
 * Wraps a SearchHead and an opaque byte payload, streaming the head first and then the bytes. The
 * payload is not interpreted here. Equality checks the head's fields and then the bytes by
 * content.
 */
package ZXIN;

public class SearchPack implements java.io.Serializable, Cloneable
{
    public SearchPack()
    {
    }

    public SearchPack(SearchHead head, byte[] data)
    {
        this.head = head;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // A new SearchHead is created and filled on each read, so the head object held before the
        // read is not reused.
        head = new SearchHead();
        head.__read(__is);
        data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // head must be non-null and its cmd set, because head and SearchHead's cmd are both
        // dereferenced during the write.
        head.__write(__os);
        ByteSeqHelper.write(__os, data);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // This is a shallow copy: the clone shares the same head object and data array.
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
        SearchPack r = null;
        if(rhs instanceof SearchPack)
        {
            r = (SearchPack)rhs;
        }

        if(r != null)
        {
            // head is compared with SearchHead.equals, which checks cmd, retCode and retStr,
            // before the payload bytes are compared.
            if(head != r.head)
            {
                if(head == null || r.head == null || !head.equals(r.head))
                {
                    return false;
                }
            }
            if(!java.util.Arrays.equals(data, r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SearchPack");
        __h = IceInternal.HashUtil.hashAdd(__h, head);
        __h = IceInternal.HashUtil.hashAdd(__h, data);
        return __h;
    }

    public SearchHead head;

    public byte[] data;

    public static final long serialVersionUID = 2100220193L;
}
