/*
 * Holds a long game id, two strings and a nested GroupInfo, and encodes them to an Ice stream in
 * that fixed order. GameMutiGroupInfoSeqHelper builds arrays of these by creating each instance
 * and calling __read on it. equals treats two null strings, or two null grpInfo references, as
 * equal. hashCode mixes in the same four fields after the type name.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GameMutiGroupInfo implements Serializable, Cloneable
{
    public long GameId;

    public String gameAreaNo;

    public String gameServerNo;

    public GroupInfo grpInfo;

    public GameMutiGroupInfo()
    {
    }

    public GameMutiGroupInfo(long GameId, String gameAreaNo, String gameServerNo, GroupInfo grpInfo)
    {
        this.GameId = GameId;
        this.gameAreaNo = gameAreaNo;
        this.gameServerNo = gameServerNo;
        this.grpInfo = grpInfo;
    }

    public void __read(BasicStream __is)
    {
        // Reads must follow the exact order that __write emits: GameId, gameAreaNo, gameServerNo,
        // grpInfo. Reordering either side shifts every later field.
        this.GameId = __is.readLong();
        this.gameAreaNo = __is.readString();
        this.gameServerNo = __is.readString();
        this.grpInfo = new GroupInfo();
        this.grpInfo.__read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.GameId);
        __os.writeString(this.gameAreaNo);
        __os.writeString(this.gameServerNo);
        // grpInfo is written without a null check, so it must be populated first.
        this.grpInfo.__write(__os);
    }

    /**
     * Object.clone copies fields shallowly, so the clone and the original share the same grpInfo
     * instance.
     */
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
        GameMutiGroupInfo _r = null;
        if(rhs instanceof GameMutiGroupInfo)
        {
            _r = (GameMutiGroupInfo)rhs;
        }

        if(_r != null)
        {
            if(this.GameId != _r.GameId)
            {
                return false;
            }
            if(this.gameAreaNo != _r.gameAreaNo && (this.gameAreaNo == null || _r.gameAreaNo == null ||
                    !this.gameAreaNo.equals(_r.gameAreaNo)))
            {
                return false;
            }
            if(this.gameServerNo != _r.gameServerNo && (this.gameServerNo == null || _r.gameServerNo == null ||
                    !this.gameServerNo.equals(_r.gameServerNo)))
            {
                return false;
            }
            if(this.grpInfo != _r.grpInfo && (this.grpInfo == null || _r.grpInfo == null ||
                    !this.grpInfo.equals(_r.grpInfo)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Mixing in the scoped type name first makes the hash depend on the type as well as on the
        // four field values.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GameMutiGroupInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.GameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameAreaNo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameServerNo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.grpInfo);
        return __h;
    }

    public static final long serialVersionUID = -1181085394L;
}
