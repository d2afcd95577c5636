/*
 * Deletes one account row. It removes the account from storage by name, removes it from the shared
 * list at the captured position, closes the popup once the list is empty and refreshes the rows.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final AccountListAdapter adapter;
    /**
     * Holds the account name despite its name, and is passed to removeUser.
     */
    final String path;
    final int position;

    DeleteClickListener(AccountListAdapter accountListAdapte,String account,int position){
        this.adapter=accountListAdapte;
        this.path=account;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.accountCallback.removeUser(path);
        adapter.accounts.remove(position);
        // Closing the popup after removing the last account avoids showing an empty list.
        if(adapter.accounts.size() == 0) {
            adapter.dialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

}
