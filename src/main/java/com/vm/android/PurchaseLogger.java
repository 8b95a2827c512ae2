package com.vm.android;

import android.util.Log;

/** Writes the app's log messages to android.util.Log. */
public final class PurchaseLogger {

	public static final int DEBUG = Log.DEBUG;
	public static final int INFO = Log.INFO;
	public static final int WARN = Log.WARN;
	public static final int ERROR = Log.ERROR;

	public void write(int priority, String tag, String message, Throwable error) {
		// The stack trace, when there is one, follows the message.
		Log.println(priority, tag, error == null ? message : message + '\n' + Log.getStackTraceString(error));
	}
}
