/*
 * Holds one relation message and moves it to and from an Ice stream: its RelationMsgType, a flag
 * word, a from id, a to id, a game id string and reserved bytes. The six fields travel in
 * declaration order, and __read must mirror __write exactly. equals and hashCode use every field,
 * so two messages match only when all six agree, with the reserved bytes compared by content.
 */
package ZXIN;

public class RelationInfoMsg implements Cloneable, java.io.Serializable
{
    public RelationMsgType type;

    public int flags;

    public long fromId;

    public long toId;

    public String strGameId;

    public byte[] reserve;

    /**
     * Only flags and strGameId get defaults here, while type and reserve stay null and fromId and
     * toId stay 0, so type must be set before __write is called.
     */
    public RelationInfoMsg()
    {
        this.flags = 0;
        this.strGameId = "";
    }

    public RelationInfoMsg(RelationMsgType type, int flags, long fromId, long toId, String strGameId, byte[] reserve)
    {
        this.type = type;
        this.flags = flags;
        this.fromId = fromId;
        this.toId = toId;
        this.strGameId = strGameId;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // If the stream holds a type code outside 1 to 5, Ice.MarshalException propagates from
        // this call before any field of this message is changed.
        this.type = RelationMsgType.__read(__is);
        this.flags = __is.readInt();
        this.fromId = __is.readLong();
        this.toId = __is.readLong();
        this.strGameId = __is.readString();
        this.reserve = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Throws NullPointerException when type is null, for example on an instance made with the
        // no-argument constructor.
        this.type.__write(__os);
        __os.writeInt(this.flags);
        __os.writeLong(this.fromId);
        __os.writeLong(this.toId);
        __os.writeString(this.strGameId);
        ZXIN.ByteSeqHelper.write(__os, this.reserve);
    }

    /**
     * Shallow copy: the clone shares reserve with this instance, so writing into the clone's
     * reserve bytes also changes this instance.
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
        RelationInfoMsg _r = null;
        if(rhs instanceof RelationInfoMsg)
        {
            _r = (RelationInfoMsg)rhs;
        }

        if(_r != null)
        {
            if(this.type != _r.type)
            {
                if(this.type == null || _r.type == null || !this.type.equals(_r.type))
                {
                    return false;
                }
            }
            if(this.flags != _r.flags)
            {
                return false;
            }
            if(this.fromId != _r.fromId)
            {
                return false;
            }
            if(this.toId != _r.toId)
            {
                return false;
            }
            // The reference check comes first, and String.equals runs only when the references
            // differ. A null game id equals only another null.
            if(this.strGameId != _r.strGameId)
            {
                if(this.strGameId == null || _r.strGameId == null || !this.strGameId.equals(_r.strGameId))
                {
                    return false;
                }
            }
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::RelationInfoMsg");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.flags);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fromId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.toId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.strGameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.reserve);
        return __h;
    }

    public static final long serialVersionUID = 1825490243L;
}
