/*
 * Declares a single no-argument notification that some work has finished.
 */
package com.alnevio.online.utils;

public interface SimpleCallback {

	void onDone();
}
