/*
 * Runnable for HomeActivity that starts SyncContractService with an explicit intent and then calls
 * StatisticsUtils.syncFeedback, using the activity as context for both.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;

import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.service.SyncContractService;

class StartSyncRunnable implements Runnable {

    final HomeActivity activity;

    StartSyncRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startService(new Intent(activity.getActivity(), SyncContractService.class));
        StatisticsUtils.syncFeedback(activity.getActivity());
    }
}
