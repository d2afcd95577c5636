package com.jalviro.stranger.util;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;

import java.util.List;

/**
 * 在后台读取服务器上的联系人（已按拼音排好序）
 */
public class ContactsHelper {

    /**
     * 没有可用的联系人时回调
     */
    public abstract static class Callback {
        public abstract void onUpdate();
    }

    /**
     * 把联系人放进 target，完成后执行 onLoaded；一个也没有时调用 callback.onUpdate()
     */
    public static void loadContacts(final List<Contact> target, final Runnable onLoaded, final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                List<Contact> contacts = AppState.getInstance().getItemList();
                if (contacts.isEmpty()) {
                    callback.onUpdate();
                } else {
                    target.clear();
                    target.addAll(contacts);
                    onLoaded.run();
                }
            }
        }.start();
    }
}
