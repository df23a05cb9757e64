/*
 * Holds app-wide statics that screens write and read instead of passing values along: the display
 * size set by MainMenu, the current account and the spinner time. GetWidth and GetHeight map
 * design pixels to the measured screen, and Process shows a spinner that closes itself on a timer.
 */
package com.demo.ChuanGo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Screen scaling for the 720 x 1280 design, the current account and the shared wait spinner.
 */
public class Constant {

	public static int displayWidth;
	public static int displayHeight;
	/**
	 * The account the main screen shows; ImageAdapter keys every read and write by it.
	 */
	public static String username;
	/**
	 * Seconds the next Process spinner stays up unless it is cancelled.
	 */
	public static int Second;

	/**
	 * Scales a width of the 720-px-wide design to the screen, rounded: 100 on a 720-px screen
	 * stays 100, and 100 on a 1080-px screen gives 150.
	 */
	public static int GetWidth(float width, int screenWidth) {
		// The added 0.5 rounds to the nearest pixel. For example, 33 on a 1080-px screen is 49.5,
		// which becomes 50.
		return (int) (width * screenWidth / 720f + 0.5f);
	}

	/**
	 * Scales a height of the 1280-px-high design to the screen, rounded.
	 */
	public static int GetHeight(float height, int screenHeight) {
		// Example: 100 on a 1920-px-high screen gives 100 * 1920 / 1280 = 150.
		return (int) (height * screenHeight / 1280f + 0.5f);
	}

	/**
	 * Shows a cancelable spinner, which a background thread dismisses after Second seconds.
	 */
	public static void Process(Context context) {
		final ProgressDialog myprogress = new ProgressDialog(context);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress.setMessage(context.getResources().getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);
		myprogress.show();
		// Second is read once here, so a later change to it does not alter this spinner's timer.
		// With 0 the spinner closes at once.
		final int second = Second;
		new Thread() {
			public void run() {
				try {
					sleep(second * 1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// A spinner the user already cancelled is no longer showing and is left alone.
				if (myprogress.isShowing()) {
					myprogress.dismiss();
				}
			}
		}.start();
	}
}
