/*
 * Carries a notice about a group: its GroupMsgType, the group id and name, the sender fromId, and
 * the three id arrays toIds, blakIds and unFrindIds. __read and __write keep one fixed field
 * order, with the enum first and the three arrays last in declaration order. All three arrays
 * share the long-sequence format, so swapping two of them on one side would mix them up without
 * any error. equals compares the arrays by content and the other fields by value.
 */
package ZXIN;

public class GroupMsg implements java.io.Serializable, Cloneable
{
	/**
	 * Leaves type null; it must be set before __write, which dereferences it.
	 */
	public GroupMsg()
	{
	}
    
	public GroupMsg(GroupMsgType type, long grpId, String grpName, long fromId, long[] toIds, long[] blakIds, long[] unFrindIds)
	{
		this.type = type;
		this.grpId = grpId;
		this.grpName = grpName;
		this.fromId = fromId;
		this.toIds = toIds;
		this.blakIds = blakIds;
		this.unFrindIds = unFrindIds;
	}

	public void
	__read(IceInternal.BasicStream __is)
	{
		// If the enumerator code is not in GroupMsgType's list, this throws Ice.MarshalException
		// before any other field is read.
		this.type = GroupMsgType.__read(__is);
		this.grpId = __is.readLong();
		this.grpName = __is.readString();
		this.fromId = __is.readLong();
		this.toIds = LongSeqHelper.read(__is);
		this.blakIds = LongSeqHelper.read(__is);
		this.unFrindIds = LongSeqHelper.read(__is);
	}

	public void
	__write(IceInternal.BasicStream __os)
	{
		this.type.__write(__os);
		__os.writeLong(this.grpId);
		__os.writeString(this.grpName);
		__os.writeLong(this.fromId);
		LongSeqHelper.write(__os, this.toIds);
		LongSeqHelper.write(__os, this.blakIds);
		LongSeqHelper.write(__os, this.unFrindIds);
	}

	public Object
	clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the three id arrays are shared with the original.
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
		GroupMsg _r = null;
		if(rhs instanceof GroupMsg)
		{
			_r = (GroupMsg)rhs;
		}

		if(_r != null)
		{
			if(type != _r.type)
			{
				if(type == null || _r.type == null || !type.equals(_r.type))
				{
					return false;
				}
			}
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
			if(fromId != _r.fromId)
			{
				return false;
			}
			if(!java.util.Arrays.equals(toIds, _r.toIds))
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

			return true;
		}

		return false;
	}

	public int
	hashCode()
	{
		// Seeds with 5381, mixes in the type name, then adds each field in declaration order.
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupMsg");
		__h = IceInternal.HashUtil.hashAdd(__h, type);
		__h = IceInternal.HashUtil.hashAdd(__h, grpId);
		__h = IceInternal.HashUtil.hashAdd(__h, grpName);
		__h = IceInternal.HashUtil.hashAdd(__h, fromId);
		__h = IceInternal.HashUtil.hashAdd(__h, toIds);
		__h = IceInternal.HashUtil.hashAdd(__h, blakIds);
		__h = IceInternal.HashUtil.hashAdd(__h, unFrindIds);
		return __h;
	}
    
	public GroupMsgType type;
    
	public long grpId;
    
	public String grpName;
    
	public long fromId;
    
	public long[] toIds;
    
	public long[] blakIds;
    
	public long[] unFrindIds;
    
	public static final long serialVersionUID = -1542436661L;
}
