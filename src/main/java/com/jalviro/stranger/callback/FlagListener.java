/*
 * Callback interface that delivers a single boolean outcome through onResult.
 */
package com.jalviro.stranger.callback;

public interface FlagListener {
    void onResult(boolean result);
}
