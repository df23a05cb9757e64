/*
 * Lets the user enter an RFID card number for the current account, saves it through DBhelp, texts
 * it to the account's host number, and then waits for the host's reply SMS. The done button sends
 * the SMS and shows a spinner. SmsReceiver is registered only between onStart and onStop; when a
 * message from the host number arrives, it dismisses that spinner and posts message 10 to
 * MessageHandler, which shows the reply text in Dialog. The fields myprogress and receivedMessage
 * carry state between the click path and the receiver. Each database lookup is keyed by the
 * account name from shared preferences, passed through EscapeQuotes.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class RFID extends Activity {
	Button cancel;
	Button finish;
	EditText editText;
	TextView Account;
	ImageView Shadow;
	RelativeLayout TopBgLayout;
	FrameLayout Sms_Number_Rfid;
	DBhelp bhelp;
	Resources resources;
	SmsReceiver smsReceiver;
	/**
	 * The joined body of the latest SMS taken by SmsReceiver; Dialog shows it later, so it must be
	 * set before message 10 is posted.
	 */
	String receivedMessage;
	/**
	 * Bound to the looper of the thread running onCreate, so messages posted from the receiver are
	 * handled on that thread.
	 */
	MessageHandler handler;
	SharedPreferences sp;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frid);
		
		bhelp = new DBhelp(this);
		resources = getResources();
		FindView();
		Listeners();
		Layoutparams();
		
		
		Looper looper = Looper.myLooper();
		handler = new MessageHandler(looper);
		// Prefills the field with the card number already stored for this account, looked up with
		// the escaped account name as the key.
		editText.setText(bhelp.get(Constants.RFIDNUM,EscapeQuotes(accountName())));
	}
	
	public void FindView()
	{
		cancel = (Button)findViewById(R.id.cancel);
		finish = (Button)findViewById(R.id.done);
		editText = (EditText)findViewById(R.id.edittext);
		Shadow = (ImageView)findViewById(R.id.shadow);
		Sms_Number_Rfid = (FrameLayout)findViewById(R.id.sms_number_rfid);
		Account = (TextView)findViewById(R.id.account);
		TopBgLayout = (RelativeLayout)findViewById(R.id.topbg);
		Shadow = (ImageView)findViewById(R.id.shadow);
	}
	
	public void Listeners()
	{
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A number longer than 20 characters gets a toast, and nothing is saved or sent;
				// exactly 20 characters is accepted.
				if(editText.getText().toString().length()>20)
				{
					Toast.makeText(RFID.this, resources.getString(R.string.comment), Toast.LENGTH_SHORT).show();
				}
				else
			 {
				               //设置RFIDB卡号
				bhelp.UPDATE(Constants.RFIDNUM, editText.getText().toString(),EscapeQuotes(accountName()));
                // This runs after the update above, so the new number stays stored even if the SMS
                // never gets a reply.
                SmsManager smsmanage = SmsManager.getDefault();
				String msg = null;
				// The account's language code picks the message prefix; each if below tests one
				// code and appends the typed number to that prefix. If no code matches, msg stays
				// null.
				String language = bhelp.get("language",EscapeQuotes(accountName()));
				//中文卡发送中文短信
				if (language.equals("86")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_zh+editText.getText().toString();
				}//英文卡发送英文短信
				if (language.equals("1")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_en+editText.getText().toString();
				}//俄文
				if (language.equals("7")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_ru+editText.getText().toString();
				}//法文
				if (language.equals("33")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_fr+editText.getText().toString();
				}//德文
				if (language.equals("49")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_de+editText.getText().toString();
				}
				if (language.equals("31")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_nl+editText.getText().toString(); 
				}
				if (language.equals("39")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_it+editText.getText().toString();
				}
				if (language.equals("34")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_es+editText.getText().toString();
				}
				if (language.equals("55")) {
					msg =MESSAGE.CRFIDCardPhoneSMS_pt+editText.getText().toString();
				}
				// The destination is the host number stored for this account; SmsReceiver later
				// compares incoming senders against this same stored value.
				String smsnumber = bhelp.get("host_number",EscapeQuotes(accountName()));
				
				smsmanage.sendTextMessage(smsnumber, null, msg, null, null);
				
				//短信框
				myprogress = new ProgressDialog(RFID.this);
				// The dialog is kept in the myprogress field so SmsReceiver can dismiss it when
				// the host replies.
				myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				myprogress.setMessage(resources.getString(R.string.wait));
				myprogress.setIndeterminate(false);
				// The user can cancel the spinner; the timeout thread then finds it not showing
				// and leaves the screen open.
				myprogress.setCancelable(true);
				myprogress.show();
				// A final local copy lets the timeout thread reach this particular dialog even if
				// a later tap replaces myprogress.
				final ProgressDialog progress = myprogress;
				
				//短信框超过30秒后强制取消
				new Thread()
				{
					@Override
					public void run()
					{
						try{
							// Waits 30 seconds. If the dialog is still up, no reply dismissed it,
							// so it is closed and the screen finishes. If a reply or the user
							// already closed it, the thread ends without effect.
							sleep(30000);
						}
						catch(InterruptedException e)
						{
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
	/**
	 * Created by the done handler and dismissed by SmsReceiver; it stays null until the first
	 * send, which is why the receiver checks for null.
	 */
	ProgressDialog myprogress;
	public  String accountName()
	 {
	 	// Reads the name that ShowEdit commits under "name" in the "filename" preferences when an
	 	// account is tapped; it returns an empty string if nothing has been stored.
	 	sp=getSharedPreferences("filename", Context.MODE_PRIVATE);
	 	String name =sp.getString("name", "");
		return name;
	 }
	
	public void  Layoutparams()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		
		// Each size comes from a fixed design value and the current screen width or height through
		// Constant, so the buttons and bars follow the screen size.
		RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(Constant.GetWidth(180f, width),Constant.GetHeight(74f, height));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin=Constant.GetHeight(30f, height);
		cancel.setLayoutParams(params);
		RelativeLayout.LayoutParams paramsdone =new RelativeLayout.LayoutParams(Constant.GetWidth(180f, width),Constant.GetHeight(74f, height));
		paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
		paramsdone.rightMargin=Constant.GetHeight(30f, height);
		finish.setLayoutParams(paramsdone);
		
		FrameLayout.LayoutParams params1 =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER_VERTICAL;
		params1.leftMargin=Constant.GetWidth(130f, width);
		editText.setLayoutParams(params1);
		
		LinearLayout.LayoutParams params2 =new LinearLayout.LayoutParams(Constant.GetWidth(657f, width),Constant.GetHeight(135f, height));
		params2.gravity=Gravity.CENTER|Gravity.CENTER_HORIZONTAL;
		params2.topMargin = Constant.GetHeight(30f, height);
		Sms_Number_Rfid.setLayoutParams(params2);
		
		LinearLayout.LayoutParams params3 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,Constant.GetHeight(68f, height));
		Shadow.setLayoutParams(params3);
		
		LinearLayout.LayoutParams params4 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params4.gravity=Gravity.CENTER;
		params4.topMargin =Constant.GetHeight(90f, height);
		Account.setLayoutParams(params4);
		
		LinearLayout.LayoutParams params5 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,Constant.GetHeight(104f, height));
		TopBgLayout.setLayoutParams(params5);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back closes this screen; every key, Back included, returns false, so the event is
		// reported as not consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_HOME:
			break;
			
		default:
			break;
		}
	
		return false;
	};
	
    public void Dialog()
	    {
	  	LayoutInflater factory = getLayoutInflater();
	  	 // Inflates the reply dialog layout that holds the diaview text field.
	  	 View dialogview = factory.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
	     AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  	      builder.setView(dialogview)
	           .setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener()
	        {     
				@Override   
				public void onClick(DialogInterface dialog, int which) { 
					
					// OK closes this screen one second later, from a separate thread, instead of
					// at once.
					new Thread() {
						@Override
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
	     // The text is set after show() on the same inflated view, so it appears in the dialog
	     // already on screen.
	     TextView view = (TextView)dialogview.findViewById(R.id.diaview);
	     view.setText(receivedMessage);

	     
     }
	
	 @Override
		protected void onStart() {
			// A new receiver is registered on every start and unregistered in onStop, so replies
			// are caught only while this screen is visible; the two calls must stay paired.
			smsReceiver =new  SmsReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(smsReceiver, filter);
			super.onStart();
		}

	   @Override
	   protected void onStop() {
		unregisterReceiver(smsReceiver);
		super.onStop();
	      } 
	   
		class SmsReceiver extends BroadcastReceiver
		{

			@Override
			public void onReceive(Context arg0, Intent arg1) {

				if (arg1.getAction().equals(
						"android.provider.Telephony.SMS_RECEIVED")) {
					StringBuilder smsbuilder;
					String smsnumber = null;
					SmsMessage[] messages;
					Bundle bundle = arg1.getExtras();
					// A long SMS can arrive as several PDUs; their bodies are joined in order into
					// one text, and the sender kept is that of the last PDU.
					Object[] smsts = (Object[]) bundle.get("pdus");
					messages = new SmsMessage[smsts.length];
					smsbuilder = new StringBuilder();
					for (int i = 0; i < smsts.length; i++) {
						messages[i] = SmsMessage.createFromPdu((byte[]) smsts[i]);
						smsbuilder.append(messages[i].getDisplayMessageBody());
						smsnumber = messages[i].getDisplayOriginatingAddress();
					}
					 receivedMessage = smsbuilder.toString();
					// 转发服务器特殊短信号码的检测
					String hostnumber = bhelp.get("host_number",EscapeQuotes(accountName()));
					// The sender matches when it contains the stored host number anywhere, so a
					// sender written with an extra prefix in front of that number still matches.
					int hostnumberstart = smsnumber.indexOf(hostnumber, 0);
					if (hostnumberstart >= 0) {
						if (myprogress != null && myprogress.isShowing()) {
							myprogress.dismiss();
						}

						// The dialog is not built here; message 10 is posted to MessageHandler,
						// which shows it on the looper's thread.
						Message msg = new Message();
						msg.what = 10;
						handler.sendMessage(msg);

					}

				}
			}
			
		}
		
		/**
		 * Maps message code 10 to Dialog and ignores any other code.
		 */
		class MessageHandler extends Handler{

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
		/**
		 * Doubles each single quote, the way SQL string literals escape one: it's becomes it''s.
		 */
		public String EscapeQuotes(String a)
    	{
    	 return a.replace("'", "''");
    	}
}
