package com.jalviro.stranger.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.network.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录标签页：列出服务器上的联系人，点击打开其主页
 */
public class ContactsFragment extends LazyLoadFragment implements AdapterView.OnItemClickListener {
	private final List<Contact> contacts = new ArrayList<Contact>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contacts, (ViewGroup) null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		ListView listView = (ListView) findViewOf(R.id.listview_contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void markLoaded() {
		super.markLoaded();
		contacts.clear();
		adapter.clear();
		for (Object item : AppState.getInstance().getItemList()) {
			Contact contact = (Contact) item;
			contacts.add(contact);
			adapter.add(contact.getName());
		}
	}

	@Override
	protected void setVisibleToUser(boolean visible) {
		boolean wasLoaded = loaded;
		super.setVisibleToUser(visible);
		if (visible && wasLoaded) {
			markLoaded();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UiHelper.openUserProfile(getActivity(), contacts.get(position).getUid());
	}
}
