package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.util.ContactsHelper;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人：为联系人测试题挑一位联系人，确认后去写对他的评价
 */
public class ContactsListActivity extends BaseActivity3 implements AdapterView.OnItemClickListener, View.OnClickListener {

    List<Contact> contacts = new ArrayList<Contact>();
    View contentView;
    LoadView stateView;
    ArrayAdapter<Contact> adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contacts_list;
    }

    @Override
    public void initViews() {
        ListView listView = (ListView) findViewById(R.id.listview_contacts);
        contentView = listView;
        stateView = (LoadView) findViewById(R.id.layout_load_view);
        stateView.setOnRestartClickListener(this);
        adapter = new ArrayAdapter<Contact>(this, android.R.layout.simple_list_item_1, contacts) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        loadContacts();
    }

    private void loadContacts() {
        stateView.setState(0);
        ContactsHelper.loadContacts(contacts, new Runnable() {
            @Override
            public void run() {
                postTask(new ContactsUpdateRunnable(ContactsListActivity.this));
            }
        }, new ContactsListCallback(this));
    }

    @Override
    public void onClick(View v) {
        loadContacts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact = contacts.get(position);
        new ModalDialogBuilder(this).setMessage(R.string.dialog_title)
                .setTitleText(String.format(getString(R.string.introduce_to_who), contact.getName()))
                .setNegativeButton(R.string.confirm, new ContactActionListener(this, contact, contact.getName()))
                .setPositiveButton(R.string.cancel, new ContactsDismissListener(this)).show();
    }

    void sendIntroduction(long uid, String name) {
        Intent intent = new Intent(this, SendCommentActivity.class);
        intent.putExtra("key_toUid", uid);
        intent.putExtra("key_toName", name);
        startActivity(intent);
        finish();
    }
}
