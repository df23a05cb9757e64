/*
 * Screen that keeps a password of at most 6 characters for the current account and sends it by SMS
 * to the host number kept for that account, behind a prefix chosen by the stored language code. It
 * opens showing the stored password, or 1234 when none is stored. After a send, a spinner waits up
 * to 30 seconds. SmsReceiver, registered from onStart to onStop, treats an SMS whose sender
 * contains the host number as the reply. The reply closes the spinner and, through code 10 on
 * MessageHandler, opens a dialog with its text. All bhelp keys use the preference account name
 * with single quotes doubled.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Password extends Activity {
	RelativeLayout TopBgLayout;
	TextView Account;
	EditText editText;
	DBhelp bhelp;
	Resources resources;
	FrameLayout Sms_Number_Rfid;
	SmsReceiver smsReceiver;
	ImageView Shadow;
	Button cancel, finish;
	/**
	 * Text of the latest SMS the receiver saw, with its parts joined; Dialog() displays it.
	 */
	String receivedMessage;
	/**
	 * Spinner from the last Done tap; null before any tap. A matching reply, the user or the
	 * 30-second timer closes it.
	 */
	ProgressDialog myprogress;
	/**
	 * Uses the looper of the thread running onCreate, so Dialog() runs there when SmsReceiver
	 * posts code 10.
	 */
	MessageHandler handler;
	SharedPreferences sp;

	/**
	 * The handler is created before the views here; FindView still has to run before Listeners and
	 * Layoutparams, which read the fields it sets.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.password);
		bhelp = new DBhelp(this);
		resources = this.getResources();
		Looper looper = Looper.myLooper();

		handler = new MessageHandler(looper);

		FindView();

		Listeners();
		Layoutparams();
		// Shows 1234 when bhelp gives null or an empty string for Constants.PASSWORD and this
		// account, and the stored value otherwise. The lookup runs up to three times.
		if (bhelp.get(Constants.PASSWORD, EscapeQuotes(accountName())) == null
				|| bhelp.get(Constants.PASSWORD, EscapeQuotes(accountName())).equals(
						""))
			editText.setText("1234");
		else
			editText.setText(bhelp.get(Constants.PASSWORD,
					EscapeQuotes(accountName())));
	}

	/**
	 * 寻找控件
	 */
	public void FindView() {
		cancel = (Button) findViewById(R.id.cancel);
		finish = (Button) findViewById(R.id.done);
		editText = (EditText) findViewById(R.id.edittext);
		Shadow = (ImageView) findViewById(R.id.shadow);
		Sms_Number_Rfid = (FrameLayout) findViewById(R.id.sms_number_rfid);
		Account = (TextView) findViewById(R.id.account);
		TopBgLayout = (RelativeLayout) findViewById(R.id.topbg);

		Shadow = (ImageView) findViewById(R.id.shadow);
	}

	// 多用户登录
	public String accountName() {

		// Re-reads "name" from the "filename" preferences on each call, with an empty default, so
		// the key follows the current account.
		sp = getSharedPreferences("filename", MODE_PRIVATE);

		return sp.getString("name", "");
	}

	/**
	 * 取消和完成监听器
	 */
	public void Listeners() {
		cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		finish.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Done accepts at most 6 characters; for longer text it shows the R.string.rate
				// toast and neither saves nor sends.
				if (editText.getText().toString().length() > 6) {
					Toast.makeText(Password.this,
							resources.getString(R.string.rate),
							Toast.LENGTH_SHORT).show();
				} else {

					String password = editText.getText().toString();

					// Saved before sending, so the new password is kept locally even when no reply
					// comes.
					bhelp.UPDATE(Constants.PASSWORD, password,
							EscapeQuotes(accountName()));
					SmsManager smsmanager = SmsManager.getDefault();
					String sms = null;
					// Each code is compared separately and selects one MESSAGE prefix, and the
					// field text is appended; for example code "86" with 1234 gives
					// CPassWordSMS_zh followed by 1234.
					String lan = bhelp.get("language", EscapeQuotes(accountName()));

					if (lan.equals("86")) {

						sms = MESSAGE.CPassWordSMS_zh
								+ editText.getText().toString();
					}
					if (lan.equals("1")) {

						sms = MESSAGE.CPassWordSMS_en
								+ editText.getText().toString();
					}
					if (lan.equals("7")) {

						sms = MESSAGE.CPassWordSMS_ru
								+ editText.getText().toString();
					}
					if (lan.equals("33")) {

						sms = MESSAGE.CPassWordSMS_fr
								+ editText.getText().toString();
					}
					if (lan.equals("49")) {

						sms = MESSAGE.CPassWordSMS_de
								+ editText.getText().toString();
					}
					if (lan.equals("31")) {

						sms = MESSAGE.CPassWordSMS_nl
								+ editText.getText().toString();
					}
					if (lan.equals("39")) {

						sms = MESSAGE.CPassWordSMS_it
								+ editText.getText().toString();
					}
					if (lan.equals("34")) {

						sms = MESSAGE.CPassWordSMS_es
								+ editText.getText().toString();
					}
					if (lan.equals("55")) {

						sms = MESSAGE.CPassWordSMS_pt
								+ editText.getText().toString();
					}

					// The destination is the same host number SmsReceiver later looks for in reply
					// senders.
					String number = bhelp.get("host_number",
							EscapeQuotes(accountName()));

					// No sent or delivery intents are passed, so the only confirmation is the
					// device's reply SMS caught by SmsReceiver.
					smsmanager.sendTextMessage(number, null, sms, null, null);

					myprogress = new ProgressDialog(Password.this);
					myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					myprogress.setMessage(resources.getString(R.string.wait));
					myprogress.setIndeterminate(false);
					// Cancelable: if the user closes the spinner, the timer thread sees it is not
					// showing and keeps the screen open.
					myprogress.setCancelable(true);
					myprogress.show();
					// Held in a final local so the timer checks the dialog from this tap, not one
					// from a later tap.
					final ProgressDialog progress = myprogress;

					// Waits 30 000 ms, then finishes the screen only when the spinner is still
					// showing, that is, no reply arrived and the user did not cancel it.
					new Thread() {
						public void run() {

							try {
								sleep(30 * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							if (progress.isShowing()) {
								progress.dismiss();
								finish();

							}
						}

					}.start();

				}
			}
		});

	}

	// 屏幕自适应
	public void Layoutparams() {
		// Widths scale from the pixel width W and heights from the pixel height H through
		// Constant.GetWidth and Constant.GetHeight. The button side margins use the height helper.
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int W = dm.widthPixels;

		int H = dm.heightPixels;

		// cancel
		RelativeLayout.LayoutParams paramscancel = new RelativeLayout.LayoutParams(
				Constant.GetWidth(180, W), Constant.GetHeight(74, H));
		paramscancel.addRule(RelativeLayout.CENTER_VERTICAL);
		paramscancel.leftMargin = Constant.GetHeight(30, H);
		cancel.setLayoutParams(paramscancel);

		// done
		RelativeLayout.LayoutParams paramsdone = new RelativeLayout.LayoutParams(
				Constant.GetWidth(180, W), Constant.GetHeight(74, H));
		paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
		paramsdone.rightMargin = Constant.GetHeight(30, H);
		finish.setLayoutParams(paramsdone);

		// editText
		FrameLayout.LayoutParams paramsedittext = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsedittext.gravity = Gravity.CENTER_VERTICAL;
		paramsedittext.leftMargin = Constant.GetWidth(130, W);
		editText.setLayoutParams(paramsedittext);

		// Sms_Number_Rfid
		LinearLayout.LayoutParams paramsfield = new LinearLayout.LayoutParams(
				Constant.GetWidth(657, W), Constant.GetHeight(135, H));
		paramsfield.gravity = Gravity.CENTER;
		paramsfield.topMargin = Constant.GetHeight(30, H);
		Sms_Number_Rfid.setLayoutParams(paramsfield);

		// Shadow
		LinearLayout.LayoutParams paramsshadow = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, Constant.GetHeight(68, H));
		Shadow.setLayoutParams(paramsshadow);

		// Account
		LinearLayout.LayoutParams paramsaccount = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsaccount.gravity = Gravity.CENTER;
		paramsaccount.topMargin = Constant.GetHeight(90, H);
		Account.setLayoutParams(paramsaccount);

		// topbg
		LinearLayout.LayoutParams paramstopbg = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, (Constant.GetHeight(104, H)));
		TopBgLayout.setLayoutParams(paramstopbg);

	}

	// 返回键关闭界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; every key returns false, so the event is reported as not
		// consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}

		return false;
	}

	/**
	 * 创建DIALOG
	 */
	public void Dialog() {

		// Run by MessageHandler on code 10: inflates dialog_1, shows it, then puts receivedMessage
		// in its text view.
		final LayoutInflater inflater = getLayoutInflater();
		View diaview = inflater.inflate(R.layout.dialog_1,
				(ViewGroup) findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(diaview)

		.setPositiveButton(resources.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// After OK, a background thread waits one second and then finishes the
						// screen.
						new Thread() {
							public void run() {
								try {

									sleep(1 * 1000);

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								finish();

							}
						}.start();

					}
				}).show();

		// Setting the text after show() still works because the dialog displays this same inflated
		// view.
		TextView diatext = (TextView) diaview.findViewById(R.id.diaview);
		diatext.setText(receivedMessage);

	}

	// 注册广播
	protected void onStart() {
		// Registered on every start and unregistered in onStop, so replies are only seen while
		// started; only senders holding BROADCAST_SMS can deliver to it.
		smsReceiver = new SmsReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, intentfilter,
				"android.permission.BROADCAST_SMS", null);
		super.onStart();
	}

	// onStop时关广播
	protected void onStop() {
		unregisterReceiver(smsReceiver);
		super.onStop();
	}

	// 获取短信广播
	class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String address = null;
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {

				Bundle b = intent.getExtras();
				// One raw PDU per SMS part: the bodies are concatenated in order, and the sender
				// address ends as that of the last part.
				Object[] myobject = (Object[]) b.get("pdus");

				SmsMessage[] message = new SmsMessage[myobject.length];

				StringBuilder stringbuilder = new StringBuilder();

				for (int i = 0; i < myobject.length; i++) {

					message[i] = SmsMessage
							.createFromPdu((byte[]) myobject[i]);
					stringbuilder.append(message[i].getDisplayMessageBody());
					address = message[i].getDisplayOriginatingAddress();

				}

				// Assigned before the sender check, so any incoming SMS replaces it.
				receivedMessage = stringbuilder.toString();

				// 判断是否是设备发出
				int indexfirst = address.indexOf(
						bhelp.get("host_number", EscapeQuotes(accountName())), 0);
				// Matches when the sender address contains the stored host number at any position,
				// so a sender shown with an added prefix still counts.
				if (indexfirst >= 0) {
					// No spinner exists if Done was never tapped; the dialog is posted either way.
					if (myprogress != null) {
						if (myprogress.isShowing()) {
							myprogress.dismiss();
						}
					}

					// Code 10 is the only one MessageHandler acts on: it opens the reply dialog.
					Message mess = new Message();
					mess.what = 10;
					handler.sendMessage(mess);
				}

			}
		}

	}

	// 单引号处理
	public String EscapeQuotes(String str) {
		// Doubles every single quote, e.g. it's becomes it''s, before the name is passed to bhelp.
		return str.replace("'", "''");
	}

	// MessageHandler
	class MessageHandler extends Handler {

		/**
		 * Handles messages on the looper supplied, the one captured in onCreate.
		 */
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 10:
				Dialog();
				break;

			default:
				break;
			}

		}

	}

}
