/*
 * A static front for logging. Each level method forwards to the private write with the matching
 * PurchaseLogger priority. The logger is one static field shared by every caller in the process.
 */
package com.vm.log;

import com.vm.android.PurchaseLogger;

/**
 * The app's log: every message goes to the logger set by the wallpaper service; without one,
 * nothing is written.
 */
public final class BillingLog {

	private static PurchaseLogger logger;

	public static void setLogger(PurchaseLogger value) {
		logger = value;
	}

	private static void write(int priority, String tag, String message, Throwable error) {
		// Null until setLogger is called; setLogger(null) turns logging off again.
		if (logger != null) {
			logger.write(priority, tag, message, error);
		}
	}

	public static void log(String tag, String message) {
		// log and info both write at INFO priority.
		write(PurchaseLogger.INFO, tag, message, null);
	}

	public static void debug(String tag, String message) {
		write(PurchaseLogger.DEBUG, tag, message, null);
	}

	public static void info(String tag, String message) {
		write(PurchaseLogger.INFO, tag, message, null);
	}

	public static void warn(String tag, String message) {
		write(PurchaseLogger.WARN, tag, message, null);
	}

	public static void warn(String tag, String message, Throwable error) {
		write(PurchaseLogger.WARN, tag, message, error);
	}

	public static void error(String tag, String message) {
		write(PurchaseLogger.ERROR, tag, message, null);
	}

	public static void error(String tag, String message, Throwable error) {
		write(PurchaseLogger.ERROR, tag, message, error);
	}
}
