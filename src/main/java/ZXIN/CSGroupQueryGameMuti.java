/*
 * Carries a game id, two string fields named gameAreaNo and gameServerNo, and an opaque reserve
 * byte sequence over an Ice BasicStream. __write emits a long, a string, a string and a byte
 * sequence in that order, and __read must consume them identically; swapping the two string reads
 * would silently exchange the values, since both are plain strings.
 */
package ZXIN;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CSGroupQueryGameMuti implements Serializable, Cloneable
{
    public long gameId;

    public String gameAreaNo;

    public String gameServerNo;

    public byte[] reserve;

    public CSGroupQueryGameMuti()
    {
    }

    public CSGroupQueryGameMuti(long gameId, String gameAreaNo, String gameServerNo, byte[] reserve)
    {
        this.gameId = gameId;
        this.gameAreaNo = gameAreaNo;
        this.gameServerNo = gameServerNo;
        // The reserve array is stored by reference and stays shared with the caller.
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        this.gameId = __is.readLong();
        this.gameAreaNo = __is.readString();
        this.gameServerNo = __is.readString();
        // reserve is read last, so any earlier mismatch in field order shifts where the byte
        // sequence is taken from.
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.gameId);
        __os.writeString(this.gameAreaNo);
        __os.writeString(this.gameServerNo);
        ByteSeqHelper.write(__os, this.reserve);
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
        CSGroupQueryGameMuti _r = null;
        if (rhs instanceof CSGroupQueryGameMuti) {
            _r = (CSGroupQueryGameMuti)rhs;
        }

        if (_r != null) {
            if (this.gameId != _r.gameId) {
                return false;
            }
            // Each string field matches when both are null or both hold equal text; the check
            // stops at the first differing field.
            if (gameAreaNo != _r.gameAreaNo && (gameAreaNo == null || _r.gameAreaNo == null || !gameAreaNo.equals(_r.gameAreaNo))) {
                return false;
            }
            if (gameServerNo != _r.gameServerNo && (gameServerNo == null || _r.gameServerNo == null || !gameServerNo.equals(_r.gameServerNo))) {
                return false;
            }
            // Byte contents are compared element by element, so a separately built array with the
            // same bytes still counts as equal.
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
        _h = HashUtil.hashAdd(_h, "::ZXIN::CSGroupQueryGameMuti");
        _h = HashUtil.hashAdd(_h, this.gameId);
        _h = HashUtil.hashAdd(_h, gameAreaNo);
        _h = HashUtil.hashAdd(_h, gameServerNo);
        _h = HashUtil.hashAdd(_h, reserve);
        return _h;
    }

    public static final long serialVersionUID = 1243176337L;
}
