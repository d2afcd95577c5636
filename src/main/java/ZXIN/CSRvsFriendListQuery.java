/*
 * Holds a userId and an opaque reserve byte array, streamed as a long and then a byte sequence.
 * __read and __write must keep that order to stay in step with the other side of the stream, and
 * equals and hashCode cover both fields.
 */
package ZXIN;

public class CSRvsFriendListQuery implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public byte[] reserve;

	public CSRvsFriendListQuery() {
	}

	public CSRvsFriendListQuery(long userId, byte[] reserve) {
		this.userId = userId;
		this.reserve = reserve;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
		reserve = ByteSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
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

	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		CSRvsFriendListQuery _r = null;
		try {
			_r = (CSRvsFriendListQuery) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}
			// Arrays.equals looks at contents, so two separately built arrays {1,2} and {1,2}
			// match, while null and an empty array do not.
			if (!java.util.Arrays.equals(reserve, _r.reserve)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSRvsFriendListQuery");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}

	static public final long serialVersionUID = -1043762385L;
}
