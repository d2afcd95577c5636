/*
 * Group record of an id and a name, marshalled over an Ice stream as a long followed by a string.
 * Read and write keep that order, and equals and hashCode use the same two fields, id first.
 */
package ZXIN;

/** 分组信息 */
public class FGroupInfo implements java.lang.Cloneable , java.io.Serializable
{
    /** 分组id */
    public long groupId;

    /** 分组名 */
    public String groupName;

    /**
     * Starts with id 0 and a non-null empty name, unlike the field-wise constructor, which stores
     * whatever it is given, null included.
     */
    public FGroupInfo()
    {
        this.groupId = 0L;
        this.groupName = "";
    }

    public FGroupInfo(long groupId, String groupName)
    {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.groupId = __is.readLong();
        this.groupName = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.groupId);
        __os.writeString(this.groupName);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // The fields are a primitive and an immutable String, so this copy is independent of
            // the original.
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
        FGroupInfo _r = null;
        if(rhs instanceof FGroupInfo)
        {
            _r = (FGroupInfo)rhs;
        }

        if(_r != null)
        {
            // The cheap primitive check runs first, and names are compared only when the ids
            // match.
            if(this.groupId != _r.groupId)
            {
                return false;
            }
            // A reference check short-cuts identical or both-null names; a null on one side only
            // counts as unequal.
            if(this.groupName != _r.groupName)
            {
                if(this.groupName == null || _r.groupName == null || !this.groupName.equals(_r.groupName))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        // Seeded with the scoped type name, then id, then name, which are the same fields equals
        // looks at.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::FGroupInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.groupId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.groupName);
        return __h;
    }

    public static final long serialVersionUID = 1184433939L;
}
