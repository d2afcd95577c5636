package com.jalviro.stranger.network;

import android.content.Context;

import com.jalviro.httplibrary.core.RequestHandle;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.ContactListResult;
import com.jalviro.stranger.model.Flags;

/**
 * Loads the user's contacts that are registered on the server into AppState.
 */
public class ImageLoader {
    private static RequestHandle request;

    /**
     * @param async true from the main thread (the result arrives later), false to wait for it here
     */
    public static synchronized void refreshContacts(Context context, boolean async) {
        clear();
        PushCallback callback = new PushCallback() {
            @Override
            public void onStatus(int code, String message) {
            }

            @Override
            public void onSend(BaseResult result, String message, boolean isHistory) {
                AppState.getInstance().setItemList(((ContactListResult) result).getList());
            }

            @Override
            public BaseResult getMessage() {
                return new ContactListResult("list", Contact.class);
            }
        };
        String url = "http://server.example/secret/contact/get_contact_list";
        request = async ? ConnectionUtils.sendAuthedRequest(context, url, null, Flags.of(true), callback)
                : ConnectionUtils.sendRequest(context, url, null, Flags.of(true), callback);
    }

    public static synchronized void clear() {
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
