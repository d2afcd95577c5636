/*
 * Callback interface whose single no-argument method signals that work is done.
 */
package com.jalviro.stranger.callback;

public interface SimpleListener {
    void onDone();
}
