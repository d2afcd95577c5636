/*
 * Carries one string, md5Str, over an Ice BasicStream and compares and hashes instances by that
 * string; read and write move it as a single stream string.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupQuery implements Serializable, Cloneable
{
    public String md5Str;

    public CSGroupQuery()
    {
    }

    public CSGroupQuery(String md5Str)
    {
        this.md5Str = md5Str;
    }

    public void __read(BasicStream __is)
    {
        // Nothing here checks the string's length or format; whatever the stream holds is stored.
        this.md5Str = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        __os.writeString(this.md5Str);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if (this == rhs) {
            return true;
        }
        CSGroupQuery _r = null;
        if (rhs instanceof CSGroupQuery) {
            _r = (CSGroupQuery)rhs;
        }

        if (_r != null) {
            // Two null strings are equal, null against non-null is not, and otherwise
            // String.equals compares content.
            if (md5Str != _r.md5Str && (md5Str == null || _r.md5Str == null || !md5Str.equals(_r.md5Str))) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int _h = 5381;
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupQuery");
        _h = HashUtil.hashAdd(_h, md5Str);
        return _h;
    }

    /**
     * Java serialization checks this value, so changing it stops older serialized instances from
     * loading.
     */
    public static final long serialVersionUID = -1748647579L;
}
