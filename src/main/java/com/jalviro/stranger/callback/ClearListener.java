/*
 * Callback interface whose single no-argument method signals a clear event.
 */
package com.jalviro.stranger.callback;

public interface ClearListener {
    void onClear();
}
