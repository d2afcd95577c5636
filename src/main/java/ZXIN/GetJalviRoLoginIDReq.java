/*
 * Carries a channel id, an account and a reserve byte block, and encodes them to an Ice stream as
 * two strings followed by the bytes. equals compares the strings null-safely and the bytes by
 * content. hashCode folds in the type name and then the same three fields. clone is shallow and
 * shares reserve.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetJalviRoLoginIDReq implements Serializable, Cloneable
{
    public String channelId;

    public String account;

    public byte[] reserve;

    public GetJalviRoLoginIDReq()
    {
    }

    public GetJalviRoLoginIDReq(String channelId, String account, byte[] reserve)
    {
        this.channelId = channelId;
        this.account = account;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // channelId comes before account in both __read and __write. Swapping one side quietly
        // exchanges the two values, with no error raised.
        this.channelId = __is.readString();
        this.account = __is.readString();
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeString(this.channelId);
        __os.writeString(this.account);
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
        GetJalviRoLoginIDReq _r = null;
        if(rhs instanceof GetJalviRoLoginIDReq)
        {
            _r = (GetJalviRoLoginIDReq)rhs;
        }

        if(_r != null)
        {
            // A field matches when both references are the same, two nulls included. For example,
            // channelId null on one side and set on the other returns false.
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
            // reserve is compared byte by byte, not by reference.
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
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetJalviRoLoginIDReq");
        __h = IceInternal.HashUtil.hashAdd(__h, this.channelId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.account);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 1185452745L;
}
