/*
 * Carries a login request: a terminal description, two 64-bit values (clientAbility and flags),
 * channel and game id strings, and two byte arrays (loginCookie and reserve). __read and __write
 * visit the fields in one fixed order, and that order is the stream layout, so the two methods
 * must always change together. equals and hashCode cover the same seven fields, so equal objects
 * always hash alike.
 */
package ZXIN;

public class CSLogin implements java.lang.Cloneable, java.io.Serializable {
	public TerminalInfo termInfo;

	public long clientAbility;

	public long flags;

	public String channelId;

	public String gameId;

	public byte[] loginCookie;

	public byte[] reserve;

	public CSLogin() {
	}

	public CSLogin(TerminalInfo termInfo, long clientAbility, long flags,
			String channelId, String gameId, byte[] loginCookie, byte[] reserve) {
		this.termInfo = termInfo;
		this.clientAbility = clientAbility;
		this.flags = flags;
		this.channelId = channelId;
		this.gameId = gameId;
		this.loginCookie = loginCookie;
		this.reserve = reserve;
	}

	public void __read(IceInternal.BasicStream __is) {
		// A fresh TerminalInfo is made on every read, so a termInfo object that was set earlier
		// and is held elsewhere is never overwritten in place.
		termInfo = new TerminalInfo();
		termInfo.__read(__is);
		clientAbility = __is.readLong();
		flags = __is.readLong();
		channelId = __is.readString();
		gameId = __is.readString();
		loginCookie = ByteSeqHelper.read(__is);
		reserve = ByteSeqHelper.read(__is);
	}

	public void __write(IceInternal.BasicStream __os) {
		// termInfo is used without a null check, so it must be set before writing; a CSLogin built
		// with the no-argument constructor throws NullPointerException here.
		termInfo.__write(__os);
		__os.writeLong(clientAbility);
		__os.writeLong(flags);
		__os.writeString(channelId);
		__os.writeString(gameId);
		ByteSeqHelper.write(__os, loginCookie);
		ByteSeqHelper.write(__os, reserve);
	}

	/**
	 * Shallow copy: the clone shares termInfo, loginCookie and reserve with the original, so
	 * changing a byte of one cookie array shows in both objects.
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
		CSLogin _r = null;
		try {
			_r = (CSLogin) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {
			if (termInfo != _r.termInfo
					&& (termInfo == null || _r.termInfo == null || !termInfo
							.equals(_r.termInfo))) {
				return false;
			}
			if (clientAbility != _r.clientAbility) {
				return false;
			}
			if (flags != _r.flags) {
				return false;
			}
			if (channelId != _r.channelId
					&& (channelId == null || _r.channelId == null || !channelId
							.equals(_r.channelId))) {
				return false;
			}
			if (gameId != _r.gameId
					&& (gameId == null || _r.gameId == null || !gameId
							.equals(_r.gameId))) {
				return false;
			}
			// Arrays.equals compares contents, and two null arrays count as equal; null against an
			// empty array does not, so loginCookie null versus new byte[0] returns false.
			if (!java.util.Arrays.equals(loginCookie, _r.loginCookie)) {
				return false;
			}
			if (!java.util.Arrays.equals(reserve, _r.reserve)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public int hashCode() {
		int __h = 5381;
		__h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::CSLogin");
		__h = IceInternal.HashUtil.hashAdd(__h, termInfo);
		__h = IceInternal.HashUtil.hashAdd(__h, clientAbility);
		__h = IceInternal.HashUtil.hashAdd(__h, flags);
		__h = IceInternal.HashUtil.hashAdd(__h, channelId);
		__h = IceInternal.HashUtil.hashAdd(__h, gameId);
		__h = IceInternal.HashUtil.hashAdd(__h, loginCookie);
		__h = IceInternal.HashUtil.hashAdd(__h, reserve);
		return __h;
	}

	static public final long serialVersionUID = -1745997132L;
}
