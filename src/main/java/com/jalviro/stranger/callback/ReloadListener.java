/*
 * Callback interface whose single no-argument method signals a reload request.
 */
package com.jalviro.stranger.callback;

public interface ReloadListener {
    void onReload();
}
