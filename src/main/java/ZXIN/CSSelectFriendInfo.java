/*
 * Pairs a userId with a string field named md5, streamed as a long and then a string; equals and
 * hashCode compare both fields.
 */
package ZXIN;

public class CSSelectFriendInfo implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public String md5;

	public CSSelectFriendInfo() {
	}

	public CSSelectFriendInfo(long userId, String md5) {
		this.userId = userId;
		this.md5 = md5;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
		// The read order must match __write: the long comes first, then the string.
		md5 = __is.readString();
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
		__os.writeString(md5);
	}

	/**
	 * The fields are a primitive and an immutable String, so the shallow copy shares nothing that
	 * can change.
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
		CSSelectFriendInfo _r = null;
		try {
			_r = (CSSelectFriendInfo) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}
			// Strings compare by content; two null md5 values are equal, while null against any
			// non-null string is unequal.
			if (md5 != _r.md5
					&& (md5 == null || _r.md5 == null || !md5
							.equals(_r.md5))) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSelectFriendInfo");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, md5);
		return __h;
	}

	static public final long serialVersionUID = -1013063254L;
}
