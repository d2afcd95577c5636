/*
 * Declares a single no-argument failure notification with no result.
 */
package com.alnevio.online.utils;

public interface CompletionCallback {
	void onFailed();
}
