/*
 * Lets the user set one numeric panel setting for the account named in shared preferences. The
 * stored value fills the field. Done saves the value, texts the language's prompt plus the value
 * to the panel's number, and shows a spinner. An SMS receiver, live only while the screen is
 * started, watches for a text from that number; it dismisses the spinner and passes the text to a
 * main-thread handler, which shows it in a dialog. Subclasses change only column, title and
 * prompt.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 延迟时间: the entry/exit delay (0-300 s). Done stores the value, texts the language's prompt
 * and the value to the panel and shows the panel's reply. AloneDelay reuses it for the
 * single-zone delay.
 */
public class Delay extends Activity {

	TextView Account;
	EditText editText;
	DBhelp bhelp;
	Resources resources;
	SmsReceiver smsReceiver;
	/**
	 * SmsReceiver writes this just before it posts to the handler, and Dialog reads it.
	 */
	String receivedMessage;
	Button cancel, finish;
	/**
	 * Kept as a field so that SmsReceiver can dismiss it when the panel answers.
	 */
	ProgressDialog myprogress;
	MessageHandler handler;
	SharedPreferences sp;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.delay);
		bhelp = new DBhelp(this);
		resources = this.getResources();
		cancel = (Button) findViewById(R.id.cancel);
		finish = (Button) findViewById(R.id.done);
		editText = (EditText) findViewById(R.id.edittext);
		Account = (TextView) findViewById(R.id.account);
		Account.setText(resources.getString(title()));
		Listeners();
		// onCreate runs on the main thread, so this handler's messages, and therefore Dialog, run
		// there too.
		handler = new MessageHandler(Looper.myLooper());
		// A new account has no stored value, so get returns null and the field starts empty.
		editText.setText(bhelp.get(column(), EscapeQuotes(accountName())));
	}

	/**
	 * The column the value is stored in.
	 */
	String column() {
		return Constants.DELAY;
	}

	/**
	 * The screen's title.
	 */
	int title() {
		return R.string.delay;
	}

	/**
	 * The prompt for the stored language code, which the value follows.
	 */
	String prompt(String lan) {
		if (lan.equals("86")) {
			return MESSAGE.CDelayTimeSMS_zh;
		}
		if (lan.equals("1")) {
			return MESSAGE.CDelayTimeSMS_en;
		}
		if (lan.equals("7")) {
			return MESSAGE.CDelayTimeSMS_ru;
		}
		if (lan.equals("33")) {
			return MESSAGE.CDelayTimeSMS_fr;
		}
		if (lan.equals("49")) {
			return MESSAGE.CDelayTimeSMS_de;
		}
		if (lan.equals("31")) {
			return MESSAGE.CDelayTimeSMS_nl;
		}
		if (lan.equals("39")) {
			return MESSAGE.CDelayTimeSMS_it;
		}
		if (lan.equals("34")) {
			return MESSAGE.CDelayTimeSMS_es;
		}
		if (lan.equals("55")) {
			return MESSAGE.CDelayTimeSMS_pt;
		}
		return null;
	}

	public void Listeners() {
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		finish.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String value = editText.getText().toString();
				// The prompts allow 0-300 s, so more than 3 characters is refused.
				if (value.length() > 3) {
					Toast.makeText(Delay.this, resources.getString(R.string.delaynotice),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The value is stored before the SMS goes out, so it stays saved even if the panel
				// never replies.
				bhelp.UPDATE(column(), value, EscapeQuotes(accountName()));
				String sms = prompt(bhelp.get("language", EscapeQuotes(accountName()))) + value;
				String number = bhelp.get("host_number", EscapeQuotes(accountName()));
				SmsManager.getDefault().sendTextMessage(number, null, sms, null, null);

				myprogress = new ProgressDialog(Delay.this);
				myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				myprogress.setMessage(resources.getString(R.string.wait));
				myprogress.setIndeterminate(false);
				myprogress.setCancelable(true);
				myprogress.show();
				// This local copy pins the timer to this spinner, so a spinner from a later Done
				// is not the one the timer checks.
				final ProgressDialog progress = myprogress;
				// With no reply within 30 s the spinner closes and so does the screen.
				new Thread() {
					public void run() {
						try {
							sleep(30 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// If the reply already dismissed the spinner, isShowing is false, and the
						// screen stays open for the reply dialog.
						if (progress.isShowing()) {
							progress.dismiss();
							finish();
						}
					}
				}.start();
			}
		});
	}

	// 多用户登录
	public String accountName() {
		sp = getSharedPreferences("filename", MODE_PRIVATE);
		// With no name stored, the empty string matches no row, and get returns null.
		return sp.getString("name", "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * Shows the panel's reply; OK closes the screen a second later.
	 */
	public void Dialog() {
		View diaview = getLayoutInflater().inflate(R.layout.dialog_1,
				(ViewGroup) findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(diaview)
				.setPositiveButton(resources.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The one-second wait runs off the main thread, and then finish
								// closes the screen.
								new Thread() {
									public void run() {
										try {
											sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										finish();
									}
								}.start();
							}
						}).show();
		TextView diatext = (TextView) diaview.findViewById(R.id.diaview);
		// The view was inflated before show, so its text can still be set after the dialog
		// appears.
		diatext.setText(receivedMessage);
	}

	protected void onStart() {
		smsReceiver = new SmsReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Only senders holding BROADCAST_SMS can deliver to this receiver. onStop unregisters it,
		// so replies that arrive while the screen is stopped are not seen.
		registerReceiver(smsReceiver, intentfilter, "android.permission.BROADCAST_SMS", null);
		super.onStart();
	}

	protected void onStop() {
		unregisterReceiver(smsReceiver);
		super.onStop();
	}

	// 获取短信广播
	class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				Object[] pdus = (Object[]) intent.getExtras().get("pdus");
				StringBuilder stringbuilder = new StringBuilder();
				String address = null;
				// A long text arrives as several PDUs. Their bodies are joined in order, and the
				// sender is taken from the last one.
				for (int i = 0; i < pdus.length; i++) {
					SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus[i]);
					stringbuilder.append(message.getDisplayMessageBody());
					address = message.getDisplayOriginatingAddress();
				}
				receivedMessage = stringbuilder.toString();
				// 判断是否是设备发出
				if (address.indexOf(bhelp.get("host_number", EscapeQuotes(accountName())), 0) >= 0) {
					if (myprogress != null && myprogress.isShowing()) {
						myprogress.dismiss();
					}
					Message mess = new Message();
					// 10 is the only code MessageHandler acts on.
					mess.what = 10;
					handler.sendMessage(mess);
				}
			}
		}
	}

	// 单引号处理
	public String EscapeQuotes(String str) {
		// For example, "O'Brien" becomes "O''Brien", which DBhelp folds back before querying.
		return str.replace("'", "''");
	}

	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10) {
				Dialog();
			}
		}
	}
}
