/*
 * Drives MainMenu's three Gallery pages and the SYSTEMActivity pager the way a user would. It
 * checks the SMS each control sends to the panel, the stored arm state, the screen each row opens
 * along with the account extra, and that a swipe across a row opens nothing. It also checks that
 * MainMenu seeds a new account's language from the device locale only once. Finally, it checks
 * that replies from the panel, and from no other number, reach the pager's dialog.
 */
package com.demo.ChuanGo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.android.CustomGallery.MainMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/**
 * MainMenu's three pages and the settings pager that its Menu key opens.
 */
public class MainMenuTest extends ScreenTest {

	static View page(MainMenu screen, int index) {
		// MainMenu's content view is the Gallery itself, the only child of the content frame.
		// Asking its adapter for a page index returns that page's view.
		Gallery gallery = (Gallery) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return gallery.getAdapter().getView(index, null, gallery);
	}

	static MainMenu home() {
		return open(MainMenu.class, "Home");
	}

	static void pressOk() {
		// Clicks the latest dialog's OK button, then runs the main looper so the work it posts
		// completes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void pressCancel() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	/**
	 * Taps the view and checks that it opened the screen for the account.
	 */
	static Intent opens(Activity from, View row, Class<?> screen) {
		// Drains any intent started earlier, so the next one read is the one this tap started.
		nextStarted(from);
		tap(row);
		Intent started = nextStarted(from);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals("Home", started.getStringExtra("account"));
		return started;
	}

	@Test
	public void armStayAndDisarmSendTheirDigitAndTheChosenTileStays() {
		account("Home", "1");
		View first = page(home(), 0);
		int[] tiles = { R.id.layout1, R.id.layout2, R.id.layout3 };
		// Tile 1 sends 1, tile 2 sends 2 and tile 3 sends 0. Each digit is also stored in the arm
		// column.
		String[] digits = { "1", "2", "0" };
		for (int i = 0; i < tiles.length; i++) {
			first.findViewById(tiles[i]).performClick();
			assertEquals(digits[i], sent());
			assertEquals(digits[i], db().get(Constants.ARM, "Home"));
			assertEquals(View.GONE, first.findViewById(tiles[i]).getVisibility());
		}
		// Reopened with 0 stored, the page shows the third tile in its chosen form, with its plain
		// form hidden, and the first tile not chosen.
		View reopened = page(home(), 0);
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.layout3_choose).getVisibility());
		assertEquals(View.GONE, reopened.findViewById(R.id.layout3).getVisibility());
		assertEquals(View.GONE, reopened.findViewById(R.id.layout1_choose).getVisibility());
	}

	@Test
	public void voiceAndMonitorSendFourAndThree() {
		account("Home", "1");
		View first = page(home(), 0);
		tap(first.findViewById(R.id.voicelayout));
		assertEquals("4", sent());
		tap(first.findViewById(R.id.monitorlayout));
		assertEquals("3", sent());
	}

	@Test
	public void deletingTheRfidTagsSendsOnlyAfterOk() {
		account("Home", "1");
		View second = page(home(), 1);
		tap(second.findViewById(R.id.deleterfid));
		pressCancel();
		assertNull(sent());
		tap(second.findViewById(R.id.deleterfid));
		pressOk();
		// Cancel sent nothing; only OK sends 22.
		assertEquals("22", sent());
	}

	@Test
	public void eachRowOpensItsScreenForTheAccount() {
		account("Home", "1");
		MainMenu screen = home();
		View second = page(screen, 1);
		View third = page(screen, 2);
		opens(screen, second.findViewById(R.id.language), Language.class);
		opens(screen, second.findViewById(R.id.storeno), StoreNumber.class);
		opens(screen, second.findViewById(R.id.reminder), RFID.class);
		opens(screen, second.findViewById(R.id.onecard), OneCard.class);
		opens(screen, third.findViewById(R.id.username), UserName.class);
		opens(screen, third.findViewById(R.id.delaytime), Delay.class);
		opens(screen, third.findViewById(R.id.volandtime), VolAndTime.class);
		opens(screen, third.findViewById(R.id.password), Password.class);
		opens(screen, third.findViewById(R.id.alonedelay), AloneDelay.class);

		Intent zone = opens(screen, third.findViewById(R.id.changezonename), Zone.class);
		// With no zone names stored, the Zone screen gets the defaults for language 1, English.
		String[] names = zone.getStringArrayExtra("array");
		for (int i = 0; i < 9; i++) {
			assertEquals(Constants.arrayen[i], names[i]);
		}
		String[] stored = { "Door", "Hall", "Garage", "Kitchen", "Bed", "Bath", "Yard", "Gate", "Attic" };
		String[] columns = { Constants.ZONE1, Constants.ZONE2, Constants.ZONE3, Constants.ZONE4,
				Constants.ZONE5, Constants.ZONE6, Constants.ZONE7, Constants.ZONE8, Constants.ZONE9 };
		for (int i = 0; i < 9; i++) {
			db().UPDATE(columns[i], stored[i], "Home");
		}
		// Once all nine columns are set, the array carries the stored names in zone order.
		names = opens(screen, third.findViewById(R.id.textchangezonename), Zone.class).getStringArrayExtra("array");
		for (int i = 0; i < 9; i++) {
			assertEquals(stored[i], names[i]);
		}
	}

	@Test
	public void aSwipeAcrossARowOpensNothing() {
		account("Home", "1");
		MainMenu screen = home();
		View second = page(screen, 1);
		View third = page(screen, 2);
		View[] rows = { second.findViewById(R.id.language), second.findViewById(R.id.storeno),
				second.findViewById(R.id.reminder), second.findViewById(R.id.deleterfid),
				second.findViewById(R.id.onecard), third.findViewById(R.id.changezonename),
				third.findViewById(R.id.username), third.findViewById(R.id.delaytime),
				third.findViewById(R.id.volandtime), third.findViewById(R.id.password),
				third.findViewById(R.id.alonedelay) };
		for (View row : rows) {
			long now = SystemClock.uptimeMillis();
			// Down at (5,5) and up at (300,10) makes a swipe, not a tap, so no row acts on it.
			row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
			row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 10, 0));
			idle();
			assertNull(nextStarted(screen));
		}
		// Not even the delete-RFID row opens its confirm dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aNewAccountsLanguageIsSeededOnceThenKept() {
		Locale device = Locale.getDefault();
		try {
			// Inserted directly rather than through account(), so the row has no language yet.
			db().insert("Home", PANEL);
			Locale.setDefault(Locale.FRENCH);
			home();
			// The French locale seeds 33, and opening again under German keeps it, because a
			// stored language is not replaced.
			assertEquals("33", db().get("language", "Home"));
			Locale.setDefault(Locale.GERMAN);
			home();
			assertEquals("33", db().get("language", "Home"));
		} finally {
			// Restores the device locale so that later tests are unaffected.
			Locale.setDefault(device);
		}
	}

	@Test
	public void backOpensTheAccountListAndMenuTheSettingsPager() {
		account("Home", "1");
		MainMenu screen = home();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ShowEdit.class.getName(), nextStarted(screen).getComponent().getClassName());
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent started = nextStarted(screen);
		assertEquals(SYSTEMActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Home", started.getStringExtra("account"));
	}

	@Test
	public void theSettingsPagerOpensTheSameScreensAndShowsThePanelsReply() {
		account("Home", "1");
		SYSTEMActivity pager = open(SYSTEMActivity.class, "Home");
		// The pager holds three pages, and its row fields open the same screens as MainMenu's
		// rows.
		assertEquals(3, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.guidePages)).getAdapter().getCount());
		opens(pager, pager.language, Language.class);
		opens(pager, pager.callandmessage, StoreNumber.class);
		opens(pager, pager.Rfidnum, RFID.class);
		opens(pager, pager.onecard, OneCard.class);
		opens(pager, pager.username, UserName.class);
		opens(pager, pager.delay, Delay.class);
		opens(pager, pager.volandtime, VolAndTime.class);
		opens(pager, pager.password, Password.class);
		opens(pager, pager.alonedelay, AloneDelay.class);
		String[] names = opens(pager, pager.changezone, Zone.class).getStringArrayExtra("array");
		assertArrayEquals(Constants.arrayen, java.util.Arrays.copyOf(names, 9));

		tap(pager.DeleteRfid);
		pressOk();
		assertEquals("22", sent());
		// A reply from another number shows nothing, while one from PANEL shows its text.
		reply("5550111", "Not the panel");
		assertNull(shownReply());
		reply(PANEL, "RFID tags deleted");
		assertEquals("RFID tags deleted", shownReply());
	}
}
