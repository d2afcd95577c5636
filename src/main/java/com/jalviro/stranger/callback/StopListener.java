/*
 * Callback interface whose single no-argument method signals a stop.
 */
package com.jalviro.stranger.callback;

public interface StopListener {
    void onStop();
}
