/*
 * Wraps the system DownloadManager to read integer columns of one download by id; so far only its
 * status is read. Each query opens a cursor filtered to that id, reads the first row and closes
 * the cursor in finally.
 */
package com.alnevio.online.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

public class DownloadHelper {
	public static final Uri downloadsUri;

	private DownloadManager downloadManager;

	static {
		downloadsUri = Uri.parse("content://downloads/my_downloads");
	}

	private static boolean reflectionLoaded = false;

	private static boolean reflectionFailed = false;

	private static Method pauseMethod = null;

	private static Method resumeMethod = null;

	public DownloadHelper(Context context) {
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	private int queryIntColumn(long downloadId, String column) {
		DownloadManager.Query query = (new DownloadManager.Query()).setFilterById(new long[] { downloadId });
		// Stays -1 when the cursor is null or has no row, so an unknown id yields -1. The cursor
		// is closed even if reading the column throws.
		int result = -1;
		Cursor cur = null;
		try {
			cur = downloadManager.query(query);
			if (cur != null && cur.moveToFirst()) {
				result = cur.getInt(cur.getColumnIndex(column));
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return result;
	}

	public int getStatus(long downloadId) {
		return queryIntColumn(downloadId, DownloadManager.COLUMN_STATUS);
	}

}
