/*
 * Describes one message: its kind, id, send time, sender and receiver ids, group id, flag bits and
 * an expire length, and marshals them through an Ice BasicStream. __read and __write walk the
 * fields in one fixed order. The kind is delegated to MSGTYPE and the two ids to IdInfo's own
 * __read and __write, so reordering a field on one side breaks decoding on the other. equals and
 * hashCode cover all eight fields, with null-tolerant checks for the object-valued ones.
 */
package ZXIN;

public class MsgInfo implements java.lang.Cloneable, java.io.Serializable
{
    public MSGTYPE type;

    public long msgId;

    public long sendTime;

    public IdInfo fromId;

    public IdInfo toId;

    public long groupId;

    public int msgFlags;

    public int expireTimeLen;

    /**
     * Only the three numeric defaults are set. type, fromId and toId stay null and must be
     * assigned before __write, which calls methods on each of them.
     */
    public MsgInfo()
    {
        this.groupId = 0;
        this.msgFlags = 0;
        this.expireTimeLen = 0;
    }

    public MsgInfo(MSGTYPE type, long msgId, long sendTime, IdInfo fromId, IdInfo toId, long groupId, int msgFlags, int expireTimeLen)
    {
        this.type = type;
        this.msgId = msgId;
        this.sendTime = sendTime;
        this.fromId = fromId;
        this.toId = toId;
        this.groupId = groupId;
        this.msgFlags = msgFlags;
        this.expireTimeLen = expireTimeLen;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // MSGTYPE.__read throws Ice.MarshalException if the stream carries a kind number outside 1
        // to 13. In that case the remaining fields are left unread.
        this.type = MSGTYPE.__read(__is);
        this.msgId = __is.readLong();
        this.sendTime = __is.readLong();
        // New IdInfo objects are created before decoding. Any IdInfo the caller previously
        // assigned is replaced rather than overwritten.
        this.fromId = new IdInfo();
        this.fromId.__read(__is);
        this.toId = new IdInfo();
        this.toId.__read(__is);
        this.groupId = __is.readLong();
        this.msgFlags = __is.readInt();
        this.expireTimeLen = __is.readInt();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        this.type.__write(__os);
        __os.writeLong(this.msgId);
        __os.writeLong(this.sendTime);
        this.fromId.__write(__os);
        this.toId.__write(__os);
        __os.writeLong(this.groupId);
        __os.writeInt(this.msgFlags);
        __os.writeInt(this.expireTimeLen);
    }

    /**
     * super.clone is shallow, so the copy shares its fromId and toId objects with the original.
     * Changing a field inside either IdInfo shows up in both messages.
     */
    @Override
    public Object
    clone()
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

    @Override
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        MsgInfo _r = null;
        if(rhs instanceof MsgInfo)
        {
            _r = (MsgInfo)rhs;
        }

        if(_r != null)
        {
            // Enum constants are single instances, so the reference check alone settles equality.
            // The null checks matter only when one side's type is unset.
            if(this.type != _r.type)
            {
                if(this.type == null || _r.type == null || !this.type.equals(_r.type))
                {
                    return false;
                }
            }
            if(this.msgId != _r.msgId)
            {
                return false;
            }
            if(this.sendTime != _r.sendTime)
            {
                return false;
            }
            // Delegates to IdInfo.equals when the two references differ. Two separately decoded
            // but identical ids still compare equal.
            if(this.fromId != _r.fromId)
            {
                if(this.fromId == null || _r.fromId == null || !this.fromId.equals(_r.fromId))
                {
                    return false;
                }
            }
            if(this.toId != _r.toId)
            {
                if(this.toId == null || _r.toId == null || !this.toId.equals(_r.toId))
                {
                    return false;
                }
            }
            if(this.groupId != _r.groupId)
            {
                return false;
            }
            if(this.msgFlags != _r.msgFlags)
            {
                return false;
            }
            if(this.expireTimeLen != _r.expireTimeLen)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::MsgInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.msgId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.sendTime);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fromId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.toId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.groupId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.msgFlags);
        __h = IceInternal.HashUtil.hashAdd(__h, this.expireTimeLen);
        return __h;
    }

    public static final long serialVersionUID = 995662788L;
}
