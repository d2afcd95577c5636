/*
 * Holds a header record made of a short version, a long time value, an IdInfo user identity, an
 * app id, and an int code with its text. It encodes the record on an Ice stream. __read and
 * __write walk the six fields in the same order, with the IdInfo encoded inline between currTime
 * and appId. equals compares userId through IdInfo.equals, and hashCode mixes the same fields in
 * the same order.
 */
package ZXIN;

public class Header implements java.io.Serializable, Cloneable
{
    public short ver;

    public long currTime;

    public IdInfo userId;

    /**
     * appId and retCode default to 0 and retStr to an empty string, while userId starts null when
     * the no-arg constructor is used.
     */
    public int appId = 0;

    public int retCode = 0;

    public java.lang.String retStr = "";

    public Header()
    {
    }

    /**
     * userId is stored by reference, so later changes to that IdInfo show through this header.
     */
    public Header(short ver, long currTime, IdInfo userId, int appId, int retCode, java.lang.String retStr)
    {
        this.ver = ver;
        this.currTime = currTime;
        this.userId = userId;
        this.appId = appId;
        this.retCode = retCode;
        this.retStr = retStr;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.ver = __is.readShort();
        this.currTime = __is.readLong();
        // A new IdInfo is built on every read, so one referenced elsewhere is left untouched;
        // after a successful read userId is never null.
        this.userId = new IdInfo();
        this.userId.__read(__is);
        this.appId = __is.readInt();
        this.retCode = __is.readInt();
        this.retStr = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeShort(this.ver);
        __os.writeLong(this.currTime);
        // userId is dereferenced directly, so a Header built with the no-arg constructor needs a
        // userId before it is written.
        this.userId.__write(__os);
        __os.writeInt(this.appId);
        __os.writeInt(this.retCode);
        __os.writeString(this.retStr);
    }

    /**
     * The copy is shallow: the clone shares userId with the original, so mutating that IdInfo
     * through one affects both.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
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
        Header _r = null;
        if(rhs instanceof Header)
        {
            _r = (Header)rhs;
        }

        if(_r != null)
        {
            if(ver != _r.ver)
            {
                return false;
            }
            if(currTime != _r.currTime)
            {
                return false;
            }
            // userId is compared by IdInfo.equals, which checks uuid, type and id, not by
            // identity.
            if(userId != _r.userId && (userId == null || _r.userId == null || !userId.equals(_r.userId)))
            {
                return false;
            }
            if(appId != _r.appId)
            {
                return false;
            }
            if(retCode != _r.retCode)
            {
                return false;
            }
            if(retStr != _r.retStr && (retStr == null || _r.retStr == null || !retStr.equals(_r.retStr)))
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
        // The type id string is mixed in first; after it the fields follow the order of equals.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::Header");
        __h = IceInternal.HashUtil.hashAdd(__h, ver);
        __h = IceInternal.HashUtil.hashAdd(__h, currTime);
        __h = IceInternal.HashUtil.hashAdd(__h, userId);
        __h = IceInternal.HashUtil.hashAdd(__h, appId);
        __h = IceInternal.HashUtil.hashAdd(__h, retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, retStr);
        return __h;
    }

    public static final long serialVersionUID = 1900483707L;
}
