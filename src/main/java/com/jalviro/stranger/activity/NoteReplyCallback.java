package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.KeyboardUtils;
import com.jalviro.utils.StringUtils;

/**
 * 发送回复的回调：成功后清空输入并重新加载留言
 */
class NoteReplyCallback implements PushCallback {

    final NoteInfoActivity activity;

    NoteReplyCallback(NoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int code, String message) {
        activity.dismissProgressDialog();
        activity.showToast(StringUtils.isEmpty(message) ? activity.getString(R.string.load_failed) : message);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        JsonResponse response = (JsonResponse) result;
        if (response.getCode() != 1) {
            onStatus(response.getCode(), response.getMessage());
            return;
        }
        activity.dismissProgressDialog();
        activity.replyEditText.setText("");
        activity.resetReplyState();
        KeyboardUtils.hideKeyboard(activity);
        activity.onRefresh();
    }

    @Override
    public BaseResult getMessage() {
        return new JsonResponse();
    }
}
