/*
 * Tracks registered screens in one list so that exit can finish them all. The single instance is
 * set in onCreate, so getInstance returns null until the application has been created.
 */
package com.demo.ChuanGo;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every screen that registers, so that exit() can close them all.
 */
public class MyApplication extends Application {

	private static MyApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered screen.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// The list is cleared afterwards, so a later exit does not finish the same screens again.
		activities.clear();
	}
}
