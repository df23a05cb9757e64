/*
 * Robolectric tests for the settings screens. Each test registers an account with account(name,
 * code), opens a screen, types and presses Done. It then checks the SMS that sent() captured, the
 * columns written through db() and the dialog after reply(PANEL, ...). Screens that send several
 * SMS start a java.util.Timer whose first tick fires at once; firstTick waits for it and cancels
 * the timer, and nextTick sends the screen's handler message for each later SMS, so every text is
 * checked alone. The dialog shows only after the panel has replied to every SMS of the round.
 * clearSent() must come before a second Done, because firstTick stops at the first non-null
 * sent().
 */
package com.demo.ChuanGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each settings screen texts the panel, stores what it sent and shows the panel's reply.
 */
public class SettingsTest extends ScreenTest {

	static final int[] ZONE_FIELDS = { R.id.menuselecter11, R.id.menuselecter22, R.id.menuselecter33,
			R.id.menuselecter44, R.id.menuselecter55, R.id.menuselecter66, R.id.menuselecter77,
			R.id.menuselecter88, R.id.menuselecter99 };
	/**
	 * ZONES[i] is the column for zone i+1, in the same order as the starting-name arrays, so the
	 * zone test can compare stored[i] with ZONES[i].
	 */
	static final String[] ZONES = { Constants.ZONE1, Constants.ZONE2, Constants.ZONE3, Constants.ZONE4,
			Constants.ZONE5, Constants.ZONE6, Constants.ZONE7, Constants.ZONE8, Constants.ZONE9 };

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * idle() follows the click so that work the Done handler posted has run before the caller
	 * asserts; screens that send through a timer still need firstTick.
	 */
	static void done(Activity screen) {
		screen.findViewById(R.id.done).performClick();
		idle();
	}

