/*
 * Stand-in for the analytics library's Log, which no registry here serves. It hands the message
 * on to android.util.Log.
 */
package com.google.analytics.tracking.android;

public class Log {

	public static void d(String message) {
		android.util.Log.d("EasyTracker", message);
	}
}
