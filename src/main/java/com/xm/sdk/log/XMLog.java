/*
 * Prints SDK log messages to standard error, optionally prefixed by a numeric level and a space.
 */
package com.xm.sdk.log;

/** SDK 日志。 */
public final class XMLog {
	/** 输出日志。 */
	public static void log(String msg) {
		System.err.println(msg);
	}

	/** 按级别输出日志。 */
	public static void log(int level, String msg) {
		System.err.println(level + " " + msg);
	}
}
