/*
 * Names a pair of users, userId and friendId, plus a RelationType. They are read and written as
 * two longs followed by the enum's own encoding. __read and __write must keep that order, and
 * equals and hashCode compare all three fields.
 */
package ZXIN;

public class CSQueryUsersRelation implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public long friendId;

	public RelationType type;

	public CSQueryUsersRelation() {
	}

	public CSQueryUsersRelation(long userId, long friendId, RelationType type) {
		this.userId = userId;
		this.friendId = friendId;
		this.type = type;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
		friendId = __is.readLong();
		type = RelationType.__read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
		__os.writeLong(friendId);
		// type must be non-null here because a method is called on it; the no-argument constructor
		// leaves it null, so such an instance throws NullPointerException on write.
		type.__write(__os);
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

	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		CSQueryUsersRelation _r = null;
		try {
			_r = (CSQueryUsersRelation) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}
			if (friendId != _r.friendId) {
				return false;
			}
			// The reference check comes first: the same object, or both null, passes; otherwise a
			// single null fails before equals is ever called.
			if (type != _r.type
					&& (type == null || _r.type == null || !type
							.equals(_r.type))) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSQueryUsersRelation");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, friendId);
		__h = IceInternal.HashUtil.hashAdd(__h, type);
		return __h;
	}

	static public final long serialVersionUID = 1384125004L;
}
