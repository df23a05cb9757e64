/*
 * Edits nine zone text entries and sends each changed entry by SMS to a stored host number, then
 * waits for the host's reply before closing. onCreate binds and sizes the views and fills the
 * fields from the "array" intent extra, which is also the baseline for detecting changes. Pressing
 * done calls getmessage to queue the changed entries and set length and second. If every field
 * fits the limit for the account's language code, it starts a Timer whose ticks make
 * MessageHandler send one queued text each, and opens a spinner guarded by a watchdog thread.
 * SmsReceiver counts replies from the host number; when count equals length, it has the handler
 * show the reply in a dialog and dismisses the spinner.
 */
package com.demo.ChuanGo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The click listener, MessageHandler, SmsReceiver and the watchdog thread all share index, count,
 * length, array, second, timer and myprogress. Each press of done resets index and count and has
 * getmessage rebuild array, length and second.
 */
public class Zone extends Activity {
	/**
	 * The Nth field pairs with LanArray[N-1] as its original value and with Constants.ZONEN when
	 * saved. Every language branch reads all nine fields in the same way.
	 */
	EditText editText1;
	EditText editText2;
	EditText editText3;
	EditText editText4;
	EditText editText5;
	EditText editText6;
	EditText editText7;
	EditText editText8;
	EditText editText9;

	ScrollView scrollView;
	Button cancel;
	Button finish;
	ProgressDialog myprogress;

	TextView Account;

	/**
	 * Row containers around the fields. Layoutparams gives the first row a larger top margin than
	 * the other eight.
	 */
	LinearLayout Phonelayout1;
	LinearLayout Phonelayout2;
	LinearLayout Phonelayout3;
	LinearLayout Phonelayout4;
	LinearLayout Phonelayout5;
	LinearLayout Phonelayout6;
	LinearLayout Phonelayout7;
	LinearLayout Phonelayout8;
	LinearLayout Phonelayout9;

	RelativeLayout TopBgLayout;

	LinearLayout MainBgLayout;

	ImageView Shadow;

	/**
	 * Reassigned on every accountName call rather than once in onCreate.
	 */
	SharedPreferences sp;

	/**
	 * Per-account store. get(key, account) supplies "language" and "host_number", and UPDATE
	 * writes the zone texts after a valid press.
	 */
	DBhelp bhelp;
	Resources resources;

	/**
	 * onCreate replaces this nine-slot default with the "array" intent extra. Show and getmessage
	 * read indexes 0 through 8, and getmessage calls equals on each entry, so the extra needs at
	 * least nine non-null entries.
	 */
	String[] LanArray = new String[9];
	/**
	 * Position in array of the next text to send. It is reset to 0 on each press and advanced by
	 * MessageHandler after each send.
	 */
	int index = 0;

	/**
	 * One timer per round. The previous one is cancelled before getmessage runs, so an old round's
	 * ticks stop advancing index.
	 */
	Timer timer;
	MessageHandler handler;
	/**
	 * Watchdog delay in milliseconds: 3000 with an empty queue, otherwise 30000 per queued text,
	 * which matches the 30-second timer period.
	 */
	int second = 3000;
	/**
	 * Queue of SMS bodies, rebuilt by getmessage on each press and read by MessageHandler at
	 * position index.
	 */
	ArrayList<String> array;
	SmsReceiver smsReceiver;
	/**
	 * Joined body of the most recent SMS received, whatever its sender. Dialog shows it.
	 */
	String receivedMessage;

