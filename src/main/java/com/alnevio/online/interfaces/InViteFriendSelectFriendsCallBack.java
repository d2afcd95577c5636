/*
 * Callback that receives the list of contacts chosen in a friend-invite selection.
 */
package com.alnevio.online.interfaces;

import java.util.List;

public interface InViteFriendSelectFriendsCallBack {
	public void onSelectCall(List<com.alnevio.online.domain.Contact> selectContacts);
}
