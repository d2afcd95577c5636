/*
 * Carries two strings, fileUrl and fileKey, and serializes them in that order through an Ice
 * BasicStream. The no-argument constructor sets both to empty strings rather than leaving them
 * null. equals treats two nulls as equal but a null and a non-null as different. hashCode mixes
 * the type name with both strings, so it agrees with equals.
 */
package ZXIN;

public class MgkExprInfo implements java.lang.Cloneable, java.io.Serializable
{
    public String fileUrl;

    public String fileKey;

    public MgkExprInfo()
    {
        this.fileUrl = "";
        this.fileKey = "";
    }

    public MgkExprInfo(String fileUrl, String fileKey)
    {
        this.fileUrl = fileUrl;
        this.fileKey = fileKey;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // Read order must match __write: url first, then key. Swapping either side silently
        // exchanges the two values.
        this.fileUrl = __is.readString();
        this.fileKey = __is.readString();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.fileUrl);
        __os.writeString(this.fileKey);
    }

    /**
     * A shallow copy, which is enough here because both fields are immutable Strings.
     */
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
        MgkExprInfo _r = null;
        if(rhs instanceof MgkExprInfo)
        {
            _r = (MgkExprInfo)rhs;
        }

        if(_r != null)
        {
            // The reference check accepts identical strings, including both null, without further
            // work. Otherwise a null on either side means unequal, and only then is String.equals
            // called.
            if(this.fileUrl != _r.fileUrl)
            {
                if(this.fileUrl == null || _r.fileUrl == null || !this.fileUrl.equals(_r.fileUrl))
                {
                    return false;
                }
            }
            if(this.fileKey != _r.fileKey)
            {
                if(this.fileKey == null || _r.fileKey == null || !this.fileKey.equals(_r.fileKey))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::MgkExprInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.fileUrl);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fileKey);
        return __h;
    }

    public static final long serialVersionUID = -2005864286L;
}
