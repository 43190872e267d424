/*
 * A single debug entry point that forwards tag and message to LogUtil.d.
 */
package com.brivelia.dev.common.util;

public class LogUtils {

	public static void debug(String tag, String msg) {
		LogUtil.d(tag, msg);
	}
}
