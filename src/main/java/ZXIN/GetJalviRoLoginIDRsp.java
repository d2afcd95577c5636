/*
 * Carries a long loginUUID and a reserve byte block, encoded to an Ice stream as the long and then
 * the byte sequence. equals compares loginUUID by value and reserve by content. hashCode folds in
 * the type name before both fields.
 */
package ZXIN;

import IceInternal.BasicStream;

import java.io.Serializable;

public class GetJalviRoLoginIDRsp implements Serializable, Cloneable
{
    public long loginUUID;

    public byte[] reserve;

    public GetJalviRoLoginIDRsp()
    {
    }

    public GetJalviRoLoginIDRsp(long loginUUID, byte[] reserve)
    {
        this.loginUUID = loginUUID;
        this.reserve = reserve;
    }

    public void __read(BasicStream __is)
    {
        // Read order mirrors __write. The long takes a fixed eight bytes, so the byte sequence
        // always starts right after it.
        this.loginUUID = __is.readLong();
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(BasicStream __os)
    {
        __os.writeLong(this.loginUUID);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies loginUUID by value but shares the reserve array with the
            // original.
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
        GetJalviRoLoginIDRsp _r = null;
        if(rhs instanceof GetJalviRoLoginIDRsp)
        {
            _r = (GetJalviRoLoginIDRsp)rhs;
        }

        if(_r != null)
        {
            if(this.loginUUID != _r.loginUUID)
            {
                return false;
            }
            // Two null reserve arrays compare equal, but a null array and an empty array do not.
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GetJalviRoLoginIDRsp");
        __h = IceInternal.HashUtil.hashAdd(__h, this.loginUUID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 67629432L;
}
