/*
 * Shows a dropdown list of accounts under the caller's text field. Picking an entry writes that
 * account's name into the field and closes the popup. The constructor stores the activity, helper,
 * field, width and item list. setup then builds the list, its adapter and the click listener, and
 * applies the window settings.
 */
package com.jalviro.stranger.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalviro.stranger.R;
import com.jalviro.stranger.database.AccountSqLiteHelper;
import com.jalviro.stranger.widget.notice.AccountListAdapter;
import com.jalviro.widget.ListView;

import java.util.ArrayList;

public class AccountPopupWindow extends PopupWindow {
    private Activity activity;
    /**
     * Package-private so PopupItemClickListener can write the chosen name into it.
     */
    EditText editText;
    private int width;
    private AccountSqLiteHelper accountCallback;
    private ArrayList items;

    public AccountPopupWindow(Activity activity, AccountSqLiteHelper accountCallback, EditText editText, int width, ArrayList items) {
        super(activity);
        this.activity = activity;
        this.editText = editText;
        this.width = width;
        this.items = items;
        this.accountCallback = accountCallback;

        setup();
    }

    private void setup() {
        View contentView = View.inflate(activity, R.layout.layout_account_pop, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setSelector(R.color.default_selector);
        AccountListAdapter adapter = new AccountListAdapter(activity, accountCallback, items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(this, adapter));
        setContentView(contentView);

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable of 0 is fully transparent, and animation style 0 turns off window
        // animations.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(0);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Applies the settings made above to the window if it is already showing.
        update();
    }
}
