/*
 * Waits on the service's floatAllowed flag, posting itself on the service handler every 1000 ms
 * until it can call initFloat.
 */
package com.jalviro.stranger.service;

class FloatStarter implements Runnable {

    final AppService service;

    FloatStarter(AppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.floatAllowed) {
            service.initFloat();
        } else {
            service.handler.postDelayed(this, 1000);
        }

    }
}
