/*
 * Holds one mutable static string, value, shared across the process and initially empty.
 */
package com.alnevio.online.config;

public class DefaultValues {
	public static String value = "";
}
