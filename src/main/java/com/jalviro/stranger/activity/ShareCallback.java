package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.utils.StringUtils;

/**
 * 分享留言的结果提示
 */
class ShareCallback implements LoginCallback2 {

    final NoteInfoActivity activity;

    ShareCallback(NoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
        activity.showToast(R.string.share_successful);
    }

    @Override
    public void onShareFinished(String msg) {
        activity.showToast(StringUtils.isEmpty(msg) ? activity.getString(R.string.share_failed) : msg);
    }

    @Override
    public void onShareCancel() {
        activity.showToast(R.string.share_cancel);
        StatisticsUtils.onEvent(activity, "Content_Click_Cancel");
    }
}
