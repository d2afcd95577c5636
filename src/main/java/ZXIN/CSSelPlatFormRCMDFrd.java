/*
 * Wraps a single userId, streamed as one long. Two instances are equal when their userId matches,
 * and the hash mixes the type name with that id.
 */
package ZXIN;

public class CSSelPlatFormRCMDFrd implements java.lang.Cloneable,
		java.io.Serializable {
	public long userId;

	public CSSelPlatFormRCMDFrd() {
	}

	public CSSelPlatFormRCMDFrd(long userId) {
		this.userId = userId;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
	}

	/**
	 * With only a primitive field, the shallow copy from super.clone shares nothing with the
	 * original.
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
		CSSelPlatFormRCMDFrd _r = null;
		try {
			_r = (CSSelPlatFormRCMDFrd) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userId != _r.userId) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSelPlatFormRCMDFrd");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		return __h;
	}

	static public final long serialVersionUID = -476411128L;
}
