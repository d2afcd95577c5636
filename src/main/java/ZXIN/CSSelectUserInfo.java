/*
 * Carries an array of user ids and moves it through the stream with LongSeqHelper. Instances are
 * compared and hashed by the array's contents.
 */
package ZXIN;

public class CSSelectUserInfo implements java.lang.Cloneable,
		java.io.Serializable {
	public long[] userIds;

	public CSSelectUserInfo() {
	}

	public CSSelectUserInfo(long[] userIds) {
		this.userIds = userIds;
	}

	public void __read(IceInternal.BasicStream __is) {
		userIds = LongSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		LongSeqHelper.write(__os, userIds);
	}

	/**
	 * The clone shares the userIds array, so writing into it through one object changes what the
	 * other sees, and it changes equals and hashCode for both.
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
		CSSelectUserInfo _r = null;
		try {
			_r = (CSSelectUserInfo) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (!java.util.Arrays.equals(userIds, _r.userIds)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSelectUserInfo");
		__h = IceInternal.HashUtil.hashAdd(__h, userIds);
		return __h;
	}

	static public final long serialVersionUID = -1913320447L;
}
