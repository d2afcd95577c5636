/*
 * Describes one group: id, name, host id, head image URLs, a member count, a member map, a long
 * array queIds, a member limit, a GroupType and a reserve byte block. __read and __write walk the
 * ten fields in the same order and pass the arrays and the member map to the sequence and
 * dictionary helpers. GroupInfoSeqHelper reuses these two methods to move whole arrays of groups.
 * equals and hashCode cover all ten fields.
 */
package ZXIN;

public class GroupInfo implements java.io.Serializable, Cloneable
{
    /**
     * Only grpMemsLimit (200) and grpType (COMMONGROUP) get defaults. The name, arrays and map
     * stay null until assigned or read.
     */
    public
    GroupInfo()
    {
        this.grpMemsLimit = 200;
        this.grpType = GroupType.COMMONGROUP;
    }

    public
    GroupInfo(long grpId, String grpName, long grpHostId, String[] grpHeadImageUrls, int grpMemCnt, java.util.Map grpMems, long[] queIds, int grpMemsLimit, GroupType grpType, byte[] reserve)
    {
        this.grpId = grpId;
        this.grpName = grpName;
        this.grpHostId = grpHostId;
        this.grpHeadImageUrls = grpHeadImageUrls;
        this.grpMemCnt = grpMemCnt;
        this.grpMems = grpMems;
        this.queIds = queIds;
        this.grpMemsLimit = grpMemsLimit;
        this.grpType = grpType;
        this.reserve = reserve;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        this.grpId = __is.readLong();
        this.grpName = __is.readString();
        this.grpHostId = __is.readLong();
        this.grpHeadImageUrls = StringSeqHelper.read(__is);
        this.grpMemCnt = __is.readInt();
        // Builds a new HashMap keyed by Long with GroupMember values. If a key repeats on the
        // wire, the last member read is kept.
        this.grpMems = GroupMemberDictHelper.read(__is);
        this.queIds = LongSeqHelper.read(__is);
        this.grpMemsLimit = __is.readInt();
        this.grpType = GroupType.__read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.grpId);
        __os.writeString(this.grpName);
        __os.writeLong(this.grpHostId);
        StringSeqHelper.write(__os, this.grpHeadImageUrls);
        // grpMemCnt is written exactly as given; nothing in this class keeps it equal to
        // grpMems.size().
        __os.writeInt(this.grpMemCnt);
        // Every key must be a Long and every value a GroupMember, because the helper casts them. A
        // null map is sent as an empty one.
        GroupMemberDictHelper.write(__os, this.grpMems);
        LongSeqHelper.write(__os, this.queIds);
        __os.writeInt(this.grpMemsLimit);
        // grpType is dereferenced here, so it must be non-null. The default constructor ensures
        // this unless the field is later cleared.
        this.grpType.__write(__os);
        ByteSeqHelper.write(__os, this.reserve);
    }

    /**
     * The copy is shallow: the URL, queIds and reserve arrays and the member map are shared with
     * the original. Mutating them through either object affects both.
     */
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

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        GroupInfo _r = null;
        if(rhs instanceof GroupInfo)
        {
            _r = (GroupInfo)rhs;
        }

        if(_r != null)
        {
            if(grpId != _r.grpId)
            {
                return false;
            }
            if(grpName != _r.grpName)
            {
                if(grpName == null || _r.grpName == null || !grpName.equals(_r.grpName))
                {
                    return false;
                }
            }
            if(grpHostId != _r.grpHostId)
            {
                return false;
            }
            // Arrays compare by content, so two groups with separately built but identical URL
            // lists or queIds are equal. The map uses Map.equals, which compares entries.
            if(!java.util.Arrays.equals(grpHeadImageUrls, _r.grpHeadImageUrls))
            {
                return false;
            }
            if(grpMemCnt != _r.grpMemCnt)
            {
                return false;
            }
            if(grpMems != _r.grpMems)
            {
                if(grpMems == null || _r.grpMems == null || !grpMems.equals(_r.grpMems))
                {
                    return false;
                }
            }
            if(!java.util.Arrays.equals(queIds, _r.queIds))
            {
                return false;
            }
            if(grpMemsLimit != _r.grpMemsLimit)
            {
                return false;
            }
            if(grpType != _r.grpType)
            {
                if(grpType == null || _r.grpType == null || !grpType.equals(_r.grpType))
                {
                    return false;
                }
            }
            if(!java.util.Arrays.equals(reserve, _r.reserve))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, grpId);
        __h = IceInternal.HashUtil.hashAdd(__h, grpName);
        __h = IceInternal.HashUtil.hashAdd(__h, grpHostId);
        __h = IceInternal.HashUtil.hashAdd(__h, grpHeadImageUrls);
        __h = IceInternal.HashUtil.hashAdd(__h, grpMemCnt);
        __h = IceInternal.HashUtil.hashAdd(__h, grpMems);
        __h = IceInternal.HashUtil.hashAdd(__h, queIds);
        __h = IceInternal.HashUtil.hashAdd(__h, grpMemsLimit);
        __h = IceInternal.HashUtil.hashAdd(__h, grpType);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public long grpId;

    public String grpName;

    public long grpHostId;

    public String[] grpHeadImageUrls;

    public int grpMemCnt;

    public java.util.Map grpMems;

    public long[] queIds;

    public int grpMemsLimit;

    public GroupType grpType;

    public byte[] reserve;

    public static final long serialVersionUID = -79829439L;
}
