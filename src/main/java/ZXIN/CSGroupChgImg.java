/*
 * Carries a group id and an image string over an Ice BasicStream: __write emits grpId as a long
 * then headImag as a string, and __read takes them back in that order. equals and hashCode both
 * cover the two fields, so two messages with the same id and string compare equal.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupChgImg implements Serializable, Cloneable
{
    public long grpId;

    public String headImag;

    public CSGroupChgImg()
    {
    }

    public CSGroupChgImg(long grpId, String headImag)
    {
        this.grpId = grpId;
        this.headImag = headImag;
    }

    public void __read(BasicStream __is)
    {
        this.grpId = __is.readLong();
        this.headImag = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
        __os.writeString(this.headImag);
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
        CSGroupChgImg _r = null;
        if (rhs instanceof CSGroupChgImg) {
            _r = (CSGroupChgImg)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // Strings match when both are null or equal by content; one null against one non-null
            // differs.
            if (headImag != _r.headImag && (headImag == null || _r.headImag == null || !headImag.equals(_r.headImag))) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Each field is folded into the running hash in declaration order after the type-name
        // string; a field added to equals must be added here too.
        int _h = 5381;
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupChgImg");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, headImag);
        return _h;
    }

    public static final long serialVersionUID = -520632180L;
}
