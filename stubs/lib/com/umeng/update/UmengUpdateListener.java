// Stand-in for Umeng update (com.umeng.update): the result of an update check (0: an update, 1: none).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
