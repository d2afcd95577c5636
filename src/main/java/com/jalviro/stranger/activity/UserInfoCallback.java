package com.jalviro.stranger.activity;

import java.util.List;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ListResult;
import com.jalviro.stranger.model.UserInfo2;

/**
 * Handles the response to a user info request for the contact screen: the first listed UserInfo2
 * becomes the activity's user info, and the header is refreshed.
 */
class UserInfoCallback implements PushCallback {

    final ContactInfoActivity activity;

    UserInfoCallback(ContactInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is expected as a ListResult of UserInfo2 under the key list, which the casts in
     * onSend and handleResponse depend on.
     */
    public ListResult createResponse() {
        return new ListResult("list", UserInfo2.class);
    }

    @Override
    public void onStatus(int code, String uri) {
        activity.hideLoading();
        if (activity.listView.isPullRefreshing()) {
            activity.listView.stopRefresh(true, false);
        }
        activity.refreshHeader();
    }

    @Override
    public void onSend(BaseResult result, String uri, boolean checkNetwork) {
        handleResponse((ListResult) result, uri, checkNetwork);
    }

    public void handleResponse(ListResult response, String uri, boolean checkNetwork) {
        List list = response.getList();
        // An empty list is treated like a status callback: loading is hidden, any pull refresh
        // stopped and the header redrawn with the old user info; a non-empty list does not hide
        // loading here.
        if (!list.isEmpty()) {
            activity.userInfo = (UserInfo2) list.get(0);
            activity.refreshHeader();
        } else {
            activity.hideLoading();
            if (activity.listView.isPullRefreshing()) {
                activity.listView.stopRefresh(true, false);
            }
            activity.refreshHeader();
        }
    }

    @Override
    public BaseResult getMessage() {
        return createResponse();
    }

}
