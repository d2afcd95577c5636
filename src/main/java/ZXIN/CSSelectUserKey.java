/*
 * Holds an array of user ids and an array of KeyType values, streamed as the id array followed by
 * the key array. The two arrays are separate sequences, and nothing here requires them to have the
 * same length. equals and hashCode use both arrays by content.
 */
package ZXIN;

public class CSSelectUserKey implements java.lang.Cloneable,
		java.io.Serializable {
	public long[] userIds;

	public KeyType[] userInfoKeys;

	public CSSelectUserKey() {
	}

	public CSSelectUserKey(long[] userIds, KeyType[] userInfoKeys) {
		this.userIds = userIds;
		this.userInfoKeys = userInfoKeys;
	}

	public void __read(IceInternal.BasicStream __is) {
		userIds = LongSeqHelper.read(__is);
		userInfoKeys = KeyTypeSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		LongSeqHelper.write(__os, userIds);
		KeyTypeSeqHelper.write(__os, userInfoKeys);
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
		CSSelectUserKey _r = null;
		try {
			_r = (CSSelectUserKey) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (!java.util.Arrays.equals(userIds, _r.userIds)) {
				return false;
			}
			// Arrays.equals on object arrays calls equals on each element in turn, so order
			// counts: keys {A,B} and {B,A} differ.
			if (!java.util.Arrays.equals(userInfoKeys, _r.userInfoKeys)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSelectUserKey");
		__h = IceInternal.HashUtil.hashAdd(__h, userIds);
		__h = IceInternal.HashUtil.hashAdd(__h, userInfoKeys);
		return __h;
	}

	static public final long serialVersionUID = 717538020L;
}
