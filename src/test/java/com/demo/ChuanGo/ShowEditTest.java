/*
 * Robolectric tests for the account list, ShowEdit, and the editor it opens, EditAccount.
 * Robolectric does not start the Intents a screen fires, so each test reads one back with
 * nextStarted and builds the next screen from it. Rows come from accounts written with
 * db().insert. The Edit button toggles a mode in which a tap opens the editor with the account
 * name as the account extra and a long press asks before deleting; outside that mode a tap opens
 * MainMenu. Edit is hidden whenever no account exists.
 */
package com.demo.ChuanGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.CustomGallery.MainMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account list and EditAccount.
 */
public class ShowEditTest extends ScreenTest {

	static ShowEdit list() {
		ShowEdit screen = Robolectric.buildActivity(ShowEdit.class).setup().get();
		// idle() runs work posted during setup before the caller reads the rows.
		idle();
		return screen;
	}

	static ListView rows(ShowEdit screen) {
		return (ListView) screen.findViewById(R.id.menuselect);
	}

	static String rowText(ShowEdit screen, int position) {
		// getChildAt counts only the row views the list has laid out, which covers the one or two
		// accounts these tests store.
		return ((TextView) rows(screen).getChildAt(position).findViewById(R.id.menuselecter)).getText().toString();
	}

	static void clickRow(ShowEdit screen, int position) {
		ListView rows = rows(screen);
		rows.performItemClick(rows.getChildAt(position), position, position);
	}

	static void longPressRow(ShowEdit screen, int position) {
		ListView rows = rows(screen);
		// The long-click listener is called directly with the row's view, its position and, as id,
		// the position again.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(position), position, position);
	}

	static Button edit(ShowEdit screen) {
		return (Button) screen.findViewById(R.id.edit);
	}

	/**
	 * Opens EditAccount as ShowEdit started it, types the name and number and presses Done.
	 */
	static EditAccount save(Intent started, String name, String number) {
		// Building EditAccount from the Intent ShowEdit started keeps its extras: none for a new
		// account, the name for an edit.
		EditAccount editor = Robolectric.buildActivity(EditAccount.class, started).setup().get();
		((EditText) editor.findViewById(R.id.hostname)).setText(name);
		((EditText) editor.findViewById(R.id.hostnumber)).setText(number);
		editor.findViewById(R.id.done).performClick();
		return editor;
	}

	@Test
	public void listsTheStoredAccountsAndHidesEditWhenThereAreNone() {
		assertEquals(View.INVISIBLE, edit(list()).getVisibility());

		db().insert("Home", PANEL);
		db().insert("Shop", "5550199");
		ShowEdit screen = list();
		assertEquals(2, rows(screen).getChildCount());
		assertEquals("Home", rowText(screen, 0));
		assertEquals("Shop", rowText(screen, 1));
		assertEquals(View.VISIBLE, edit(screen).getVisibility());
	}

	@Test
	public void addAccountSavesANewAccountThatThenShowsInTheList() {
		ShowEdit screen = list();
		screen.findViewById(R.id.addhost).performClick();
		Intent started = nextStarted(screen);
		assertEquals(EditAccount.class.getName(), started.getComponent().getClassName());
		assertNull(started.getStringExtra("account"));
		// Add closes the list; the editor starts it again after Done.
		assertTrue(screen.isFinishing());

		EditAccount editor = save(started, "Home", PANEL);
		assertEquals(ShowEdit.class.getName(), nextStarted(editor).getComponent().getClassName());
		assertTrue(editor.isFinishing());
		assertEquals(PANEL, db().get("host_number", "Home"));
		assertEquals("Home", rowText(list(), 0));
	}

	@Test
	public void anEmptyNameIsRefusedAndCancelSavesNothing() {
		// An Intent without extras opens the editor as Add does; the empty name gets the noname
		// toast, and the editor stays open with nothing saved.
		EditAccount editor = save(new Intent(app(), EditAccount.class), "", PANEL);
		assertEquals(app().getString(R.string.noname), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(editor));
		assertFalse(editor.isFinishing());
		assertNull(db().Hostname());

		((EditText) editor.findViewById(R.id.hostname)).setText("Home");
		// Cancel returns to the list without saving, even with a valid name typed.
		editor.findViewById(R.id.cancel).performClick();
		assertEquals(ShowEdit.class.getName(), nextStarted(editor).getComponent().getClassName());
		assertNull(db().Hostname());
	}

	@Test
	public void inEditModeATapEditsTheAccount() {
		db().insert("Home", PANEL);
		ShowEdit screen = list();
		edit(screen).performClick();
		assertEquals(app().getString(R.string.Done), edit(screen).getText().toString());
		clickRow(screen, 0);
		Intent started = nextStarted(screen);
		assertEquals(EditAccount.class.getName(), started.getComponent().getClassName());
		assertEquals("Home", started.getStringExtra("account"));

		EditAccount editor = Robolectric.buildActivity(EditAccount.class, started).setup().get();
		assertEquals("Home", ((EditText) editor.findViewById(R.id.hostname)).getText().toString());
		assertEquals(PANEL, ((EditText) editor.findViewById(R.id.hostnumber)).getText().toString());

		// Saving under a new name replaces the row: Home is gone and Cottage carries the new
		// number.
		save(started, "Cottage", "5550177");
		assertNull(db().get("host_number", "Home"));
		assertEquals("5550177", db().get("host_number", "Cottage"));
		assertEquals("Cottage", rowText(list(), 0));
	}

	@Test
	public void inEditModeALongPressDeletesAfterOkOnly() {
		db().insert("Home", PANEL);
		ShowEdit screen = list();
		// Out of edit mode, a long press opens no dialog.
		longPressRow(screen, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		edit(screen).performClick();
		longPressRow(screen, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.dialogaccount), shadowOf(ask).getMessage().toString());
		// The negative button keeps the account; the positive one below deletes it, empties the
		// list and hides Edit again.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("Home", db().Hostname());

		longPressRow(screen, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(db().Hostname());
		assertEquals(0, rows(screen).getChildCount());
		assertEquals(View.INVISIBLE, edit(screen).getVisibility());
	}

	@Test
	public void aTapOpensTheAccountsMainScreen() {
		db().insert("Home", PANEL);
		ShowEdit screen = list();
		clickRow(screen, 0);
		Intent started = nextStarted(screen);
		assertEquals(MainMenu.class.getName(), started.getComponent().getClassName());
		assertEquals("Home", started.getStringExtra("account"));
		// The tap also stores the account name under name in the private preferences file
		// filename.
		assertEquals("Home", app().getSharedPreferences("filename", Context.MODE_PRIVATE).getString("name", null));
	}

	@Test
	public void backAsksThenOkClosesEveryScreen() {
		db().insert("Home", PANEL);
		// An EditAccount is built first so the test can show that OK on the list's dialog finishes
		// other open screens as well.
		EditAccount editor = Robolectric.buildActivity(EditAccount.class).setup().get();
		ShowEdit screen = list();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.dialogmessage), shadowOf(ask).getMessage().toString());
		// The negative button leaves the list open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(screen.isFinishing());

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
		assertTrue(editor.isFinishing());
	}
}
