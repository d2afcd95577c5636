/*
 * Identifies a user by a numeric uuid, an IDTYPE and a string id, and encodes them on an Ice
 * stream in that order. equals and hashCode both use all three fields.
 */
package ZXIN;

public class IdInfo implements java.io.Serializable, Cloneable
{
    /**
     * With these defaults, an instance built by the no-arg constructor has a non-null type and id
     * and can be written as is.
     */
    public long uuid = 0;

    public IDTYPE type = IDTYPE.IDNA;

    public java.lang.String id = "";

    public IdInfo()
    {
    }

    /**
     * type must be non-null, because __write dereferences it.
     */
    public IdInfo(long uuid, IDTYPE type, java.lang.String id)
    {
        this.uuid = uuid;
        this.type = type;
        this.id = id;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.uuid = __is.readLong();
        // If the enum value is out of range this throws after uuid has already been replaced,
        // leaving id unchanged.
        this.type = IDTYPE.__read(__is);
        this.id = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.uuid);
        this.type.__write(__os);
        __os.writeString(this.id);
    }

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
        IdInfo _r = null;
        if(rhs instanceof IdInfo)
        {
            _r = (IdInfo)rhs;
        }

        if(_r != null)
        {
            if(uuid != _r.uuid)
            {
                return false;
            }
            // Enum constants are singletons, so in effect this is an identity comparison.
            if(type != _r.type && (type == null || _r.type == null || !type.equals(_r.type)))
            {
                return false;
            }
            if(id != _r.id && (id == null || _r.id == null || !id.equals(_r.id)))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::IdInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, uuid);
        __h = IceInternal.HashUtil.hashAdd(__h, type);
        __h = IceInternal.HashUtil.hashAdd(__h, id);
        return __h;
    }

    public static final long serialVersionUID = 1255479250L;
}
