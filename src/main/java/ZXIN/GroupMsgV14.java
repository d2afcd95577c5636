/*
 * Holds one group message record and moves it to and from an Ice stream. __read and __write handle
 * the eleven fields in one fixed order, type first and data last. Nothing in the encoding marks
 * which field is which, so the two methods must change together or every later field is misread.
 * equals and hashCode cover the same fields: strings are compared by value and arrays by content.
 * clone gives a shallow copy.
 */
package ZXIN;

public class GroupMsgV14 implements java.io.Serializable, Cloneable
{
    public GroupMsgType type;

    public long grpId;

    public java.lang.String grpName;

    public long fromId;

    public long[] toIds;

    public java.lang.String inviteSeqNo;

    public long[] blakIds;

    public long[] unFrindIds;

    public long[] resvrLongs;

    public java.lang.String[] resvStrs;

    public byte[] data;

    public GroupMsgV14()
    {
        // Only inviteSeqNo gets a non-null default here; every other reference field stays null
        // until it is assigned or read.
        this.inviteSeqNo = "";
    }

    /**
     * Each argument is stored by reference, so the caller's arrays are shared with this object
     * rather than copied.
     */
    public GroupMsgV14(GroupMsgType type, long grpId, java.lang.String grpName, long fromId, long[] toIds, java.lang.String inviteSeqNo, long[] blakIds, long[] unFrindIds, long[] resvrLongs, java.lang.String[] resvStrs, byte[] data)
    {
        this.type = type;
        this.grpId = grpId;
        this.grpName = grpName;
        this.fromId = fromId;
        this.toIds = toIds;
        this.inviteSeqNo = inviteSeqNo;
        this.blakIds = blakIds;
        this.unFrindIds = unFrindIds;
        this.resvrLongs = resvrLongs;
        this.resvStrs = resvStrs;
        this.data = data;
    }

    /**
     * Every field is overwritten from the stream, in exactly the order __write emits them; a read
     * that throws partway leaves the earlier fields already replaced.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.type = GroupMsgType.__read(__is);
        this.grpId = __is.readLong();
        this.grpName = __is.readString();
        this.fromId = __is.readLong();
        this.toIds = LongSeqHelper.read(__is);
        this.inviteSeqNo = __is.readString();
        this.blakIds = LongSeqHelper.read(__is);
        this.unFrindIds = LongSeqHelper.read(__is);
        this.resvrLongs = LongSeqHelper.read(__is);
        this.resvStrs = StringSeqHelper.read(__is);
        this.data = ByteSeqHelper.read(__is);
    }

    /**
     * type is dereferenced without a check, so it must be set before this is called.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        this.type.__write(__os);
        __os.writeLong(this.grpId);
        __os.writeString(this.grpName);
        __os.writeLong(this.fromId);
        LongSeqHelper.write(__os, this.toIds);
        __os.writeString(this.inviteSeqNo);
        LongSeqHelper.write(__os, this.blakIds);
        LongSeqHelper.write(__os, this.unFrindIds);
        LongSeqHelper.write(__os, this.resvrLongs);
        StringSeqHelper.write(__os, this.resvStrs);
        ByteSeqHelper.write(__os, this.data);
    }

    /**
     * Object.clone copies field references, so the clone shares its arrays and strings with the
     * original. The catch cannot run because the class implements Cloneable.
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

    /**
     * Two null references compare equal, and so do two null arrays; a null array and an empty one
     * do not.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        GroupMsgV14 _r = null;
        if(rhs instanceof GroupMsgV14)
        {
            _r = (GroupMsgV14)rhs;
        }

        if(_r != null)
        {
            // The check passes when the references are the same or both are null; otherwise both
            // must be non-null and equal by value.
            if(type != _r.type && (type == null || _r.type == null || !type.equals(_r.type)))
            {
                return false;
            }
            if(grpId != _r.grpId)
            {
                return false;
            }
            if(grpName != _r.grpName && (grpName == null || _r.grpName == null || !grpName.equals(_r.grpName)))
            {
                return false;
            }
            if(fromId != _r.fromId)
            {
                return false;
            }
            if(!java.util.Arrays.equals(toIds, _r.toIds))
            {
                return false;
            }
            if(inviteSeqNo != _r.inviteSeqNo && (inviteSeqNo == null || _r.inviteSeqNo == null || !inviteSeqNo.equals(_r.inviteSeqNo)))
            {
                return false;
            }
            if(!java.util.Arrays.equals(blakIds, _r.blakIds))
            {
                return false;
            }
            if(!java.util.Arrays.equals(unFrindIds, _r.unFrindIds))
            {
                return false;
            }
            if(!java.util.Arrays.equals(resvrLongs, _r.resvrLongs))
            {
                return false;
            }
            if(!java.util.Arrays.equals(resvStrs, _r.resvStrs))
            {
                return false;
            }
            if(!java.util.Arrays.equals(data, _r.data))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts from 5381 and mixes in the type id string, then each field in the same order equals
     * checks them, so records that are equal under equals get equal hashes.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupMsgV14");
        __h = IceInternal.HashUtil.hashAdd(__h, type);
        __h = IceInternal.HashUtil.hashAdd(__h, grpId);
        __h = IceInternal.HashUtil.hashAdd(__h, grpName);
        __h = IceInternal.HashUtil.hashAdd(__h, fromId);
        __h = IceInternal.HashUtil.hashAdd(__h, toIds);
        __h = IceInternal.HashUtil.hashAdd(__h, inviteSeqNo);
        __h = IceInternal.HashUtil.hashAdd(__h, blakIds);
        __h = IceInternal.HashUtil.hashAdd(__h, unFrindIds);
        __h = IceInternal.HashUtil.hashAdd(__h, resvrLongs);
        __h = IceInternal.HashUtil.hashAdd(__h, resvStrs);
        __h = IceInternal.HashUtil.hashAdd(__h, data);
        return __h;
    }

    public static final long serialVersionUID = -1481348342L;
}
