/*
 * Carries a single user id string, marshalled as one Ice string. equals treats two null ids as
 * equal and a null id as different from any non-null one. hashCode starts from a fixed seed and
 * mixes in the type's scoped name, then the id.
 */
package ZXIN;

public class SCCreateUserInfo implements java.lang.Cloneable, java.io.Serializable
{
    public String userId;

    /**
     * userId stays null until set or read.
     */
    public SCCreateUserInfo()
    {
    }

    public SCCreateUserInfo(String userId)
    {
        this.userId = userId;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.userId = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.userId);
    }

    /**
     * The only field is an immutable String, so the shallow copy is independent of this instance.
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
        SCCreateUserInfo _r = null;
        if(rhs instanceof SCCreateUserInfo)
        {
            _r = (SCCreateUserInfo)rhs;
        }

        if(_r != null)
        {
            // Reference check first, so two null ids or the same string object match without
            // calling equals.
            if(this.userId != _r.userId)
            {
                if(this.userId == null || _r.userId == null || !this.userId.equals(_r.userId))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SCCreateUserInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.userId);
        return __h;
    }

    public static final long serialVersionUID = 336614558L;
}
