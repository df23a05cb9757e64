/*
 * Checks that Delay and AloneDelay share one flow, each with its own column and prompt. The stored
 * value fills the field, and Done stores it and texts the language's prompt plus the value to the
 * panel. A four-character value is refused, and only a reply from the panel's number shows in the
 * dialog.
 */
package com.demo.ChuanGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Delay and AloneDelay: the same screen with its own column and prompts.
 */
public class DelayTest extends ScreenTest {

	static EditText field(Activity screen) {
		return (EditText) screen.findViewById(R.id.edittext);
	}

	/**
	 * Opens the screen for "Home", types the value and clicks Done. The caller then checks sent()
	 * and the database.
	 */
	static Activity done(Class<? extends Activity> screen, String value) {
		Activity opened = open(screen, "Home");
		field(opened).setText(value);
		opened.findViewById(R.id.done).performClick();
		return opened;
	}

	@Test
	public void theStoredValueIsShown() {
		account("Home", "1");
		db().UPDATE(Constants.DELAY, "45", "Home");
		db().UPDATE(Constants.ALONEDELAY, "120", "Home");
		assertEquals("45", field(open(Delay.class, "Home")).getText().toString());
		assertEquals("120", field(open(AloneDelay.class, "Home")).getText().toString());
	}

	@Test
	public void doneStoresTheValueAndSendsTheLanguagesPrompt() {
		account("Home", "1");
		done(Delay.class, "30");
		assertEquals(MESSAGE.CDelayTimeSMS_en + "30", sent());
		assertEquals("30", db().get(Constants.DELAY, "Home"));
		done(AloneDelay.class, "60");
		assertEquals(MESSAGE.CIndependentDelayTimeSMS_en + "60", sent());
		assertEquals("60", db().get(Constants.ALONEDELAY, "Home"));

		// Switching the stored language to 31 makes the next Done use the nl prompts.
		db().UPDATE("language", "31", "Home");
		done(Delay.class, "15");
		assertEquals(MESSAGE.CDelayTimeSMS_nl + "15", sent());
		assertEquals("15", db().get(Constants.DELAY, "Home"));
		done(AloneDelay.class, "200");
		assertEquals(MESSAGE.CIndependentDelayTimeSMS_nl + "200", sent());
	}

	@Test
	public void aValueOverThreeCharactersIsRefused() {
		account("Home", "1");
		for (Class<? extends Activity> screen : new Class[] { Delay.class, AloneDelay.class }) {
			done(screen, "3000");
			// The refusal shows the notice toast, sends no SMS, and leaves both columns unset, as
			// the asserts after the loop confirm.
			assertEquals(app().getString(R.string.delaynotice), ShadowToast.getTextOfLatestToast());
			assertNull(sent());
		}
		assertNull(db().get(Constants.DELAY, "Home"));
		assertNull(db().get(Constants.ALONEDELAY, "Home"));
	}

	@Test
	public void thePanelsReplyShowsInTheDialog() {
		account("Home", "1");
		// Needed because Delay registers its SMS receiver with this permission.
		shadowOf(app()).grantPermissions("android.permission.BROADCAST_SMS");
		for (Class<? extends Activity> screen : new Class[] { Delay.class, AloneDelay.class }) {
			done(screen, "30");
			// A sender without the panel's number leaves no dialog.
			reply("5550111", "Other");
			assertNull(shownReply());
			reply(PANEL, "Delay set " + screen.getSimpleName());
			assertEquals("Delay set " + screen.getSimpleName(), shownReply());
		}
	}
}
