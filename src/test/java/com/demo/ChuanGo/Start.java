/*
 * Each step passes the Intent the last screen fired into launch. launch resolves the activity
 * class from the Intent's component, runs its lifecycle through setup and idles the main looper,
 * so posted work has run before print walks the decor view depth first. Nothing is asserted; the
 * output is read by eye.
 */
package com.demo.ChuanGo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher would, and prints what the
 * launcher screen (the account list) shows. It then adds an account through that screen, as a
 * user would, and prints the list again. Run it with: mvn -B test -Dtest=Start
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity list = launch(launch);
		print(list);

		list.findViewById(R.id.addhost).performClick();
		Activity editor = launch(shadowOf(list).getNextStartedActivity());
		((EditText) editor.findViewById(R.id.hostname)).setText("Home");
		((EditText) editor.findViewById(R.id.hostnumber)).setText("5550100");
		editor.findViewById(R.id.done).performClick();
		print(launch(shadowOf(editor).getNextStartedActivity()));
	}

	@SuppressWarnings("unchecked")
	static Activity launch(Intent intent) throws ClassNotFoundException {
		// The class comes from the Intent's component, so one helper builds the launcher screen
		// and the editor alike.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Prints the text of every shown text view, buttons in brackets.
	 */
	static void print(View view) {
		// An invisible or gone view returns before its children, so a whole hidden subtree prints
		// nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with empty text, such as an empty field, are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			System.out.println(view instanceof android.widget.Button ? "[" + text + "]" : text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
