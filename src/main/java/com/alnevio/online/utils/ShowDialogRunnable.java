/*
 * Posted by RecordThread2 to the recorder's handler, so the dialog is switched to its start-record
 * status and shown there rather than on the recording thread.
 */
package com.alnevio.online.utils;

import com.alnevio.online.widget.MediaRecordDialog;

class ShowDialogRunnable implements Runnable {
    final RecordThread2 thread;

    ShowDialogRunnable(RecordThread2 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.recorder.mediaRecordDialog.setStatus(MediaRecordDialog.MediaRecordStatus.STARTRECORD);
        this.thread.recorder.mediaRecordDialog.show();
    }
}