	/**
	 * Waits for the timer's first tick, which fires at once, to send; then stops the timer so
	 * that the test posts the later ticks itself.
	 */
	static String firstTick(Timer timer) throws InterruptedException {
		// The Timer runs on its own thread, so the send is polled: at most 250 rounds of 20 ms,
		// about 5 s, each draining the main looper with idle(). If nothing has gone out by then,
		// the method returns null and the caller's assert fails rather than hanging.
		for (int i = 0; i < 250 && sent() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		// A cancelled Timer never ticks again, so later SMS come only from nextTick and cannot
		// overwrite sent() between asserts; it also refuses new tasks, which assertStopped relies
		// on.
		timer.cancel();
		return sent();
	}

	/**
	 * sent() is cleared first, so a null result means this tick sent nothing. what is the screen's
	 * own tick code: 66 for StoreNumber, 49 for UserName and 7 for Zone and VolAndTime in the
	 * tests below.
	 */
	static String nextTick(Handler handler, int what) {
		clearSent();
		handler.sendEmptyMessage(what);
		idle();
		return sent();
	}

	/**
	 * Zone gets the account and the array of names its nine fields start with; setup() runs
	 * create, start and resume, so the fields are filled when this returns.
	 */
	static Zone zone(String[] names) {
		Intent intent = new Intent(app(), Zone.class).putExtra("account", "Home").putExtra("array", names);
		return Robolectric.buildActivity(Zone.class, intent).setup().get();
	}

	static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void languageSendsTheFourDigitCodeAndBlanksZonesOnlyOnChange() {
		// The second argument is the account's language code: the tests pair 1 with the _en texts,
		// 33 with _fr, 55 with _pt, 49 with _de, 39 with _it, 86 with _zh and 7 with _ru.
		account("Home", "1");
		db().UPDATE(Constants.ZONE1, "Door", "Home");
		Language screen = open(Language.class, "Home");
		tap(screen.findViewById(R.id.done));
		// With no language chosen, Done sends the account's code, 1, padded to four digits, and
		// the zone name stays.
		assertEquals("0001", sent());
		assertEquals("Door", db().get(Constants.ZONE1, "Home"));

		screen = open(Language.class, "Home");
		screen.findViewById(R.id.french).performClick();
		idle();
		tap(screen.findViewById(R.id.done));
		assertEquals("0033", sent());
		assertEquals("33", db().get("language", "Home"));
		// Switching from 1 to 33 blanks the stored zone names.
		assertEquals("", db().get(Constants.ZONE1, "Home"));
		reply(PANEL, "Language set");
		assertEquals("Language set", shownReply());

		// Door is written back so the third round can show that choosing the current language
		// again leaves it alone.
		db().UPDATE(Constants.ZONE1, "Door", "Home");
		screen = open(Language.class, "Home");
		screen.findViewById(R.id.french).performClick();
		idle();
		tap(screen.findViewById(R.id.done));
		assertEquals("0033", sent());
		assertEquals("Door", db().get(Constants.ZONE1, "Home"));
	}

	@Test
	public void storeNumberSendsTheCallListThenTheSmsListAndShowsTheSecondReply() throws Exception {
		// Code 55 gives the Portuguese headers, VOZ: for the call list and SMS: for the SMS list;
		// other codes head the call list TEL:.
		account("Home", "55");
		StoreNumber screen = open(StoreNumber.class, "Home");
		type(screen, R.id.phone1, "111");
		type(screen, R.id.phone2, "222");
		// selete1 marks number 1 for the call list and selete22 marks number 2 for the SMS list.
		// So 111 lands only in entry 1 of VOZ and 222 only in entry 2 of SMS, and ISNUM1 and
		// ISMES2 store "1" while the other two flags stay empty.
		screen.findViewById(R.id.selete1).performClick();
		screen.findViewById(R.id.selete22).performClick();
		done(screen);
		// Each list has five entries, "n." then the number, a space and CRLF, with the fifth
		// closing the text bare; an unmarked number leaves its entry empty.
		assertEquals("VOZ: \r\n1.111 \r\n2. \r\n3. \r\n4. \r\n5.", firstTick(screen.timer));
		assertEquals("SMS: \r\n1. \r\n2.222 \r\n3. \r\n4. \r\n5.", nextTick(screen.handler, 66));
		assertEquals("111", db().get("number1", "Home"));
		assertEquals("222", db().get("number2", "Home"));
		assertEquals("1", db().get(Constants.ISNUM1, "Home"));
		assertEquals("", db().get(Constants.ISMES1, "Home"));
		assertEquals("", db().get(Constants.ISNUM2, "Home"));
		assertEquals("1", db().get(Constants.ISMES2, "Home"));

		// Two SMS went out, so the first reply opens no dialog and only the second one shows.
		reply(PANEL, "TEL saved");
		assertNull(shownReply());
		reply(PANEL, "SMS saved");
		assertEquals("SMS saved", shownReply());
	}

	@Test
	public void storeNumberSendsOnlyTheNumbersWhoseBoxesShowChecked() throws Exception {
		account("Office", "1");
		StoreNumber screen = open(StoreNumber.class, "Office");
		type(screen, R.id.phone1, "111");
		screen.findViewById(R.id.selete1).performClick();
		done(screen);
		assertEquals("TEL: \r\n1.111 \r\n2. \r\n3. \r\n4. \r\n5.", firstTick(screen.timer));

		screen.myprogress.cancel();
		// The second tap unticks the box; the field still holds 111, yet entry 1 goes out blank,
		// so the box alone decides.
		screen.findViewById(R.id.selete1).performClick();
		// firstTick returns as soon as sent() is non-null, so without this it would hand back the
		// first round's text.
		clearSent();
		done(screen);
		assertEquals("TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.", firstTick(screen.timer));

		// A fresh screen reloads number 1 into its field, so ticking the box sends 111 without
		// typing.
		screen = open(StoreNumber.class, "Office");
		screen.findViewById(R.id.selete1).performClick();
		clearSent();
		done(screen);
		assertEquals("TEL: \r\n1.111 \r\n2. \r\n3. \r\n4. \r\n5.", firstTick(screen.timer));

		account("Home", "1");
		screen = open(StoreNumber.class, "Home");
		// A number typed with no box ticked is left out, and ISNUM1 is stored empty.
		type(screen, R.id.phone1, "222");
		clearSent();
		done(screen);
		assertEquals("TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.", firstTick(screen.timer));
		assertEquals("", db().get(Constants.ISNUM1, "Home"));
	}

	@Test
	public void twoPanelTextsBeforeDoneShowTheLastOne() {
		// Both screens are open and neither has sent anything; the later of the two replies is the
		// one shownReply() returns.
		account("Home", "1");
		open(StoreNumber.class, "Home");
		open(VolAndTime.class, "Home");
		reply(PANEL, "Armed");
		reply(PANEL, "Disarmed");
		assertEquals("Disarmed", shownReply());
	}

	@Test
	public void storeNumberSendsTelOutsidePortuguese() throws Exception {
		// Code 1 gives the TEL: header, and selete13 puts number 3 into entry 3 of the call list.
		account("Home", "1");
		StoreNumber screen = open(StoreNumber.class, "Home");
		type(screen, R.id.phone3, "333");
		screen.findViewById(R.id.selete13).performClick();
		done(screen);
		assertEquals("TEL: \r\n1. \r\n2. \r\n3.333 \r\n4. \r\n5.", firstTick(screen.timer));
	}

	/**
	 * Types the value into the screen's one field, presses Done and checks the SMS, the stored
	 * value and the reply dialog.
	 */
	void sendsPromptAndValue(Class<? extends Activity> screen, String prompt, String column, String value) {
		shadowOf(app()).grantPermissions("android.permission.BROADCAST_SMS");
		Activity opened = open(screen, "Home");
		type(opened, R.id.edittext, value);
		done(opened);
		// The SMS is the language's prompt with the typed value right after it, e.g.
		// CRFIDCardPhoneSMS_de then 5550123 for code 49.
		assertEquals(prompt + value, sent());
		assertEquals(value, db().get(column, "Home"));
		reply(PANEL, "OK " + value);
		assertEquals("OK " + value, shownReply());
	}

	@Test
	public void rfidSendsTheLanguagesPromptAndTheNumber() {
		account("Home", "49");
		sendsPromptAndValue(RFID.class, MESSAGE.CRFIDCardPhoneSMS_de, Constants.RFIDNUM, "5550123");
	}

	@Test
	public void oneCardSendsTheLanguagesPromptAndTheNumber() {
		account("Home", "39");
		sendsPromptAndValue(OneCard.class, MESSAGE.COneKeyOpenPhoneSMS_it, Constants.ONECARD, "5550124");
	}

	@Test
	public void passwordSendsTheLanguagesPromptAndThePassword() {
		account("Home", "86");
		Password screen = open(Password.class, "Home");
		// With no password stored, the field opens holding 1234.
		assertEquals("1234", text(screen, R.id.edittext));
		sendsPromptAndValue(Password.class, MESSAGE.CPassWordSMS_zh, Constants.PASSWORD, "9876");
	}

	@Test
	public void zoneSendsOneSmsPerChangedNameStoresAllAndShowsTheLastReply() throws Exception {
		account("Home", "1");
		// arrayen supplies the starting names, so the first field shows Zone 1 and untouched zones
		// are later stored under these names.
		Zone screen = zone(Constants.arrayen);
		assertEquals("Zone 1", text(screen, R.id.menuselecter11));
		type(screen, R.id.menuselecter22, "Kid's room");
		type(screen, R.id.menuselecter55, "Garage");
		done(screen);
		// Only the two changed fields go out, one SMS each in zone order, each after its zone's
		// own prompt.
		assertEquals(MESSAGE.CModifyDefenseAreaInfo2SMS_en + "Kid's room", firstTick(screen.timer));
		assertEquals(MESSAGE.CModifyDefenseAreaInfo5SMS_en + "Garage", nextTick(screen.handler, 7));
		// A third tick finds no changed zone left and sends nothing.
		assertNull(nextTick(screen.handler, 7));
		// Zones 2 and 5 sit at indices 1 and 4; all nine columns are written, unchanged ones with
		// their starting names.
		String[] stored = Constants.arrayen.clone();
		stored[1] = "Kid's room";
		stored[4] = "Garage";
		for (int i = 0; i < 9; i++) {
			assertEquals(stored[i], db().get(ZONES[i], "Home"));
		}
		reply(PANEL, "Zone 2 saved");
		assertNull(shownReply());
		reply(PANEL, "Zone 5 saved");
		assertEquals("Zone 5 saved", shownReply());
	}

	@Test
	public void eachDoneOnZoneStartsAFreshRoundWithItsOwnWait() throws Exception {
		account("Home", "1");
		Zone screen = zone(Constants.arrayen);
		// This Done has nothing to send; its wait is the one whose end is checked at the bottom.
		done(screen);
		screen.myprogress.cancel();
		type(screen, R.id.menuselecter22, "Hall");
		done(screen);
		assertEquals(MESSAGE.CModifyDefenseAreaInfo2SMS_en + "Hall", firstTick(screen.timer));
		screen.myprogress.cancel();
		type(screen, R.id.menuselecter55, "Garage");
		clearSent();
		done(screen);
		// Hall goes out again in the third round, so Zone counts changes from the names it opened
		// with, not from the last round; Garage follows on the next tick.
		assertEquals(MESSAGE.CModifyDefenseAreaInfo2SMS_en + "Hall", firstTick(screen.timer));
		assertEquals(MESSAGE.CModifyDefenseAreaInfo5SMS_en + "Garage", nextTick(screen.handler, 7));
		// The first Done, with nothing changed, waited 3 s; its end leaves the third wait alone.
		Thread.sleep(3500);
		idle();
		assertTrue(screen.myprogress.isShowing());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void userNameSendsOneCombinedSmsForPortuguese() {
		// Under code 55 all items go in one SMS, sent before done() returns, so sent() is read
		// without firstTick.
		account("Home", "55");
		UserName screen = open(UserName.class, "Home");
		type(screen, R.id.rfid1, "Ana");
		type(screen, R.id.rfid2, "Bruno");
		done(screen);
		// The prompt is followed by item 1, then CRLF, "2." and item 2, and so on to item 4; empty
		// items 3 and 4 leave bare "3." and "4.".
		assertEquals(MESSAGE.CChangeRFIDNotice1SMS_pt + "Ana\r\n2.Bruno\r\n3.\r\n4.", sent());
		assertEquals("Ana", db().get(Constants.ITEM1, "Home"));
		assertEquals("Bruno", db().get(Constants.ITEM2, "Home"));
		reply(PANEL, "Notices saved");
		assertEquals("Notices saved", shownReply());
	}

	@Test
	public void userNameSendsOneSmsPerChangedItemForFrench() throws Exception {
		account("Home", "33");
		// Item 1 is stored beforehand, so the screen opens with Anne and does not send it.
		db().UPDATE(Constants.ITEM1, "Anne", "Home");
		UserName screen = open(UserName.class, "Home");
		assertEquals("Anne", text(screen, R.id.rfid1));
		type(screen, R.id.rfid2, "Marc");
		type(screen, R.id.rfid4, "Paul");
		done(screen);
		// Under code 33 each changed item gets its own SMS and prompt: item 2 on the first tick,
		// item 4 on the next.
		assertEquals(MESSAGE.CChangeRFIDNotice2SMS_fr + "Marc", firstTick(screen.timer));
		assertEquals(MESSAGE.CChangeRFIDNotice4SMS_fr + "Paul", nextTick(screen.handler, 49));
		assertEquals("Marc", db().get(Constants.ITEM2, "Home"));
		assertEquals("Paul", db().get(Constants.ITEM4, "Home"));
		reply(PANEL, "2 saved");
		assertNull(shownReply());
		reply(PANEL, "4 saved");
		assertEquals("4 saved", shownReply());
	}

	@Test
	public void userNameSendsTheNewChangesOnASecondDone() throws Exception {
		account("Home", "33");
		UserName screen = open(UserName.class, "Home");
		type(screen, R.id.rfid2, "Marc");
		done(screen);
		assertEquals(MESSAGE.CChangeRFIDNotice2SMS_fr + "Marc", firstTick(screen.timer));
		screen.myprogress.cancel();
		type(screen, R.id.rfid4, "Paul");
		clearSent();
		done(screen);
		// Only Paul goes out: unlike Zone, UserName does not resend Marc from the first round, and
		// one reply is then enough for the dialog.
		assertEquals(MESSAGE.CChangeRFIDNotice4SMS_fr + "Paul", firstTick(screen.timer));
		reply(PANEL, "4 saved");
		assertEquals("4 saved", shownReply());
	}

	static void assertStopped(Timer timer) {
		try {
			// Timer.schedule throws IllegalStateException once the timer is cancelled, so reaching
			// fail() means it still runs; the 60 s delay keeps the empty task from running during
			// the test.
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 60000);
			fail("the send timer still runs");
		} catch (IllegalStateException stopped) {
		}
	}

	/**
	 * Opens the screen, types the text into the field (none when 0), presses Done, leaves the
	 * screen and returns it.
	 */
	static <T extends Activity> T leftAfterDone(Class<T> screen, int field, String text) {
		// The same extras go to every screen, the French names array included, so Zone has names
		// to start from.
		Intent intent = new Intent(app(), screen).putExtra("account", "Home").putExtra("array", Constants.arrayfr);
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		if (field != 0) {
			type(controller.get(), field, text);
		}
		done(controller.get());
		// Done comes first so the send timer has been started; pause, stop and destroy then run as
		// when the user leaves, and one of them must cancel it.
		controller.pause().stop().destroy();
		return controller.get();
	}

	@Test
	public void leavingAScreenStopsItsSendTimer() {
		// Code 33 is the one under which UserName sends through its timer, as the French tests
		// above show.
		account("Home", "33");
		assertStopped(leftAfterDone(StoreNumber.class, R.id.phone1, "111").timer);
		assertStopped(leftAfterDone(UserName.class, R.id.rfid1, "Anne").timer);
		assertStopped(leftAfterDone(Zone.class, R.id.menuselecter11, "Porte").timer);
		assertStopped(leftAfterDone(VolAndTime.class, 0, null).timer);
	}

	static VolAndTime volAndTime(int volume, int minutes) {
		// The volume wheel's index is the digit sent, 0 to 2; the minute wheel starts at 1 minute,
		// so 3 minutes is index 2 and 9 is index 8.
		VolAndTime screen = open(VolAndTime.class, "Home");
		((WheelView) screen.findViewById(R.id.vol)).setCurrentItem(volume);
		((WheelView) screen.findViewById(R.id.min)).setCurrentItem(minutes - 1);
		return screen;
	}

	@Test
	public void volAndTimeSendsOneSmsAndShowsTheStoredValuesAgain() {
		account("Home", "55");
		done(volAndTime(0, 3));
		// Code 55 sends volume and time in one SMS, the Portuguese labels each followed by its
		// wheel value, 0 and 3.
		assertEquals("Volume da sirene (0 Mudo, 1 Baixo, 2 Alto): \r\n0\r\nTempo (1-9min):\r\n3", sent());
		// Volume is stored as the label string for its index, Mute for 0 and High for 2 below,
		// while the time is stored as its digit.
		assertEquals(app().getString(R.string.Mute), db().get(Constants.VOLUME, "Home"));
		assertEquals("3", db().get(Constants.RINGTIME, "Home"));
		reply(PANEL, "Siren set");
		assertEquals("Siren set", shownReply());

		// Reopening reads the stored values back: the labels into the two text views and the
		// wheels to indices 0 and 2.
		VolAndTime reopened = open(VolAndTime.class, "Home");
		assertEquals(app().getString(R.string.Mute), text(reopened, R.id.textview));
		assertTrue(text(reopened, R.id.textview1).startsWith("3"));
		assertEquals(0, ((WheelView) reopened.findViewById(R.id.vol)).getCurrentItem());
		assertEquals(2, ((WheelView) reopened.findViewById(R.id.min)).getCurrentItem());
	}

	@Test
	public void volAndTimeSendsVolumeThenTimeForRussian() throws Exception {
		account("Home", "7");
		VolAndTime screen = volAndTime(2, 9);
		done(screen);
		// Code 7 splits the send: volume on the first tick, time on the next, and RINGTIME is
		// written only when the time SMS goes.
		assertEquals(MESSAGE.CAlarmVolSMS_ru + "2", firstTick(screen.timer));
		assertNull(db().get(Constants.RINGTIME, "Home"));
		assertEquals(MESSAGE.CAlarmRingingTimeSMS_ru + "9", nextTick(screen.handler, 7));
		assertEquals("9", db().get(Constants.RINGTIME, "Home"));
		assertEquals(app().getString(R.string.High), db().get(Constants.VOLUME, "Home"));
		reply(PANEL, "Volume set");
		assertNull(shownReply());
		reply(PANEL, "Time set");
		assertEquals("Time set", shownReply());

		clearSent();
		// A second Done on the same screen starts over from the volume SMS.
		done(screen);
		assertEquals(MESSAGE.CAlarmVolSMS_ru + "2", firstTick(screen.timer));
	}

	/**
	 * Types the value, presses Done, and checks the notice and that nothing went out or was kept.
	 */
	static void refused(Activity screen, int field, String value, String notice) {
		// sent() is not cleared here, so each call relies on nothing having gone out earlier in
		// the test.
		type(screen, field, value);
		done(screen);
		assertEquals(notice, ShadowToast.getTextOfLatestToast());
		assertNull(sent());
	}

	@Test
	public void eachLengthLimitShowsItsNoticeAndSendsNothing() {
		account("Home", "1");
		// Twenty-one digits is over the limit of the RFID, one-card and phone fields, each with
		// its own notice; the password refuses 7 digits, and an English zone name 31 characters.
		String twentyOne = "123456789012345678901";
		refused(open(RFID.class, "Home"), R.id.edittext, twentyOne, app().getString(R.string.comment));
		refused(open(OneCard.class, "Home"), R.id.edittext, twentyOne, app().getString(R.string.notice));
		refused(open(StoreNumber.class, "Home"), R.id.phone4, twentyOne, app().getString(R.string.notice));
		refused(open(Password.class, "Home"), R.id.edittext, "1234567", app().getString(R.string.rate));
		refused(zone(Constants.arrayen), R.id.menuselecter33, "A zone name of thirty-one chars",
				"Zone information more than 30 characters, please correct.");
		assertNull(db().get(Constants.RFIDNUM, "Home"));
		assertNull(db().get(Constants.ONECARD, "Home"));
		assertNull(db().get("number4", "Home"));
		assertNull(db().get(Constants.PASSWORD, "Home"));
		assertNull(db().get(Constants.ZONE3, "Home"));

		// With code 86 the zone limit drops to 10 characters and the notice is in Chinese: 11
		// characters are refused, 10 are stored.
		db().UPDATE("language", "86", "Home");
		refused(zone(Constants.arraych), R.id.menuselecter11, "一二三四五六七八九十一", "防区信息超过10个字,请更正。");
		Zone screen = zone(Constants.arraych);
		type(screen, R.id.menuselecter11, "一二三四五六七八九十");
		done(screen);
		assertEquals("一二三四五六七八九十", db().get(Constants.ZONE1, "Home"));
		// This round's timer is stopped here because the test checks only the stored name and does
		// not wait for its ticks.
		screen.timer.cancel();
	}

	@Test
	public void aReplyFromAnotherNumberIsIgnored() {
		account("Home", "1");
		shadowOf(app()).grantPermissions("android.permission.BROADCAST_SMS");
		// Two replies would show the dialog on every screen, StoreNumber's second one included.
		open(Language.class, "Home");
		open(RFID.class, "Home");
		open(OneCard.class, "Home");
		open(Password.class, "Home");
		open(StoreNumber.class, "Home");
		open(UserName.class, "Home");
		open(VolAndTime.class, "Home");
		zone(Constants.arrayen);
		// Both a local and a +-prefixed form of another number are tried; neither may open a
		// dialog on any of the eight screens.
		reply("5550111", "Not the panel");
		reply("+15550111", "Not the panel");
		assertNull(shownReply());
	}

	@Test
	public void anAccountNameWithAQuoteFindsItsOwnRow() {
		account("Bob's", "1");
		// The row Bob, also with code 1, would yield the same SMS if the write went to it; the
		// last assert rules that out.
		db().insert("Bob", "5550999");
		db().UPDATE("language", "1", "Bob");
		Password screen = open(Password.class, "Bob's");
		type(screen, R.id.edittext, "4321");
		done(screen);
		assertEquals(MESSAGE.CPassWordSMS_en + "4321", sent());
		assertEquals("4321", db().get(Constants.PASSWORD, "Bob''s"));
		assertNull(db().get(Constants.PASSWORD, "Bob"));
	}
}
