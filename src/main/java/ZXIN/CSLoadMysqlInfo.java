/*
 * Holds one map, userKeyInfos, and moves it through an Ice stream with KeyValueDictHelper.
 * Instances compare and hash by the map's value, so two objects built from the same entries match.
 */
package ZXIN;

public class CSLoadMysqlInfo implements java.lang.Cloneable,
		java.io.Serializable {
	public java.util.Map userKeyInfos;

	public CSLoadMysqlInfo() {
	}

	public CSLoadMysqlInfo(java.util.Map userKeyInfos) {
		this.userKeyInfos = userKeyInfos;
	}

	public void __read(IceInternal.BasicStream __is) {
		userKeyInfos = KeyValueDictHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		KeyValueDictHelper.write(__os, userKeyInfos);
	}

	/**
	 * super.clone copies only the field reference, so the clone and the original share one map,
	 * and a change made through either is seen by both.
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

	/**
	 * A null rhs casts cleanly to null, and any other class throws ClassCastException, which is
	 * dropped; either way _r stays null and the result is false.
	 */
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		CSLoadMysqlInfo _r = null;
		try {
			_r = (CSLoadMysqlInfo) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (userKeyInfos != _r.userKeyInfos
					&& (userKeyInfos == null || _r.userKeyInfos == null || !userKeyInfos
							.equals(_r.userKeyInfos))) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSLoadMysqlInfo");
		__h = IceInternal.HashUtil.hashAdd(__h, userKeyInfos);
		return __h;
	}

	static public final long serialVersionUID = -234541904L;
}