	/**
	 * FindView must run before Layoutparams and Listeners, which dereference the views, and
	 * LanArray must be set before Show reads it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; Android rejects the
		// request afterward.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zonemessage1);
		FindView();
		// onCreate runs on the main thread, so the handler processes the timer's messages on the
		// UI thread even though the Timer posts them from its own thread.
		Looper looper = Looper.myLooper();
		handler = new MessageHandler(looper);
		resources = getResources();
		bhelp = new DBhelp(this);
		Layoutparams();
		Listeners();

		LanArray = getIntent().getStringArrayExtra("array");
		Show();
	}

	/**
	 * Requires setContentView(R.layout.zonemessage1) first; before that, findViewById returns null
	 * for these ids.
	 */
	public void FindView() {
		cancel = (Button) findViewById(R.id.cancel);
		finish = (Button) findViewById(R.id.done);
		Shadow = (ImageView) findViewById(R.id.shadow);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		editText1 = (EditText) findViewById(R.id.menuselecter11);
		editText2 = (EditText) findViewById(R.id.menuselecter22);
		editText3 = (EditText) findViewById(R.id.menuselecter33);
		editText4 = (EditText) findViewById(R.id.menuselecter44);
		editText5 = (EditText) findViewById(R.id.menuselecter55);
		editText6 = (EditText) findViewById(R.id.menuselecter66);
		editText7 = (EditText) findViewById(R.id.menuselecter77);
		editText8 = (EditText) findViewById(R.id.menuselecter88);
		editText9 = (EditText) findViewById(R.id.menuselecter99);

		MainBgLayout = (LinearLayout) findViewById(R.id.mainbg);

		Phonelayout1 = (LinearLayout) findViewById(R.id.layoutphone1);
		Phonelayout2 = (LinearLayout) findViewById(R.id.layoutphone2);
		Phonelayout3 = (LinearLayout) findViewById(R.id.layoutphone3);
		Phonelayout4 = (LinearLayout) findViewById(R.id.layoutphone4);
		Phonelayout5 = (LinearLayout) findViewById(R.id.layoutphone5);
		Phonelayout6 = (LinearLayout) findViewById(R.id.layoutphone6);
		Phonelayout7 = (LinearLayout) findViewById(R.id.layoutphone7);
		Phonelayout8 = (LinearLayout) findViewById(R.id.layoutphone8);
		Phonelayout9 = (LinearLayout) findViewById(R.id.layoutphone9);

		Account = (TextView) findViewById(R.id.account);
		TopBgLayout = (RelativeLayout) findViewById(R.id.topbg);
	}

	/**
	 * Reads the account name stored under "name" in the private "filename" preferences. Every
	 * database lookup and update in this screen is keyed on this name after quote escaping.
	 */
	public String accountName() {
		sp = getSharedPreferences("filename", Context.MODE_PRIVATE);
		return sp.getString("name", "");
	}

	/**
	 * Copies the nine intent values into the fields, so a field left unedited equals its LanArray
	 * entry and getmessage skips it.
	 */
	public void Show() {
		editText1.setText(LanArray[0]);
		editText2.setText(LanArray[1]);
		editText3.setText(LanArray[2]);
		editText4.setText(LanArray[3]);
		editText5.setText(LanArray[4]);
		editText6.setText(LanArray[5]);
		editText7.setText(LanArray[6]);
		editText8.setText(LanArray[7]);
		editText9.setText(LanArray[8]);
	}

