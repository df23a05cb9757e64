/*
 * Provides the shared helpers for Robolectric screen tests. Before each test it makes a fresh
 * DBhelp and clears the SMS log. Its helpers seed an account with the panel number PANEL and make
 * it the current account, open screens with the account extra, read the last SMS sent, feed in a
 * panel reply, tap a view, and read the next started screen.
 */
package com.demo.ChuanGo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Drives the app's screens as a user and the panel would, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	/**
	 * Every account made by account() gets this number, so sent() and the reply checks compare
	 * against it.
	 */
	static final String PANEL = "5550100";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static DBhelp db;

	@Before
	public void start() {
		db = new DBhelp(app());
		// Without this, sent() could return the previous test's message instead of null.
		clearSent();
	}

	static DBhelp db() {
		return db;
	}

	/**
	 * Stores an account with its panel number and language, and makes it the current account,
	 * as a tap on it in ShowEdit does.
	 */
	static void account(String name, String language) {
		db().insert(name, PANEL);
		db().UPDATE("language", language, name);
		// Delay reads this same key from the same preferences file to learn the current account.
		app().getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putString("name", name).commit();
	}

	static <T extends Activity> T open(Class<T> screen, String account) {
		Intent intent = new Intent(app(), screen).putExtra("account", account);
		// setup runs create, start and resume, so receivers registered in onStart are already live
		// when the test begins.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/**
	 * The last SMS text sent, after checking that it went to the panel; null when none was sent.
	 */
	static String sent() {
		ShadowSmsManager.TextSmsParams params = sms().getLastSentTextMessageParams();
		if (params == null) {
			return null;
		}
		// Fails the test when the SMS went anywhere but the panel.
		org.junit.Assert.assertEquals(PANEL, params.getDestinationAddress());
		return params.getText();
	}

	static void clearSent() {
		sms().clearLastSentTextMessageParams();
	}

	static void reply(String from, String text) {
		AlarmPanel.reply(app(), from, text);
		// Runs the main looper, so a handler message posted by a receiver is handled before the
		// test checks the result.
		idle();
	}

	/**
	 * The text of the reply dialog (dialog_1) showing now, or null when none shows.
	 */
	static String shownReply() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was dismissed or never shown counts as no reply.
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		TextView text = (TextView) dialog.findViewById(R.id.diaview);
		return text == null ? null : text.getText().toString();
	}

	/**
	 * A finger put down on the view and lifted at the same spot.
	 */
	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Down and up use the same coordinates, unlike the swipe in MainMenuTest, so this counts
		// as a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	static Intent nextStarted(Activity activity) {
		// Removes and returns the next started intent, so repeated calls walk through them in
		// order. Returns null when none are left.
		return shadowOf(activity).getNextStartedActivity();
	}
}
