package com.alnevio.online.utils;

/**
 * The SDK's log calls under the name the screens and helpers use; the work is LogUtils'.
 */
public class Logger extends LogUtils {
}
