package com.jalviro.stranger.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.ContactsUtils;

/**
 * Re-reads the phone's contacts when they change and checks them against the server's.
 */
class ContactObserver extends ContentObserver {
    final SyncContractService service;

    ContactObserver(SyncContractService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (service.syncThread != null) {
            service.syncThread.interrupt();
        }
        service.syncThread = new Thread() {
            @Override
            public void run() {
                AppState.getInstance().setSettingsMap(ContactsUtils.getContacts(service));
                if (!service.destroyed && !isInterrupted()) {
                    service.syncTimestamp = System.currentTimeMillis();
                    service.performSync();
                }
            }
        };
        service.syncThread.start();
    }
}
