/*
 * Maps codes for where a friend was found to FriendSource, returning OTHER for unmatched codes.
 */
package com.alnevio.online.type;

/**
 * 好友来源
 * 
 */
public enum FriendSource {
	OTHER(-1), NEARBY(0), SEARCH(1), WORLDCHAT(2), CHAT(3), ROOMCHAT(4), FRIEND(5),NEWSTATE(5);

	private int value;

	private FriendSource(int value) {
		this.value = value;
	}

	/**
	 * FRIEND and NEWSTATE share code 5. The scan follows declaration order, so 5 always yields
	 * FRIEND.
	 */
	public static FriendSource getFriendSource(int value) {
		for (FriendSource k : values()) {
			if (k.getValue() == value) {
				return k;
			}
		}
		return OTHER;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
