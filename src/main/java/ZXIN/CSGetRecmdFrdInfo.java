/*
 * Carries a user IdInfo and an opaque reserve byte sequence over an Ice BasicStream, and gives the
 * pair value semantics. __write emits userId then reserve, and __read consumes them in that same
 * order, so the two methods must change together.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CSGetRecmdFrdInfo implements Serializable, Cloneable
{
    public IdInfo userId;

    public byte[] reserve;

    public CSGetRecmdFrdInfo()
    {
    }

    public CSGetRecmdFrdInfo(IdInfo userId, byte[] reserve)
    {
        this.userId = userId;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // A new IdInfo replaces the reference before it is filled, so a shallow clone keeps its
        // old userId untouched.
        this.userId = new IdInfo();
        this.userId.__read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        // The no-argument constructor leaves userId null, and writing such an instance throws
        // NullPointerException here.
        this.userId.__write(__os);
        ByteSeqHelper.write(__os, this.reserve);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try {
            // Object.clone copies fields shallowly, so the clone shares the IdInfo and the reserve
            // array with this instance.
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
        CSGetRecmdFrdInfo _r = null;
        if (rhs instanceof CSGetRecmdFrdInfo) {
            _r = (CSGetRecmdFrdInfo)rhs;
        }

        if (_r != null) {
            if (userId != _r.userId && (userId == null || _r.userId == null || !userId.equals(_r.userId))) {
                return false;
            }
            if (!Arrays.equals(reserve, _r.reserve)) {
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGetRecmdFrdInfo");
        _h = HashUtil.hashAdd(_h, userId);
        _h = HashUtil.hashAdd(_h, reserve);
        return _h;
    }

    public static final long serialVersionUID = 686350935L;
}
