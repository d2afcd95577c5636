/*
 * Holds a UsersRelation value with a reserve byte block, serialized to and from an Ice stream as
 * relation first, then reserve. The read order and the write order must match field for field,
 * because the stream carries no field names. Copies are shallow. Equality compares relation with
 * its equals and compares reserve by array content.
 */
package ZXIN;

public class SCQueryUsersRelation implements java.io.Serializable, Cloneable
{
    public SCQueryUsersRelation()
    {
    }

    public SCQueryUsersRelation(UsersRelation relation, byte[] reserve)
    {
        this.relation = relation;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Unlike the MsgInfo field in SCPushMsg, relation comes from a static UsersRelation.__read
        // that returns the value, instead of being constructed and then filled.
        relation = UsersRelation.__read(__is);
        reserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // relation is dereferenced here, so it must be set before writing.
        relation.__write(__os);
        ByteSeqHelper.write(__os, reserve);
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
        SCQueryUsersRelation r = null;
        if(rhs instanceof SCQueryUsersRelation)
        {
            r = (SCQueryUsersRelation)rhs;
        }

        if(r != null)
        {
            if(relation != r.relation)
            {
                if(relation == null || r.relation == null || !relation.equals(r.relation))
                {
                    return false;
                }
            }
            // Arrays.equals treats two null arrays as equal and otherwise compares byte by byte,
            // so two empty reserve blocks also match.
            if(!java.util.Arrays.equals(reserve, r.reserve))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCQueryUsersRelation");
        __h = IceInternal.HashUtil.hashAdd(__h, relation);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public UsersRelation relation;

    public byte[] reserve;

    public static final long serialVersionUID = 1795330166L;
}
