/*
 * Wraps a single UserGameDetailData so it can be written to and read from an Ice stream. All field
 * work is handed to that nested object, and the wrapper adds copy, equality and hashing over it.
 */
package ZXIN;

public class CSUpdateGameData implements java.lang.Cloneable , java.io.Serializable
{
    public UserGameDetailData data;

    public CSUpdateGameData()
    {
    }

    public CSUpdateGameData(UserGameDetailData data)
    {
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // A new object is created on every read, so the previous data reference is dropped rather
        // than refilled.
        this.data = new UserGameDetailData();
        this.data.__read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // data is dereferenced, so it must be non-null before writing.
        this.data.__write(__os);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy: the clone shares the same UserGameDetailData instance.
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
        CSUpdateGameData _r = null;
        if(rhs instanceof CSUpdateGameData)
        {
            _r = (CSUpdateGameData)rhs;
        }

        if(_r != null)
        {
            // Equal when both refer to the same object or both are null; otherwise
            // UserGameDetailData.equals decides.
            if(this.data != _r.data)
            {
                if(this.data == null || _r.data == null || !this.data.equals(_r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSUpdateGameData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = 550283462L;
}
