/*
 * Lists saved accounts for AccountPopupWindow. Each row shows the account name and a delete image.
 * The rows share the accounts list, the storage helper and the popup with DeleteClickListener
 * through package-visible fields. That listener removes the account from storage and from the
 * list, and closes the popup once the list is empty.
 */
package com.jalviro.stranger.widget.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.database.AccountSqLiteHelper;
import com.jalviro.stranger.model.Account;
import com.jalviro.stranger.widget.AccountPopupWindow;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {

    /**
     * The caller's list, changed in place by DeleteClickListener, so getCount always reflects
     * deletions.
     */
    ArrayList accounts;
    private LayoutInflater inflater;
    AccountPopupWindow dialog;
    /**
     * Persistent store the delete listener calls removeUser on with the account name.
     */
    AccountSqLiteHelper accountCallback;

    public AccountListAdapter(Context context,
                              AccountSqLiteHelper accountCallback, ArrayList accounts,
                              AccountPopupWindow dialog) {
        this.accounts = accounts;
        this.dialog = dialog;
        this.accountCallback = accountCallback;
        inflater = LayoutInflater.from(context);
    }

    public Account getAccount(int position) {
        return (Account) accounts.get(position);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its two views in a holder stored as the tag. A
        // recycled row reuses its holder without further lookups.
        AccountViewHolder holder = null;
        if (convertView == null) {
            holder = new AccountViewHolder();
            convertView = inflater.inflate(R.layout.item_account_list, null);
            convertView.setTag(holder);
            holder.text = (TextView) convertView.findViewById(R.id.txt);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        String account = (String) getAccount(position).getAccountName();
        holder.text.setText(account);
        // A fresh listener is attached on every bind, so a recycled row deletes the account at its
        // current position, not the one it showed before.
        holder.image.setOnClickListener(new DeleteClickListener(this, account, position));
        return convertView;
    }

    class AccountViewHolder {
        TextView text;
        ImageView image;
    }
}
