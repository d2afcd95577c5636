/*
 * Carries a userId, a friendId and a reserve byte array, written to and read from an Ice stream as
 * two longs and then a byte sequence, in that fixed order. equals, hashCode and clone treat the
 * three fields as the value, and the array is compared by content.
 */
package ZXIN;

public class CSRvsFriendAdd implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public long friendId;

	public byte[] reserve;

	public CSRvsFriendAdd() {
	}

	public CSRvsFriendAdd(long userId, long friendId, byte[] reserve) {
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

	/**
	 * Shallow copy: the reserve array is shared with the original, not duplicated.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		CSRvsFriendAdd _r = null;
		try {
			_r = (CSRvsFriendAdd) rhs;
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

	/**
	 * The hash is seeded with the type name, so a CSRvsFriendDel holding the same three values
	 * folds a different string into its hash.
	 */
	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSRvsFriendAdd");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, friendId);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}

	static public final long serialVersionUID = 1651284702L;
}
