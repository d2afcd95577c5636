/*
 * Records an event, closes the dialog and opens the score screen for the contact's uid and name,
 * expecting a result back.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalviro.stranger.network.StatisticsUtils;

class ScoreClickListener implements DialogInterface.OnClickListener {

    final ContactInfoActivity activity;

    ScoreClickListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatisticsUtils.onEvent(activity, "Friends_Click_Ok");
        dialog.dismiss();
        Intent intent = new Intent(activity.getContext(), ScoreActivity.class);
        intent.putExtra("uid", activity.uid);
        intent.putExtra("name", activity.userName);
        // Request code 100 identifies this result when the score screen returns to the activity.
        activity.startActivityForResult(intent, 100);
    }

}
