/*
 * Handles a tap on an account row in AccountPopupWindow: it looks up the account at the tapped
 * position in the adapter, puts its name into the popup's edit text and dismisses the popup.
 */
package com.jalviro.stranger.widget;

import android.view.View;

import com.jalviro.stranger.model.Account;
import com.jalviro.stranger.widget.notice.AccountListAdapter;
import com.jalviro.widget.PLA_AdapterView;

class PopupItemClickListener implements PLA_AdapterView.c {
final AccountPopupWindow popup;
final AccountListAdapter adapter;

PopupItemClickListener(AccountPopupWindow popup,
		   AccountListAdapter adapter) {
this.popup = popup;
this.adapter = adapter;
}

@Override
public void a(PLA_AdapterView parent, View view,
			int position, long id) {
	Account account = adapter.getAccount(position);
	popup.editText.setText((CharSequence) account.getName());
	popup.dismiss();
}
}
