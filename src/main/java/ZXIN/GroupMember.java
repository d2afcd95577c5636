/*
 * Holds one member entry: a long uuid, a flag byte and a reserve byte block, written and read in
 * that order and compared field by field. GroupMemberDictHelper stores these as the values of
 * GroupInfo's member map.
 */
package ZXIN;

public class GroupMember implements java.io.Serializable, Cloneable
{
	public GroupMember()
	{
		this.flag = (byte)0;
	}
    
	public GroupMember(long uuid, byte flag, byte[] reserve)
	{
		this.uuid = uuid;
		this.flag = flag;
		this.reserve = reserve;
	}

	public void
	__read(IceInternal.BasicStream __is)
	{
		this.uuid = __is.readLong();
		this.flag = __is.readByte();
		this.reserve = ByteSeqHelper.read(__is);
	}

	public void
	__write(IceInternal.BasicStream __os)
	{
		__os.writeLong(this.uuid);
		__os.writeByte(this.flag);
		ByteSeqHelper.write(__os, this.reserve);
	}

	public Object
	clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the reserve array is shared with the original.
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
		GroupMember _r = null;
		if(rhs instanceof GroupMember)
		{
			_r = (GroupMember)rhs;
		}

		if(_r != null)
		{
			// Checks uuid, then flag, then the reserve contents with Arrays.equals. These are the
			// same fields hashCode mixes in.
			if(uuid != _r.uuid)
			{
				return false;
			}
			if(flag != _r.flag)
			{
				return false;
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
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupMember");
		__h = IceInternal.HashUtil.hashAdd(__h, uuid);
		__h = IceInternal.HashUtil.hashAdd(__h, flag);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}
    
	/**
	 * The dictionary key written beside each member is a separate long; nothing here ties it to
	 * uuid.
	 */
	public long uuid;
    
	public byte flag;
    
	public byte[] reserve;
    
	public static final long serialVersionUID = 733441127L;
}