	/**
	 * Cancel closes the screen without queueing, sending or saving anything.
	 */
	public void Listeners() {
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Zone.this.finish();
			}
		});

		finish.setOnClickListener(Finish);
	}

	/**
	 * Each press resets index and count, cancels the old timer, rebuilds the queue, then checks
	 * field lengths against the limit for the language code. A passing check starts the send timer
	 * and spinner and saves all nine fields; a failing one shows a toast and neither sends nor
	 * saves. A language code outside the nine handled here sends and saves nothing, because flag
	 * stays false.
	 */
	private View.OnClickListener Finish = new View.OnClickListener() {

		public void onClick(View v) {
			boolean flag = false;
			
			// Language code stored for this account. It selects both the length limit below and
			// the command prefixes in getmessage, so the two sets of codes must stay in step.
			String language = bhelp.get("language", EscapeQuotes(accountName()));
			
			// getmessage must run before any timer starts. It fills array and sets length and
			// second, and the first tick, with delay 0, reads array at once.
			// Each press starts a new round of sends and replies.
			index = 0;
			// count tallies host replies for this round only. Without the reset, leftover replies
			// would throw off the count == length check in SmsReceiver.
			count = 0;
			// The field still refers to the previous round's timer, if there was one. Without
			// cancelling it, its ticks would keep posting what=7 and advance the fresh index.
			if (timer != null) {
				timer.cancel();
			}
			getmessage();
			// Code "86" allows at most 10 characters per field; the other codes allow 30. Example:
			// an 11-character zone here fails the check and shows the toast, so nothing is sent or
			// saved, although getmessage has already filled array.
			if (language.equals("86")) {
				if (editText1.getText().toString().length() <= 10
						&& editText2.getText().toString().length() <= 10
						&& editText3.getText().toString().length() <= 10
						&& editText4.getText().toString().length() <= 10
						&& editText5.getText().toString().length() <= 10
						&& editText6.getText().toString().length() <= 10
						&& editText7.getText().toString().length() <= 10
						&& editText8.getText().toString().length() <= 10
						&& editText9.getText().toString().length() <= 10) {
					flag = true;
					// Delay 0 and period 30000. With three queued texts, they go out at about 0,
					// 30 and 60 seconds; later ticks find index == length and send nothing until
					// the timer is cancelled.
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					// Process uses second, which getmessage set just before, as the watchdog
					// timeout.
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this, "防区信息超过10个字,请更正。",
							Toast.LENGTH_SHORT).show();
				}
			}
			// The blocks for codes "1", "55", "49", "33", "7", "31", "39" and "34" match each
			// other except for the toast text. The codes are distinct, so at most one block runs
			// per press.
			if (language.equals("1")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"Zone information more than 30 characters, please correct.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("55")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"Notificação das tags RFID excedem 30 de caracteres",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("49")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"Zoneninformation hat mehr als 30 Zeichen. Bitte Neueingabe.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("33")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"Zone d'information est supérieure à 30, veuillez corriger.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("7")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"Информация о зоне больше 30 знаков.",
							Toast.LENGTH_SHORT).show();
				}
			}

			
			if (language.equals("31")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this, "Niet meer dan 30 tekens invoeren.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("39")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this, "Non inserire oltre 30 caratteri.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			if (language.equals("34")) {
				if (editText1.getText().toString().length() <= 30
						&& editText2.getText().toString().length() <= 30
						&& editText3.getText().toString().length() <= 30
						&& editText4.getText().toString().length() <= 30
						&& editText5.getText().toString().length() <= 30
						&& editText6.getText().toString().length() <= 30
						&& editText7.getText().toString().length() <= 30
						&& editText8.getText().toString().length() <= 30
						&& editText9.getText().toString().length() <= 30) {
					flag = true;
					timer = new Timer();
					timer.schedule(new TimerTask() {

						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 30000);
					Process();
				} else {
					flag = false;
					Toast.makeText(Zone.this,
							"La zona de información contiene mas de 30 caracteres, corríjalo por favor.",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			// Saving happens as soon as validation passes, before any reply arrives, and writes
			// all nine fields, changed or not.
			if (flag == true) {
				bhelp.UPDATE(Constants.ZONE1,
						EscapeQuotes(editText1.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE2,
						EscapeQuotes(editText2.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE3,
						EscapeQuotes(editText3.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE4,
						EscapeQuotes(editText4.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE5,
						EscapeQuotes(editText5.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE6,
						EscapeQuotes(editText6.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE7,
						EscapeQuotes(editText7.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE8,
						EscapeQuotes(editText8.getText().toString()),
						EscapeQuotes(accountName()));
				bhelp.UPDATE(Constants.ZONE9,
						EscapeQuotes(editText9.getText().toString()),
						EscapeQuotes(accountName()));
			}

		}
	};

	/**
	 * Each size is a design value passed, with the screen's pixel width or height, to
	 * Constant.GetWidth or GetHeight. The nine fields share one params object, and rows 2 to 9
	 * share another.
	 */
	public void Layoutparams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		RelativeLayout.LayoutParams paramscancel = new RelativeLayout.LayoutParams(Constant.GetWidth(180,
				width), Constant.GetHeight(74, height));
		paramscancel.addRule(RelativeLayout.CENTER_VERTICAL);
		paramscancel.leftMargin = Constant.GetHeight(15, height);
		cancel.setLayoutParams(paramscancel);

		RelativeLayout.LayoutParams paramsdone = new RelativeLayout.LayoutParams(Constant.GetWidth(180, width),
				Constant.GetHeight(74, height));
		paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
		paramsdone.rightMargin = Constant.GetHeight(15, height);
		finish.setLayoutParams(paramsdone);

		LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(
				Constant.GetWidth(455, width), Constant.GetHeight(92, height));
		paramsedit.leftMargin = Constant.GetWidth(70, width);
		editText1.setLayoutParams(paramsedit);
		editText2.setLayoutParams(paramsedit);
		editText3.setLayoutParams(paramsedit);
		editText4.setLayoutParams(paramsedit);
		editText5.setLayoutParams(paramsedit);
		editText6.setLayoutParams(paramsedit);
		editText7.setLayoutParams(paramsedit);
		editText8.setLayoutParams(paramsedit);
		editText9.setLayoutParams(paramsedit);

		LinearLayout.LayoutParams paramslayout1 = new LinearLayout.LayoutParams(
				Constant.GetWidth(585, width), Constant.GetHeight(92, height));
		// The first row gets a top margin of 30, the other rows 15, in the same design units.
		paramslayout1.topMargin = Constant.GetHeight(30, height);
		Phonelayout1.setLayoutParams(paramslayout1);

		LinearLayout.LayoutParams paramslayout = new LinearLayout.LayoutParams(
				Constant.GetWidth(585, width), Constant.GetHeight(92, height));
		paramslayout.topMargin = Constant.GetHeight(15, height);
		Phonelayout2.setLayoutParams(paramslayout);
		Phonelayout3.setLayoutParams(paramslayout);
		Phonelayout4.setLayoutParams(paramslayout);
		Phonelayout5.setLayoutParams(paramslayout);
		Phonelayout6.setLayoutParams(paramslayout);
		Phonelayout7.setLayoutParams(paramslayout);
		Phonelayout8.setLayoutParams(paramslayout);
		Phonelayout9.setLayoutParams(paramslayout);

		// The title bar takes FILL_PARENT width with a scaled height; the account label below
		// wraps its content and is centred.
		LinearLayout.LayoutParams paramstopbg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Constant.GetHeight(104, height));
		TopBgLayout.setLayoutParams(paramstopbg);

		LinearLayout.LayoutParams paramsmainbg = new LinearLayout.LayoutParams(
				Constant.GetWidth(658, width), Constant.GetHeight(902, height));
		paramsmainbg.gravity = Gravity.CENTER;
		paramsmainbg.topMargin = Constant.GetHeight(40, height);
		MainBgLayout.setLayoutParams(paramsmainbg);

		LinearLayout.LayoutParams paramsshadow = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Constant.GetHeight(68, height));
		Shadow.setLayoutParams(paramsshadow);

		LinearLayout.LayoutParams paramsaccount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsaccount.gravity = Gravity.CENTER;
		paramsaccount.topMargin = Constant.GetHeight(90, height);
		Account.setLayoutParams(paramsaccount);
	}

	/**
	 * Shows a cancelable spinner and starts a watchdog thread. After second milliseconds, if the
	 * spinner is still up, the watchdog stops the timer and closes the screen. If a host reply
	 * dismisses the spinner first, the watchdog does nothing. Example: two queued texts give
	 * second = 60000, so with no reply the screen closes about 60 seconds after the press.
	 */
	public void Process() {

		myprogress = new ProgressDialog(Zone.this);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress.setMessage(resources.getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);

		myprogress.show();
		// Captured per call so that each watchdog checks its own round's dialog, even after a
		// later press replaces myprogress.
		final ProgressDialog progress = myprogress;

		/*
		 * If no reply has closed this dialog after "second" milliseconds,
		 * stop sending and close the screen.
		 */
		new Thread() {

			public void run() {

				try {

					// An interrupt ends the wait early and falls through to the same check.
					sleep(second);

				} catch (InterruptedException e) {

					e.printStackTrace();

				}

				if (progress.isShowing()) {
					progress.dismiss();
					// Reads the timer field when the thread wakes, so it cancels whichever timer
					// the latest press created.
					timer.cancel();
					Zone.this.finish();

				}

			}

		}.start();

	}

	/**
	 * Runs on the looper passed in onCreate. Code 7 comes from the timer and sends one queued
	 * text; code 10 comes from SmsReceiver and opens the reply dialog.
	 */
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The host number is read from the database on every message, so a number changed in
			// the store takes effect on the next tick.
			SmsManager manage = SmsManager.getDefault();

			String phonenumber = bhelp.get("host_number",
					EscapeQuotes(accountName()));

			// An empty queue means no field changed, so ticks only log. Once index reaches length,
			// ticks likewise send nothing.
			if (length == 0) {
				System.out.println("不做任何改变！！！");
			} else if (index < length) {

				// Only timer ticks send and advance index; other message codes never send here.
				if (msg.what == 7) {

					// No sent or delivery intents are passed, so progress is tracked only through
					// the replies that SmsReceiver counts.
					manage.sendTextMessage(phonenumber, null, array.get(index),
							null, null);
					// index grows with each tick until done is pressed again. Each queued
					// message is sent once, in the order getmessage added it.
					index++;
				}
			}

			// Shows the reply text that the receiver stored in receivedMessage.
			if (msg.what == 10) {
				Dialog();
			}
		}
	}

	/**
	 * For the account's language, appends one body for each field whose text differs from its
	 * LanArray entry, in field order 1 to 9. Each body is that zone's language-specific prefix
	 * from MESSAGE followed by the new text. Example: with code "1" and fields 2 and 5 edited,
	 * array holds the Info2 and Info5 English prefixes plus their texts, second becomes 60000 and
	 * length becomes 2. An unhandled code leaves array empty.
	 */
	public void getmessage() {
		array = new ArrayList<String>();
		// Read again here, from the same per-account key the click listener uses, rather than
		// passed in.
		String language = bhelp.get("language", EscapeQuotes(accountName()));
		if (language.equals("7")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_ru
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_ru
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_ru
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_ru
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_ru
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_ru
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_ru
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_ru
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_ru
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("33")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_fr
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_fr
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_fr
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_fr
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_fr
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_fr
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_fr
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_fr
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_fr
						+ editText9.getText().toString());
			}
		}

		
		if (language.equals("86")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_zh
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_zh
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_zh
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_zh
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_zh
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_zh
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_zh
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_zh
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_zh
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("1")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_en
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_en
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_en
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_en
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_en
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_en
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_en
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_en
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_en
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("49")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_de
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_de
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_de
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_de
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_de
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_de
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_de
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_de
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_de
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("31")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_nl
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_nl
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_nl
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_nl
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_nl
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_nl
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_nl
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_nl
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_nl
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("39")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_it
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_it
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_it
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_it
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_it
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_it
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_it
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_it
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_it
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("34")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_es
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_es
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_es
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_es
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_es
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_es
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_es
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_es
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_es
						+ editText9.getText().toString());
			}
		}
		
		if (language.equals("55")) {
			if (!LanArray[0].equals(editText1.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo1SMS_pt
						+ editText1.getText().toString());
			}
			if (!LanArray[1].equals(editText2.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo2SMS_pt
						+ editText2.getText().toString());
			}
			if (!LanArray[2].equals(editText3.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo3SMS_pt
						+ editText3.getText().toString());
			}
			if (!LanArray[3].equals(editText4.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo4SMS_pt
						+ editText4.getText().toString());
			}
			if (!LanArray[4].equals(editText5.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo5SMS_pt
						+ editText5.getText().toString());
			}
			if (!LanArray[5].equals(editText6.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo6SMS_pt
						+ editText6.getText().toString());
			}
			if (!LanArray[6].equals(editText7.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo7SMS_pt
						+ editText7.getText().toString());
			}
			if (!LanArray[7].equals(editText8.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo8SMS_pt
						+ editText8.getText().toString());
			}
			if (!LanArray[8].equals(editText9.getText().toString())) {
				array.add(MESSAGE.CModifyDefenseAreaInfo9SMS_pt
						+ editText9.getText().toString());
			}
		}
		
		// Example: 0 texts give 3000 ms; 4 texts give 4 * 30 * 1000 = 120000 ms, one timer period
		// per text.
		if (array.size() == 0) {
			second = 3000;
		} else if (array.size() >= 1) {
			second = array.size() * 30 * 1000;
		}
		// MessageHandler uses length as the send bound, and SmsReceiver uses it as the number of
		// replies to wait for.
		length = array.size();
	}

	/**
	 * Host replies received since the last press.
	 */
	int count = 0;
	/**
	 * Set by getmessage; SmsReceiver may raise it from 0 to 1.
	 */
	int length = 0;

	/**
	 * Handles SMS broadcasts while registered between onStart and onStop. All PDUs of one
	 * broadcast are joined into one body, and the sender is taken from the last PDU.
	 */
	class SmsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				// Each "pdus" entry is a raw PDU byte array, turned into an SmsMessage below.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				SmsMessage[] messages = new SmsMessage[objs.length];
				StringBuilder sb = new StringBuilder();
				String addnum = null;
				for (int i = 0; i < objs.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
					sb.append(messages[i].getDisplayMessageBody());
					addnum = messages[i].getDisplayOriginatingAddress();
				}
				// Stored before the sender check, so a message from another number also replaces
				// the text that Dialog would show.
				receivedMessage = sb.toString();
				// This local index shadows the send-position field and leaves it untouched. The
				// test passes when the host number appears anywhere in the sender address, so a
				// sender written with an added country prefix still matches a stored number
				// without one.
				int index = addnum.indexOf(
						bhelp.get("host_number", EscapeQuotes(accountName())), 0);
				if (index >= 0) {
					count++;
					// When nothing was queued, length 0 becomes 1 so the first host reply still
					// opens the dialog. Example: with nothing edited, pressing done and then
					// getting a reply gives count 1, which equals length 1, and the dialog shows.
					if (length == 0) {
						length = 1;
					}
					// count is compared for equality, not with >=. Once it passes length, later
					// replies no longer open the dialog until done is pressed again.
					if (count == length) {
						// Routes the dialog through the handler's code 10 branch.
						Message mess = new Message();
						mess.what = 10;
						handler.sendMessage(mess);
						// Once the spinner is dismissed, the watchdog sees it as not showing and
						// leaves the screen open for the dialog.
						if (myprogress != null) {
							myprogress.dismiss();
						}
					}
				}
			}

		}

	}

	/**
	 * Doubles every single quote; for example, it's becomes it''s. str must be non-null, since
	 * replace is called on it.
	 */
	public String EscapeQuotes(String str) {
		return str.replace("'", "''");
	}

	// Back key closes this screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen. super.onKeyDown is not called for any key, and false is
		// returned for all of them.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Zone.this.finish();
			break;
		}
		return false;
	}

	/**
	 * Inflates dialog_1, shows it with an OK button, then fills its diaview text with
	 * receivedMessage. That view is the one being shown, so text set after show() still appears.
	 */
	public void Dialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_1,
				(ViewGroup) findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(layout)
				.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Pressing OK starts a new thread that waits one second and then finishes
						// the screen.
						new Thread() {
							public void run() {
								try {
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Zone.this.finish();
							}
						}.start();
					}

				}).show();
		TextView textView = (TextView) layout.findViewById(R.id.diaview);
		textView.setText(receivedMessage);
	}

	@Override
	protected void onStart() {
		// A new receiver is registered each time the screen starts, and onStop unregisters it, so
		// replies that arrive while the screen is stopped are not counted.
		smsReceiver = new SmsReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Unregisters the instance created in the matching onStart.
		unregisterReceiver(smsReceiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Zone changes not yet sent are dropped with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
