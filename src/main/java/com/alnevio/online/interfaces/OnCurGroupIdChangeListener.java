/*
 * Listener that receives the new current group id whenever it changes.
 */
package com.alnevio.online.interfaces;

public interface OnCurGroupIdChangeListener {
	public void onCurGroupIdChange(long curGroupId);
}
