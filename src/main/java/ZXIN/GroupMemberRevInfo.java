/*
 * Holds a joinTime int, a reserve1 string and a reserve byte block, written and read in that
 * order. equals, hashCode and clone all cover the same three fields.
 */
package ZXIN;

import java.io.Serializable;

public class GroupMemberRevInfo implements Serializable , Cloneable
{
	/**
	 * Only joinTime is set explicitly; reserve1 and reserve stay null until assigned or read.
	 */
	public GroupMemberRevInfo()
	{
		this.joinTime = 0;
	}
    
	public GroupMemberRevInfo(int joinTime, String reserve1, byte[] reserve)
	{
		this.joinTime = joinTime;
		this.reserve1 = reserve1;
		this.reserve = reserve;
	}

	public void
	__read(IceInternal.BasicStream __is)
	{
		// The read order int, string, byte sequence must match __write exactly, because the values
		// are written without any field markers.
		this.joinTime = __is.readInt();
		this.reserve1 = __is.readString();
		this.reserve = ByteSeqHelper.read(__is);
	}

	public void
	__write(IceInternal.BasicStream __os)
	{
		__os.writeInt(this.joinTime);
		__os.writeString(this.reserve1);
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
		GroupMemberRevInfo _r = null;
		if(rhs instanceof GroupMemberRevInfo)
		{
			_r = (GroupMemberRevInfo)rhs;
		}

		if(_r != null)
		{
			if(joinTime != _r.joinTime)
			{
				return false;
			}
			// Two null reserve1 values pass the reference test and count as equal. A null against
			// a non-null value is unequal.
			if(reserve1 != _r.reserve1)
			{
				if(reserve1 == null || _r.reserve1 == null || !reserve1.equals(_r.reserve1))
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
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupMemberRevInfo");
		__h = IceInternal.HashUtil.hashAdd(__h, joinTime);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve1);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}
    
	public int joinTime;
    
	public String reserve1;
    
	public byte[] reserve;
    
	public static final long serialVersionUID = 1387990319L;
}
