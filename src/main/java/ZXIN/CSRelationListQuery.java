/*
 * Holds one userId, a RelationType and an opaque reserve byte array. The stream layout is userId,
 * then the type, then the byte sequence, and __read and __write both follow that order.
 */
package ZXIN;

public class CSRelationListQuery implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public RelationType type;

	public byte[] reserve;

	public CSRelationListQuery() {
	}

	public CSRelationListQuery(long userId, RelationType type, byte[] reserve) {
		this.userId = userId;
		this.type = type;
		this.reserve = reserve;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
		type = RelationType.__read(__is);
		reserve = ByteSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
		// Writing needs a non-null type; a default-constructed instance throws
		// NullPointerException at this call.
		type.__write(__os);
		ByteSeqHelper.write(__os, reserve);
	}

	/**
	 * The copy shares the reserve array with the original, so a change to its bytes is seen
	 * through both objects.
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
		CSRelationListQuery _r = null;
		try {
			_r = (CSRelationListQuery) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}
			if (type != _r.type
					&& (type == null || _r.type == null || !type
							.equals(_r.type))) {
				return false;
			}
			// Content comparison: two null arrays are equal, but null and an empty array are not.
			if (!java.util.Arrays.equals(reserve, _r.reserve)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSRelationListQuery");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		__h = IceInternal.HashUtil.hashAdd(__h, type);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}

	static public final long serialVersionUID = 818525971L;
}
