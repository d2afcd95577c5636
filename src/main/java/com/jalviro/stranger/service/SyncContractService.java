/*
 * Watches the system contacts provider and AppState clear events, and runs a sync check on each.
 * The check looks for any contact in AppState's settings map that is missing from its item list,
 * stores the result as AppState's pending flag, and posts ContactChangeRunnable to the main-thread
 * handler. Registration happens in onCreate, which also fires the observer once. onDestroy undoes
 * the registrations and interrupts syncThread if it is set.
 */
package com.jalviro.stranger.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.jalviro.stranger.callback.ClearListener;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncContractService extends Service implements ClearListener {
    long syncTimestamp = 0;
    /**
     * Set to false in onCreate and true in onDestroy; package-private, so other classes in the
     * package can read it.
     */
    boolean destroyed = false;
    Thread syncThread;

    /**
     * Built with the service on the main looper, so ContactChangeRunnable runs there whichever
     * thread calls performSync.
     */
    private Handler handler = new Handler();

    /**
     * 监听系统通讯录变化
     */
    private ContentObserver contactsObserver = new ContactObserver(this, new Handler());

    final void performSync() {
        // This runs on the caller's thread before the post; only the runnable is moved to the
        // handler.
        boolean hasPendingNumbers = hasUnsyncedContacts();
        AppState.getInstance().setPending(hasPendingNumbers);

        handler.post(new ContactChangeRunnable(this));
    }

    private boolean containsContact(List<Contact> list ,Contact c){
        for(Contact contact : list){
            // A contact matches only when both name and phone are equal. For example, the same
            // name with a different phone counts as missing.
            if (contact.getName().equals(c.getName()) && contact.getPhone().equals(c.getPhone())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasUnsyncedContacts() {
        // An empty settings map returns false without reading the item list. Otherwise each entry
        // is scanned linearly, and the first one absent from the list returns true.
        if (!AppState.getInstance().getSettingsMap().isEmpty()) {
            ArrayList<Contact> list = AppState.getInstance().getItemList();
            Iterator<Map.Entry<String, Contact>> iter = AppState.getInstance().getSettingsMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Contact> entry = iter.next();
                Contact contact = entry.getValue();
                if(!containsContact(list,contact)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        destroyed = false;
        AppState.getInstance().addUpdateListener(this);
        // Passing true also reports changes to URIs below the contacts URI.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                contactsObserver);
        // Calling onChange directly runs the observer once, so an initial sync happens without
        // waiting for a contacts change.
        contactsObserver.onChange(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        AppState.getInstance().removeUpdateListener(this);
        getContentResolver().unregisterContentObserver(contactsObserver);
        if (syncThread != null && !syncThread.isInterrupted()) {
            // interrupt only sets the thread's flag, so the thread stops only if its own code
            // checks for it.
            syncThread.interrupt();
        }
    }

    @Override
    public void onClear() {
        // A clear event from AppState re-runs the same check as a contacts change.
        performSync();
    }

}
