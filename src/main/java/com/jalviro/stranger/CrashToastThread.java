/*
 * Short-lived thread that shows the crash toast, started by CrashHandler, which sleeps so the
 * toast can appear before the process exits.
 */
package com.jalviro.stranger;

import android.os.Looper;
import android.widget.Toast;

import com.jalviro.stranger.AppConfig.DebugConfig;

class CrashToastThread extends Thread {
    final CrashHandler handler;
    final boolean outOfMemory;
    final String message;

    CrashToastThread(CrashHandler handler, boolean outOfMemory, String s) {
        super();
        this.handler = handler;
        this.outOfMemory = outOfMemory;
        this.message = s;
    }

    @Override
    public void run() {
        String s = this.outOfMemory ? this.handler.context.getText(R.string.out_of_memory) + "\n" + (DebugConfig.debugEnabled ? this.message : "") : this.handler.context.getText(R.string.exit_throwable) + "\n" + this.message;
        // Looper.prepare and loop give this non-UI thread the message queue that Toast needs; loop
        // blocks until the process ends.
        Looper.prepare();
        Toast.makeText(this.handler.context, s, Toast.LENGTH_LONG).show();
        Looper.loop();
    }


}
