/*
 * Holds just a userId, read and written as one long, with equality and hashing driven by that id
 * alone.
 */
package ZXIN;

public class CSSelRCMDFrd implements java.lang.Cloneable, java.io.Serializable {
	public long userId;

	public CSSelRCMDFrd() {
	}

	public CSSelRCMDFrd(long userId) {
		this.userId = userId;
	}

	public void __read(IceInternal.BasicStream __is) {
		userId = __is.readLong();
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeLong(userId);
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
		CSSelRCMDFrd _r = null;
		try {
			_r = (CSSelRCMDFrd) rhs;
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

	/**
	 * The type name goes into the hash first, so this class and CSSelPlatFormRCMDFrd fold in
	 * different strings for the same userId, even though their fields match.
	 */
	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSelRCMDFrd");
		__h = IceInternal.HashUtil.hashAdd(__h, userId);
		return __h;
	}

	static public final long serialVersionUID = -731296553L;
}
