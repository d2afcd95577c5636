/*
 * Holds a nickname search with paging: the text to match, a page size and a page number, streamed
 * as a string and then two ints. __read and __write keep that order, and equals and hashCode use
 * all three fields.
 */
package ZXIN;

public class CSSearchUsrNickName implements java.lang.Cloneable,
		java.io.Serializable {
	public String searchNickName;

	public int numOfResultsPerPage;

	/**
	 * With the no-argument constructor this stays 0, and numOfResultsPerPage also stays at Java's
	 * default of 0.
	 */
	public int pageIndex = 0;

	public CSSearchUsrNickName() {
	}

	public CSSearchUsrNickName(String searchNickName,
			int numOfResultsPerPage, int pageIndex) {
		this.searchNickName = searchNickName;
		this.numOfResultsPerPage = numOfResultsPerPage;
		this.pageIndex = pageIndex;
	}

	public void __read(IceInternal.BasicStream __is) {
		searchNickName = __is.readString();
		numOfResultsPerPage = __is.readInt();
		// Both ints are taken exactly as sent, with no range check here, so a negative page index
		// or a page size of zero reaches the caller unchanged.
		pageIndex = __is.readInt();
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeString(searchNickName);
		__os.writeInt(numOfResultsPerPage);
		__os.writeInt(pageIndex);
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
		CSSearchUsrNickName _r = null;
		try {
			_r = (CSSearchUsrNickName) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (searchNickName != _r.searchNickName
					&& (searchNickName == null || _r.searchNickName == null || !searchNickName
							.equals(_r.searchNickName))) {
				return false;
			}
			if (numOfResultsPerPage != _r.numOfResultsPerPage) {
				return false;
			}
			if (pageIndex != _r.pageIndex) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSSearchUsrNickName");
		__h = IceInternal.HashUtil.hashAdd(__h, searchNickName);
		__h = IceInternal.HashUtil.hashAdd(__h, numOfResultsPerPage);
		__h = IceInternal.HashUtil.hashAdd(__h, pageIndex);
		return __h;
	}

	static public final long serialVersionUID = 785164849L;
}
