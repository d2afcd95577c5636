/*
 * Holds four identifying strings and encodes them to an Ice stream as four consecutive strings. It
 * is the element type of GetInnerIDsInfoSeqHelper arrays, and so of
 * GetBatchInnerIDsInfoReq.infoSeq, where Arrays.equals relies on this equals. equals checks each
 * string null-safely. hashCode folds in the same four fields after the type name.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetInnerIDsInfo implements Serializable, Cloneable
{
    public String gameId;

    public String serviceId;

    public String zoneId;

    public String roleId;

    public GetInnerIDsInfo()
    {
    }

    public GetInnerIDsInfo(String gameId, String serviceId, String zoneId, String roleId)
    {
        this.gameId = gameId;
        this.serviceId = serviceId;
        this.zoneId = zoneId;
        this.roleId = roleId;
    }

    public void __read(BasicStream __is)
    {
        // The four strings carry no field markers, so order alone decides which value lands in
        // which field; __read and __write must stay in step.
        this.gameId = __is.readString();
        this.serviceId = __is.readString();
        this.zoneId = __is.readString();
        this.roleId = __is.readString();
    }

    public void __write(BasicStream __os)
    {
        __os.writeString(this.gameId);
        __os.writeString(this.serviceId);
        __os.writeString(this.zoneId);
        __os.writeString(this.roleId);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Every field is an immutable String, so reassigning a field on the shallow copy
            // leaves the original unchanged.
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
        GetInnerIDsInfo _r = null;
        if(rhs instanceof GetInnerIDsInfo)
        {
            _r = (GetInnerIDsInfo)rhs;
        }

        if(_r != null)
        {
            // Identical references, including two nulls, match. For example, gameId null here and
            // set on the other object returns false.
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

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetInnerIDsInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.serviceId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.zoneId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.roleId);
        return __h;
    }

    public static final long serialVersionUID = -771993873L;
}
