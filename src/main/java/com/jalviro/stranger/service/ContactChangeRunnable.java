package com.jalviro.stranger.service;

import android.content.Intent;

/**
 * Tells the screens that the contacts were checked again.
 */
class ContactChangeRunnable implements Runnable {
    final SyncContractService service;

    ContactChangeRunnable(SyncContractService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendBroadcast(new Intent("com.jalviro.stranger.action.contact_change"));
    }
}
