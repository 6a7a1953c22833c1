/*
 * Stand-in for the analytics library's EasyTracker, which no registry here serves. It sends
 * nothing: it only writes to android.util.Log which screen started or stopped.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.d("activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.d("activityStop " + activity.getClass().getSimpleName());
	}
}
