/*
 * Holds four process-wide static maps. Only the first can be reached from outside, and clearAll
 * empties all four, as releaseResources does during teardown.
 */
package com.alnevio.online.utils;

import java.util.HashMap;
import java.util.Map;

public class MapCache {
	private static Map firstCache = new HashMap();

	private static Map secondCache = new HashMap();

	private static Map thirdCache = new HashMap();

	private static Map fourthCache = new HashMap();

	public static Map getFirstCache() {
		return firstCache;
	}

	public static void clearAll() {
		firstCache.clear();
		secondCache.clear();
		thirdCache.clear();
		fourthCache.clear();
	}
}
