/*
 * Carries six identifying strings and a reserve byte block. __read and __write move the strings in
 * declaration order and then the bytes, so both ends must agree on that sequence. equals checks
 * each string null-safely and compares the bytes by content. hashCode mixes in the same seven
 * fields after the type name.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetJalviRoInnerIDReq implements Serializable, Cloneable
{
    public String channelId;

    public String account;

    public String gameId;

    public String serviceId;

    public String zoneId;

    public String roleId;

    public byte[] reserve;

    public GetJalviRoInnerIDReq()
    {
    }

    /**
     * References are stored as given, and the reserve array is not copied, so later changes by the
     * caller show in this object.
     */
    public GetJalviRoInnerIDReq(String channelId, String account, String gameId, String serviceId, String zoneId, String roleId, byte[] reserve)
    {
        this.channelId = channelId;
        this.account = account;
        this.gameId = gameId;
        this.serviceId = serviceId;
        this.zoneId = zoneId;
        this.roleId = roleId;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // The six strings are read back to back with nothing marking which is which. A field added
        // or moved in __write must be mirrored here at the same position, or values land in the
        // wrong fields.
        this.channelId = __is.readString();
        this.account = __is.readString();
        this.gameId = __is.readString();
        this.serviceId = __is.readString();
        this.zoneId = __is.readString();
        this.roleId = __is.readString();
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeString(this.channelId);
        __os.writeString(this.account);
        __os.writeString(this.gameId);
        __os.writeString(this.serviceId);
        __os.writeString(this.zoneId);
        __os.writeString(this.roleId);
        ByteSeqHelper.write(__os, this.reserve);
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
        GetJalviRoInnerIDReq _r = null;
        if(rhs instanceof GetJalviRoInnerIDReq)
        {
            _r = (GetJalviRoInnerIDReq)rhs;
        }

        if(_r != null)
        {
            // Each string test passes when both references are identical, including both null.
            // Null against a non-null value, or unequal text, returns false.
            if(this.channelId != _r.channelId && (this.channelId == null || _r.channelId == null ||
                    !this.channelId.equals(_r.channelId)))
            {
                return false;
            }
            if(this.account != _r.account && (this.account == null || _r.account == null ||
                    !this.account.equals(_r.account)))
            {
                return false;
            }
            if(this.gameId != _r.gameId && (this.gameId == null || _r.gameId == null ||
                    !this.gameId.equals(_r.gameId)))
            {
                return false;
            }
            if(this.serviceId != _r.serviceId && (this.serviceId == null || _r.serviceId == null ||
                    !this.serviceId.equals(_r.serviceId)))
            {
                return false;
            }
            if(this.zoneId != _r.zoneId && (this.zoneId == null || _r.zoneId == null ||
                    !this.zoneId.equals(_r.zoneId)))
            {
                return false;
            }
            if(this.roleId != _r.roleId && (this.roleId == null || _r.roleId == null ||
                    !this.roleId.equals(_r.roleId)))
            {
                return false;
            }
            // Arrays.equals treats two null reserve arrays as equal, but treats a null array and
            // an empty array as unequal.
            if(!java.util.Arrays.equals(this.reserve, _r.reserve))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Every field that equals compares is folded in here, after the type's scoped name.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetJalviRoInnerIDReq");
        __h = IceInternal.HashUtil.hashAdd(__h, this.channelId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.account);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.serviceId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.zoneId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.roleId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = -1578927411L;
}
