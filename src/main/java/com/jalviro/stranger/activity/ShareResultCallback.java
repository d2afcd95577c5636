/*
 * Shows the outcome of a share as toasts: a given result text as it is, fixed strings for success
 * and cancel.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.network.StatisticsUtils;

class ShareResultCallback implements LoginCallback2 {

    final ContactInfoActivity activity;

    ShareResultCallback(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareFinished(String result) {
        activity.showToast(result);
    }

    @Override
    public void onShareSuccess() {
        activity.showToast(activity.getString(R.string.share_successful));
    }

    @Override
    public void onShareCancel() {
        activity.showToast(activity.getString(R.string.share_cancel));
        // Only cancellation also logs a statistics event; success and plain results just show
        // text.
        StatisticsUtils.onEvent(activity.getContext(), "Friends_Click_Cancel");
    }

}
