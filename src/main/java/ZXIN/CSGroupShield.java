/*
 * Carries a group id and a one-byte grpSwitch over an Ice BasicStream: grpId goes as a long and
 * grpSwitch as a single byte, in that order both ways, and equals and hashCode use both fields.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class CSGroupShield implements Serializable, Cloneable
{
    public long grpId;

    /**
     * The byte is carried as-is; nothing here limits it to particular values.
     */
    public byte grpSwitch;

    public CSGroupShield()
    {
    }

    public CSGroupShield(long grpId, byte grpSwitch)
    {
        this.grpId = grpId;
        this.grpSwitch = grpSwitch;
    }

    public void __read(BasicStream __is)
    {
        this.grpId = __is.readLong();
        // readByte yields a signed Java byte, so a raw 0xFF on the stream arrives as -1.
        this.grpSwitch = __is.readByte();
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.grpId);
        __os.writeByte(this.grpSwitch);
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
        CSGroupShield _r = null;
        if (rhs instanceof CSGroupShield) {
            _r = (CSGroupShield)rhs;
        }

        if (_r != null) {
            if (this.grpId != _r.grpId) {
                return false;
            }
            // Bytes compare numerically, so the same grpId with a different grpSwitch is unequal.
            if (this.grpSwitch != _r.grpSwitch) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupShield");
        _h = HashUtil.hashAdd(_h, this.grpId);
        _h = HashUtil.hashAdd(_h, this.grpSwitch);
        return _h;
    }

    public static final long serialVersionUID = -2098929151L;
}
