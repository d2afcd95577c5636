package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.utils.StringUtils;

/**
 * 点赞的回调：成功后记下新的赞数，失败时恢复图标和数字
 */
class MarkReadCallback implements PushCallback {

    final NoteInfoActivity activity;
    final int pNum;

    MarkReadCallback(NoteInfoActivity activity, int pNum) {
        this.activity = activity;
        this.pNum = pNum;
    }

    @Override
    public void onStatus(int code, String message) {
        UiHelper.setPraiseButton(activity, activity.note, activity.praiseNumText);
        activity.praiseNumText.setText(activity.note.getPraiseCnt() + "");
        activity.showToast(StringUtils.isEmpty(message) ? activity.getString(R.string.load_failed) : message);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        if (((JsonResponse) result).getCode() != 1) {
            onStatus(((JsonResponse) result).getCode(), ((JsonResponse) result).getMessage());
            return;
        }
        activity.note.setPraiseCnt(pNum);
        activity.note.setPraiseAble(false);
    }

    @Override
    public BaseResult getMessage() {
        return new JsonResponse();
    }
}
