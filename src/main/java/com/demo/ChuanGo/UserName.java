/*
 * Lets the user edit four stored RFID values for the signed-in account and tells a host phone
 * about the change by SMS. onCreate fills the four fields from DBhelp, keyed by the account name
 * from shared preferences. Pressing done first runs getmessage to queue one text per changed item.
 * It then either sends one combined text (language codes 86, 1, 31, 55) or starts a 30-second
 * Timer whose ticks make MessageHandler send the queued texts one at a time (codes 33, 7, 49, 39,
 * 34). SmsReceiver, registered between onStart and onStop, counts texts from the host number and,
 * once enough have arrived, has the handler show a dialog whose OK button closes the screen;
 * otherwise a background thread closes it when the wait runs out.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class UserName extends Activity{
    DBhelp bhelp;
    Resources resources;
    TextView Account;
    LinearLayout RfidLayout1, RfidLayout2, RfidLayout3, RfidLayout4,MainBgLayout;
    EditText rfid1, rfid2 ,rfid3, rfid4;
    ProgressDialog myprogress;
    Button cancel, finish;  
    SharedPreferences sp;
    /**
     * second is how long Process waits before closing the screen and is set by getmessage; index
     * is the next queued text MessageHandler will send and count is the number of host replies
     * seen, both zeroed on each press of done.
     */
    int second=3000,index=0,count=0;
    /**
     * Per-item texts built by getmessage, sent in order from position 0 by MessageHandler, one per
     * timer tick.
     */
    ArrayList<String> array;
    Timer timer;
    /**
     * Number of texts queued by getmessage; SmsReceiver waits for this many host replies before
     * showing the dialog, and a 0 here is raised to 1 there.
     */
    int length=0;
    RelativeLayout TopBgLayout;
    ImageView Shadow;
    /**
     * FindView attaches the text watchers before the fields are filled below, so each setText
     * already applies the 15 or 13 text size through its watcher.
     */
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);//添加管理
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.username);
    	resources=getResources();
    	FindView();
    	Layoutparams();
    	Listeners();
    	bhelp = new DBhelp(this);
		// Every DBhelp call in this class uses the same escaped account name as its key, so values
		// saved for one account are read back only for that account.
		rfid1.setText(bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())));
		rfid2.setText(bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())));
		rfid3.setText(bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())));
		rfid4.setText(bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())));
		// Looper.myLooper() here is the main thread's looper, so MessageHandler runs on the UI
		// thread even though the Timer posts its messages from the timer's own thread.
		Looper looper = Looper.myLooper();
		handler = new MessageHandler(looper);
    	if (rfid1.getText().length()>0) {
    		rfid1.setTextSize(15);
		}
    	if (rfid2.getText().length()>0) {
    		rfid2.setTextSize(15);
		}
    	if (rfid3.getText().length()>0) {
    		rfid3.setTextSize(15);
		}
    	if (rfid4.getText().length()>0) {
    		rfid4.setTextSize(15);
		}
	}
	public void FindView() {
		cancel=(Button) findViewById(R.id.cancel);
		finish=(Button) findViewById(R.id.done);
		rfid1=(EditText) findViewById(R.id.rfid1);
		rfid2=(EditText) findViewById(R.id.rfid2);
		rfid3=(EditText) findViewById(R.id.rfid3);
		rfid4=(EditText) findViewById(R.id.rfid4);
		Account=(TextView) findViewById(R.id.account);
		TopBgLayout=(RelativeLayout) findViewById(R.id.topbg);
		MainBgLayout=(LinearLayout) findViewById(R.id.mainbg);
		Shadow=(ImageView) findViewById(R.id.shadow);
		RfidLayout1=(LinearLayout) findViewById(R.id.rfidlayout1);
		RfidLayout2=(LinearLayout) findViewById(R.id.rfidlayout2);
		RfidLayout3=(LinearLayout) findViewById(R.id.rfidlayout3);
		RfidLayout4=(LinearLayout) findViewById(R.id.rfidlayout4);
		// The four watchers behave the same way: a field with any text uses size 15, and an empty
		// field uses size 13.
		rfid1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (rfid1.getText().length()>0) {
					rfid1.setTextSize(15);
				}else{
					rfid1.setTextSize(13);
				}
			}
		});
		rfid2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (rfid2.getText().length()>0) {
					rfid2.setTextSize(15);
				}else{
					rfid2.setTextSize(13);
				}
			}
		});
		rfid3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rfid3.getText().length()>0) {
					rfid3.setTextSize(15);
				}else{
					rfid3.setTextSize(13);
				}
			}
		});
		rfid4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (rfid4.getText().length()>0) {
					rfid4.setTextSize(15);
				}else{
					rfid4.setTextSize(13);
				}
			}
		});
	}
	public void Listeners() {
		// Cancel closes the screen without saving the fields or sending anything.
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String smsText=null;
				boolean combined =false;
				// getmessage must run before any UPDATE below or in Process, because it compares
				// the stored values with the fields. Once the fields are saved, nothing would
				// differ and no per-item SMS would be queued.
				// Each press starts a new round of sends and replies.
				index=0;
				count=0;
				if (timer != null) {
					timer.cancel();
				}
				getmessage();
				// Codes 86, 1, 31 and 55 build one text listing all four fields after a numbered
				// break each; for fields A, B, C, D under code 1 the text is the prefix followed
				// by A\r\n2.B\r\n3.C\r\n4.D, and code 86 puts a space before each break.
				String language=bhelp.get("language", EscapeQuotes(accountName()));
				if (language.equals("86")) {
					smsText = MESSAGE.CChangeRFIDNoticeSMS_zh+rfid1.getText().toString()+" \r\n2."+rfid2.getText().toString()+ 
					" \r\n3."+rfid3.getText().toString()+" \r\n4."+rfid4.getText().toString();
					combined=true;
				}
				if (language.equals("1")) {
					smsText = MESSAGE.CChangeRFIDNoticeSMS_en+rfid1.getText().toString()+"\r\n2."+rfid2.getText().toString()+ 
					"\r\n3."+rfid3.getText().toString()+"\r\n4."+rfid4.getText().toString();
					combined=true;
				}
				if (language.equals("31")) {
					smsText = MESSAGE.CChangeRFIDNoticeSMS_nl+rfid1.getText().toString()+"\r\n2."+rfid2.getText().toString()+ 
					"\r\n3."+rfid3.getText().toString()+"\r\n4."+rfid4.getText().toString();
					combined=true;
				}
				if (language.equals("55")) {
					smsText = MESSAGE.CChangeRFIDNotice1SMS_pt+rfid1.getText().toString()+"\r\n2."+rfid2.getText().toString()+ 
					"\r\n3."+rfid3.getText().toString()+"\r\n4."+rfid4.getText().toString();
					combined=true;
				}
				// 以下语言逐条定时发送短信
				if (language.equals("33")) {
					combined=false;
					// The first tick fires at once (delay 0) and then every 30000 ms; each tick
					// posts what=49, so three queued texts go out at 0, 30 and 60 seconds.
					timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					},0,30000);
					Process();
					
				}
				if (language.equals("7")) {
					timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					},0,30000);
					combined=false;
					Process();
				}
				if (language.equals("49")) {
					timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					},0,30000);
					combined=false;
					Process();
				}
			    if (language.equals("39")) {
			    	timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					},0,30000);
					combined=false;
					Process();
				}
			    if (language.equals("34")) {
			    	timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					},0,30000);
					combined=false;
					Process();
				}
			    // A language code outside both lists leaves combined false and starts no timer, so
			    // the press only rebuilds the queue and nothing is sent or saved.
			    if (combined) {
			    	
					// The combined text goes to the stored host_number, and only then are the four
					// fields saved; the values are saved only here or in Process.
					SmsManager smsManager = SmsManager.getDefault();
					String smsnumber = bhelp.get("host_number", EscapeQuotes(accountName()));
					smsManager.sendTextMessage(smsnumber, null, smsText, null, null);
					myprogress=new ProgressDialog(UserName.this);
					myprogress
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					myprogress
							.setMessage(resources.getString(R.string.wait));
					myprogress.setIndeterminate(false);
					myprogress.setCancelable(true);
					myprogress.show();
					bhelp.UPDATE(Constants.ITEM1, EscapeQuotes(rfid1.getText().toString()), EscapeQuotes(accountName()));
					bhelp.UPDATE(Constants.ITEM2, EscapeQuotes(rfid2.getText().toString()), EscapeQuotes(accountName()));
					bhelp.UPDATE(Constants.ITEM3, EscapeQuotes(rfid3.getText().toString()), EscapeQuotes(accountName()));
					bhelp.UPDATE(Constants.ITEM4, EscapeQuotes(rfid4.getText().toString()), EscapeQuotes(accountName()));
					// The thread closes the screen after 30 s only if the spinner is still
					// showing; a host reply dismisses it in SmsReceiver, and the dialog's OK then
					// closes the screen instead.
					final ProgressDialog progress = myprogress;
					new Thread() {
						public void run() {
							try {
								sleep(30000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (progress.isShowing()) {
								finish();
							}
						}
					}.start();
				}
				
			}
		});
	}
	public String accountName(){
		sp=getSharedPreferences("filename", MODE_PRIVATE);
		return sp.getString("name", "");
	}
	/**
	 * Used only by the per-item languages. It saves the fields and then waits second ms on a
	 * background thread, which getmessage must have set for this press.
	 */
	public void Process() {
		myprogress=new ProgressDialog(UserName.this);
		myprogress
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress
				.setMessage(resources.getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);
		myprogress.show();
		bhelp.UPDATE(Constants.ITEM1, EscapeQuotes(rfid1.getText().toString()), EscapeQuotes(accountName()));
		bhelp.UPDATE(Constants.ITEM2, EscapeQuotes(rfid2.getText().toString()), EscapeQuotes(accountName()));
		bhelp.UPDATE(Constants.ITEM3, EscapeQuotes(rfid3.getText().toString()), EscapeQuotes(accountName()));
		bhelp.UPDATE(Constants.ITEM4, EscapeQuotes(rfid4.getText().toString()), EscapeQuotes(accountName()));
		final ProgressDialog progress = myprogress;
		new Thread() {
			public void run() {
				try {
					// With two queued texts second is 60000, so the wait ends 30 s after the
					// second tick at 30 s; with none it is 3000.
					sleep(second);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// If the spinner was already dismissed, by the user or after the last reply, this
				// block is skipped and the Timer keeps ticking; its later ticks send nothing once
				// index reaches length.
				if (progress.isShowing()) {
					progress.dismiss();
					timer.cancel();
					finish();
				}
			}
		}.start(); 
	}
	
	/**
	 * Sizes each view from fixed numbers passed through Constant.GetWidth and Constant.GetHeight
	 * with the screen's pixel width and height, so it must run after FindView has found the views.
	 */
	public void Layoutparams() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		RelativeLayout.LayoutParams paramscancel = new RelativeLayout.LayoutParams(Constant.GetWidth(180,
				width), Constant.GetHeight(74, height));
		paramscancel.addRule(RelativeLayout.CENTER_VERTICAL);
		paramscancel.leftMargin = Constant.GetHeight(30, height);
		cancel.setLayoutParams(paramscancel);
		RelativeLayout.LayoutParams paramsdone = new RelativeLayout.LayoutParams(Constant.GetWidth(180,
				width), Constant.GetHeight(74, height));
		paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
		paramsdone.rightMargin = Constant.GetHeight(30, height);
		finish.setLayoutParams(paramsdone);
		// One params object is shared by all four fields, so a change to it applies to every
		// field.
		LinearLayout.LayoutParams paramstextview = new LinearLayout.LayoutParams(
				Constant.GetWidth(455, width), Constant.GetHeight(92, height));
		paramstextview.leftMargin = Constant.GetWidth(70, width);
		rfid2.setLayoutParams(paramstextview);
		rfid3.setLayoutParams(paramstextview);
		rfid4.setLayoutParams(paramstextview);
		rfid1.setLayoutParams(paramstextview);
		LinearLayout.LayoutParams paramslayout = new LinearLayout.LayoutParams(
				Constant.GetWidth(585, width), Constant.GetHeight(92, height));
		paramslayout.gravity=Gravity.CENTER;
		paramslayout.topMargin=Constant.GetHeight(15, height);
		RfidLayout2.setLayoutParams(paramslayout);
		RfidLayout3.setLayoutParams(paramslayout);
		RfidLayout4.setLayoutParams(paramslayout);
		// RfidLayout1 gets its own params with a top margin of 30, while the other three rows
		// share one with 15.
		LinearLayout.LayoutParams paramslayout1 = new LinearLayout.LayoutParams(
				Constant.GetWidth(585, width), Constant.GetHeight(92, height));
		paramslayout1.gravity=Gravity.CENTER;
		paramslayout1.topMargin=Constant.GetHeight(30, height);
		RfidLayout1.setLayoutParams(paramslayout1);
		LinearLayout.LayoutParams paramstopbg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Constant.GetHeight(104, height));
		TopBgLayout.setLayoutParams(paramstopbg);
		LinearLayout.LayoutParams paramsmainbg = new LinearLayout.LayoutParams(
				Constant.GetWidth(658, width), Constant.GetHeight(902, height));
		paramsmainbg.gravity=Gravity.CENTER;
		paramsmainbg.topMargin=Constant.GetHeight(40, height);
		MainBgLayout.setLayoutParams(paramsmainbg);
		LinearLayout.LayoutParams paramsshadow = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Constant.GetHeight(68, height));
		Shadow.setLayoutParams(paramsshadow);
		LinearLayout.LayoutParams paramsaccount = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsaccount.gravity=Gravity.CENTER;
		paramsaccount.topMargin=Constant.GetHeight(90, height);
		Account.setLayoutParams(paramsaccount);
	}
	/**
	 * Rebuilds array from scratch, and only for the per-item codes; other codes leave it empty.
	 * For each item a stored value that differs from the field queues that item's prefix plus the
	 * field, even when the field is empty (stored A1, empty field queues the prefix alone). With
	 * nothing stored, only a non-empty field is queued.
	 */
	public void getmessage() {
		array = new ArrayList<String>();
		String language = bhelp.get("language",EscapeQuotes(accountName()));
		//      法国
		if (language.equals("33")) {
			if (bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM1,EscapeQuotes(accountName()))
						.equals(rfid1.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_fr
							+ rfid1.getText().toString());
				}
			} else {
				if (rfid1.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_fr
							+ rfid1.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM2,EscapeQuotes(accountName()))
						.equals(rfid2.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_fr
							+ rfid2.getText().toString());
				}
			} else {
				if (rfid2.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_fr
							+ rfid2.getText().toString());
				}
			}

			if (bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM3,EscapeQuotes(accountName()))
						.equals(rfid3.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_fr
							+ rfid3.getText().toString());
				}
			} else {
				if (rfid3.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_fr
							+ rfid3.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM4,EscapeQuotes(accountName()))
						.equals(rfid4.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_fr
							+ rfid4.getText().toString());
				}
			} else {
				if (rfid4.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_fr
							+ rfid4.getText().toString());
				}
			}
		}
		if (bhelp.get("language",EscapeQuotes(accountName())).equals("7")) {
			//     俄罗斯
			if (bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM1,EscapeQuotes(accountName()))
						.equals(rfid1.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_ru
							+ rfid1.getText().toString());
				}
			} else {
				if (rfid1.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_ru
							+ rfid1.getText().toString());

				}
			}

			if (bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM2,EscapeQuotes(accountName()))
						.equals(rfid2.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_ru
							+ rfid2.getText().toString());
				}
			} else {
				if (rfid2.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_ru
							+ rfid2.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM3,EscapeQuotes(accountName()))
						.equals(rfid3.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_ru
							+ rfid3.getText().toString());
				}
			} else {
				if (rfid3.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_ru
							+ rfid3.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM4,EscapeQuotes(accountName()))
						.equals(rfid4.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_ru
							+ rfid4.getText().toString());
				}
			} else {
				if (rfid4.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_ru
							+ rfid4.getText().toString());
				}
			}
		}
		// 德国
		if (bhelp.get("language",EscapeQuotes(accountName())).equals("49")) {
			if (bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM1,EscapeQuotes(accountName()))
						.equals(rfid1.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_de
							+ rfid1.getText().toString());
				}
			} else {
				if (rfid1.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_de
							+ rfid1.getText().toString());

				}
			}
			if (bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM2,EscapeQuotes(accountName()))
						.equals(rfid2.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_de
							+ rfid2.getText().toString());
				}
			} else {
				if (rfid2.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_de
							+ rfid2.getText().toString());
				}
			}
			if  (bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM3,EscapeQuotes(accountName()))
						.equals(rfid3.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_de
							+ rfid3.getText().toString());
				}
			} else {
				if (rfid3.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_de
							+ rfid3.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())) != null) {
				if  (!bhelp.get(Constants.ITEM4,EscapeQuotes(accountName()))
						.equals(rfid4.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_de
							+ rfid4.getText().toString());
				}
			} else {
				if (rfid4.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_de
							+ rfid4.getText().toString());
				}
			}
		}
   
		// 意大利
		if (bhelp.get("language",EscapeQuotes(accountName())).equals("39")) {
			if (bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM1,EscapeQuotes(accountName()))
						.equals(rfid1.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_it
							+ rfid1.getText().toString());
				}
			} else {
				if (rfid1.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_it
							+ rfid1.getText().toString());

				}
			}
			if (bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM2,EscapeQuotes(accountName()))
						.equals(rfid2.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_it
							+ rfid2.getText().toString());
				}
			} else {
				if (rfid2.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_it
							+ rfid2.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM3,EscapeQuotes(accountName()))
						.equals(rfid3.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_it
							+ rfid3.getText().toString());
				}
			} else {
				if (rfid3.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_it
							+ rfid3.getText().toString());
				}
			}

			if (bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM4,EscapeQuotes(accountName()))
						.equals(rfid4.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_it
							+ rfid4.getText().toString());
				}
			} else {
				if (rfid4.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_it
							+ rfid4.getText().toString());
				}
			}
		}

		// 西班牙
		if (bhelp.get("language",EscapeQuotes(accountName())).equals("34")) {
			if (bhelp.get(Constants.ITEM1,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM1,EscapeQuotes(accountName()))
						.equals(rfid1.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_es
							+ rfid1.getText().toString());
				}
			} else {
				if (rfid1.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice1SMS_es
							+ rfid1.getText().toString());

				}
			}
			if (bhelp.get(Constants.ITEM2,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM2,EscapeQuotes(accountName()))
						.equals(rfid2.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_es
							+ rfid2.getText().toString());
				}
			} else {
				if (rfid2.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice2SMS_es
							+ rfid2.getText().toString());
				}
			}
			if  (bhelp.get(Constants.ITEM3,EscapeQuotes(accountName())) != null) {
				if (!bhelp.get(Constants.ITEM3,EscapeQuotes(accountName()))
						.equals(rfid3.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_es
							+ rfid3.getText().toString());
				}
			} else {
				if (rfid3.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice3SMS_es
							+ rfid3.getText().toString());
				}
			}
			if (bhelp.get(Constants.ITEM4,EscapeQuotes(accountName())) != null) {
				if  (!bhelp.get(Constants.ITEM4,EscapeQuotes(accountName()))
						.equals(rfid4.getText().toString())) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_es
							+ rfid4.getText().toString());
				}
			} else {
				if (rfid4.getText().toString().length() > 0) {
					array.add(MESSAGE.CChangeRFIDNotice4SMS_es
							+ rfid4.getText().toString());
				}
			}

		}
		// No texts give a 3000 ms wait, and n texts give n times 30000 ms, one timer period each;
		// for example, 4 texts give 120000 ms, after ticks at 0, 30, 60 and 90 s.
		if (array.size()==0) {
			second=3000;
		}else if (array.size()>=1) {
			second=array.size()*30*1000;
		}
		length = array.size();
  	}
	/**
	 * Back closes the screen without saving; every key returns false, so none is reported as
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	 * Shows receivedMessage, the body of the latest SMS seen by SmsReceiver; OK closes the screen
	 * one second later from a background thread.
	 */
	public void Dialog() {
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_1,
				(ViewGroup) findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this)
				.setView(dialogView)
				.setPositiveButton(resources.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								new Thread() {
									public void run() {
										try {
											sleep(1000);// 沉睡1s后结束
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										finish();// 结束当前activity
									}
								}.start();
							}
						}).show();
		// The text is set after show() on the same inflated view the dialog displays, so it
		// appears in the open dialog.
		TextView textView = (TextView) dialogView.findViewById(R.id.diaview);
		textView.setText(receivedMessage);
	}

	@Override
	protected void onStart() {
		// Replies are seen only while the screen is started; one that arrives after onStop is not
		// counted toward length.
		smsReceiver=new SmsReceiver();
		IntentFilter MyFilter=new IntentFilter();
		MyFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, MyFilter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(smsReceiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Items not yet sent are dropped with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	SmsReceiver smsReceiver;
	
	String receivedMessage;
	MessageHandler handler;
	/**
	 * Doubles each single quote, for example O'Neil becomes O''Neil, as SQL escapes a quote inside
	 * a quoted literal; every account name and field value passed to DBhelp goes through it, and a
	 * null argument throws NullPointerException.
	 */
	public String EscapeQuotes(String str) {
		return str.replace("'", "''");
	}
	class SmsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {

				// A long SMS arrives as several PDUs; their bodies are joined in order, and the
				// sender is taken from the last one.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				SmsMessage[] messages = new SmsMessage[objs.length];
				String fromAddress = null;
				StringBuilder sb = new StringBuilder();

				for (int i = 0; i < objs.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
					sb.append(messages[i].getDisplayMessageBody());
					fromAddress = messages[i].getDisplayOriginatingAddress();
				}
				// receivedMessage is set for every incoming SMS, before the sender check, so the
				// dialog shows whatever arrived last from any sender.
				receivedMessage = sb.toString();
				String str = bhelp.get("language",EscapeQuotes(accountName()));
				System.out.println("str======="+str);
				String hostNumber = bhelp.get("host_number",EscapeQuotes(accountName()));
				// The sender matches when it contains the trimmed host number anywhere, so a
				// stored 12345 matches +8612345.
				if (fromAddress != null && hostNumber != null
						&& hostNumber.trim().length() > 0
						&& fromAddress.indexOf(hostNumber.trim(), 0) >= 0){
					// count is reset by each press of done, so it counts the host replies since.
					count++;
					//英文 中文 荷兰语 葡萄牙语
					if (str.equals("1")||str.equals("86")||str.equals("31")||str.equals("55")) {
						// For the combined languages any host reply ends the wait: the dialog is
						// queued and the spinner dismissed, which also keeps the 30 s thread from
						// finishing the screen.
						Message message = new Message();
						message.what = 10;
						handler.sendMessage(message);
						if (myprogress!=null) {
							myprogress.dismiss();
						}
					}
					
					//   俄罗斯    法国    德国    意大利    西班牙
					if (str.equals("7")||str.equals("33")||str.equals("49")||str.equals("39")||str.equals("34")) {
						// With no queued texts one reply is still needed; with three queued texts
						// the dialog appears on the third host reply and only when count equals
						// length exactly.
						if (length == 0) {
							length = 1;
						}
						if (count == length) {
							Message message = new Message();
							message.what = 10;
							handler.sendMessage(message);
							if (myprogress != null) {
								myprogress.dismiss();
							}
						}
					}
				}

			}

		}

	}
	
	/**
	 * Runs on the looper passed from onCreate. what=49 comes from Timer ticks and sends the text
	 * at index to host_number, then advances index; what=10 comes from SmsReceiver and opens the
	 * dialog.
	 */
	class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			SmsManager sm = SmsManager.getDefault();
			String smsnumber = bhelp.get("host_number",EscapeQuotes(accountName()));
			// Once index reaches length, further ticks do nothing, so the Timer can keep running
			// without sending any text again.
			if (length == 0) {
				System.out.println("不需要发送！！");
			} else if (index < length) {
				if (msg.what == 49) {
					sm.sendTextMessage(smsnumber, null, array.get(index), null, null);
					index++;
				}
			}
			if (msg.what == 10) {
				Dialog();
			}
			
		}
	}
}
