/*
 * Has the same shape as CSRvsFriendAdd: userId, friendId and a reserve byte array, streamed as two
 * longs and a byte sequence in the order that __read and __write share. Instances compare and hash
 * by those three values, and the array is compared element by element.
 */
package ZXIN;

public class CSRvsFriendDel implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public long friendId;

	public byte[] reserve;

	public CSRvsFriendDel() {
	}

	public CSRvsFriendDel(long userId, long friendId, byte[] reserve) {
		this.userId = userId;
		this.friendId = friendId;
		this.reserve = reserve;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
		friendId = __is.readLong();
		reserve = ByteSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
		__os.writeLong(friendId);
		ByteSeqHelper.write(__os, reserve);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * An rhs of another class makes the cast throw; the exception is dropped and _r stays null, so
	 * the result is false, just as it is for a null rhs.
	 */
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		CSRvsFriendDel _r = null;
		try {
			_r = (CSRvsFriendDel) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}
			if (friendId != _r.friendId) {
				return false;
			}
			if (!java.util.Arrays.equals(reserve, _r.reserve)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSRvsFriendDel");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, friendId);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}

	static public final long serialVersionUID = -1450899534L;
}
