/*
 * Notification message made of a ForumNotiType, an app key string and a raw payload, carried over
 * an Ice stream in that order. __read rebuilds all three and __write emits them, so a change to
 * either must be mirrored in the other. Value equality covers all three fields, and clone copies
 * references only.
 */
package ZXIN;

/** 通知消息数据 */
public class ForumNotifyMsg implements java.lang.Cloneable , java.io.Serializable
{
    /** 通知类型 */
    public ForumNotiType type;

    /** 应用key */
    public String appkey;

    public byte[] data;

    public ForumNotifyMsg()
    {
    }

    /**
     * Stores the arguments as given, null included; the payload array is kept, not copied.
     */
    public ForumNotifyMsg(ForumNotiType type, String appkey, byte[] data)
    {
        this.type = type;
        this.appkey = appkey;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Throws a MarshalException for any type value other than 1 or 2, before appkey is read.
        this.type = ForumNotiType.__read(__is);
        this.appkey = __is.readString();
        this.data = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // type must be non-null, since it is dereferenced to write itself.
        this.type.__write(__os);
        __os.writeString(this.appkey);
        ByteSeqHelper.write(__os, this.data);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy: the payload array is shared with the original.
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
        ForumNotifyMsg _r = null;
        if(rhs instanceof ForumNotifyMsg)
        {
            _r = (ForumNotifyMsg)rhs;
        }

        if(_r != null)
        {
            // Enum tags compare by identity, so two different non-null tags fail here.
            if(this.type != _r.type)
            {
                if(this.type == null || _r.type == null || !this.type.equals(_r.type))
                {
                    return false;
                }
            }
            // Identical or both-null keys pass; otherwise String.equals decides.
            if(this.appkey != _r.appkey)
            {
                if(this.appkey == null || _r.appkey == null || !this.appkey.equals(_r.appkey))
                {
                    return false;
                }
            }
            // Content comparison; two null arrays are equal.
            if(!java.util.Arrays.equals(this.data, _r.data))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::ForumNotifyMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.appkey);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public static final long serialVersionUID = -1273341586L;
}
