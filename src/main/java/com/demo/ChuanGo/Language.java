/*
 * Shows eight language rows, lets the user pick one, and on Finish saves the choice and sends it
 * by SMS to the account's host number, then waits for the reply. onCreate reads the stored
 * language code from DBhelp and the last saved row from the "Language" preferences, then posts
 * message 1 so MessageHandler highlights that row. Each row listener commits a code under "value"
 * and sets ChosenRow. FINISH reads "value" back on touch-down, clears the zone states if the code
 * changed, writes the language to the database and sends a four-digit SMS. On touch-up a spinner
 * waits up to 30 seconds. SmsReceiver, registered between onStart and onStop, closes the spinner
 * when a message arrives from the host number and posts message 10 to show the reply in a dialog.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Language extends Activity{
	Button Cancel,Finish;
	/**
	 * ShowText and ShowView are parallel arrays indexed by the row numbers in the comment on
	 * ChosenRow. ShowView[i] is the tick drawn beside ShowText[i].
	 */
	TextView []ShowText=new TextView[8];
	ImageView []ShowView=new ImageView[8];
	TextView Account;
	
	//SharedPreference
	SharedPreferences preferences,sp;
	
	/**
	 * Built on the looper of the thread running onCreate, so handleMessage runs on the UI thread
	 * and may touch views.
	 */
	MessageHandler handler;
	Resources resources;
	
	DBhelp bhelp;
	
	RelativeLayout TopBgLayout;
	FrameLayout TopMargin;
	
	/**
	 * Holds the joined body of the last SMS from the host number. Dialog reads it when message 10
	 * is handled.
	 */
	String receivedMessage=null;
	
	/**
	 * Replaced on every touch-up of Finish. The receiver dismisses whichever dialog is current.
	 */
	ProgressDialog myprogress;
	
	SmsReceiver smsReceiver;
	
	/**
	 * The preference file holds "choose" (the highlighted row) and "value" (the chosen code).
	 */
	String FILENAME="Language";
	
	//0中 1英 2法 3俄 4德 5荷 6意 7西
	int ChosenRow=0;
	
	String storedLanguage;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.language);
		bhelp=new DBhelp(this);
		
		preferences=getSharedPreferences(FILENAME,
				Activity.MODE_PRIVATE);
		Looper looper=Looper.myLooper();
		handler=new MessageHandler(looper);
		resources=getResources();
		
		// FindView must run first, because LayoutParams and Listeners use the view fields it
		// fills.
		FindView();
		LayoutParams();
		Listeners();
		// storedLanguage holds the language code stored in the database when the screen opens. FINISH
		// compares against it.
		storedLanguage=bhelp.get("language", EscapeQuotes(accountName()));
		// Defaults to row 1 when nothing was saved. "choose" is committed only by Finish, while
		// "value" is committed on every row click, so after Cancel the two can disagree.
		ChosenRow=preferences.getInt("choose", 1);
		// The redraw is posted rather than called, so it runs after onCreate returns.
		Message message=new Message();
		message.what=1;
		handler.sendMessage(message);
	}
	
	
	/**
	 * Reads "name" from a separate "filename" preference file and returns an empty string when it
	 * is absent. Every database call here passes it through EscapeQuotes.
	 */
	public String accountName(){
		sp=getSharedPreferences("filename", Activity.MODE_PRIVATE);
		return sp.getString("name", "");
	}
	
	
	public void FindView(){
		Cancel=(Button) findViewById(R.id.cancel);
		Finish=(Button) findViewById(R.id.done);
		ShowText[0]=(TextView) findViewById(R.id.chinese);
		ShowText[1]=(TextView) findViewById(R.id.english);
		ShowText[2]=(TextView) findViewById(R.id.french);
		ShowText[3]=(TextView) findViewById(R.id.russian);
		ShowText[4]=(TextView) findViewById(R.id.deutsch);
		ShowText[5]=(TextView) findViewById(R.id.dutch);
		ShowText[6]=(TextView) findViewById(R.id.italian);
		ShowText[7]=(TextView) findViewById(R.id.spanish);
		
		ShowView[0]=(ImageView) findViewById(R.id.chi);
		ShowView[1]=(ImageView) findViewById(R.id.eng);
		ShowView[2]=(ImageView) findViewById(R.id.fre);
		ShowView[3]=(ImageView) findViewById(R.id.rus);
		ShowView[4]=(ImageView) findViewById(R.id.deu);
		ShowView[5]=(ImageView) findViewById(R.id.dut);
		ShowView[6]=(ImageView) findViewById(R.id.ita);
		ShowView[7]=(ImageView) findViewById(R.id.span);
		
		Account=(TextView) findViewById(R.id.account);
		TopBgLayout=(RelativeLayout) findViewById(R.id.topbg);
		TopMargin=(FrameLayout) findViewById(R.id.topmargin);
	}
	
	/**
	 * Sizes are derived from the screen's pixel size. For example, on a 480x800 screen each row is
	 * (int)(480*0.9375+0.5)=450 by (int)(800*0.08625+0.5)=69 pixels, and each tick is
	 * (int)(480*0.08333+0.5)=40 by (int)(800*0.05+0.5)=40.
	 */
	public void LayoutParams(){
		DisplayMetrics metric=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int widthPixels=metric.widthPixels;
		int heightPixels=metric.heightPixels;
		
		RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(Constant.GetWidth(180, widthPixels), Constant.GetHeight(74, heightPixels));
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		// The horizontal margin is computed from heightPixels, so it scales with screen height
		// rather than width.
		params1.leftMargin=Constant.GetHeight(15, heightPixels);
		Cancel.setLayoutParams(params1);
		
		RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(Constant.GetWidth(180, widthPixels), Constant.GetHeight(74, heightPixels));
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
		params2.rightMargin=Constant.GetHeight(15, heightPixels);
		Finish.setLayoutParams(params2);
		
		FrameLayout.LayoutParams fparams1=new FrameLayout.LayoutParams((int)(widthPixels*0.9375F+0.5F), 
																	  (int)(heightPixels*0.08625F+0.5F));
		fparams1.gravity=Gravity.CENTER;
		// One params object is shared by all eight rows, so any later change to fparams1 would
		// move them all.
		ShowText[0].setLayoutParams(fparams1);
		ShowText[1].setLayoutParams(fparams1);
		ShowText[2].setLayoutParams(fparams1);
		ShowText[3].setLayoutParams(fparams1);
		ShowText[4].setLayoutParams(fparams1);
		ShowText[5].setLayoutParams(fparams1);
		ShowText[6].setLayoutParams(fparams1);
		ShowText[7].setLayoutParams(fparams1);
		
		FrameLayout.LayoutParams fparams2=new FrameLayout.LayoutParams((int)(widthPixels*0.08333F+0.5F), 
																	  (int)(heightPixels*0.05F+0.5F));
		fparams2.gravity=Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		// This margin is a raw 20 pixels and does not scale with the screen.
		fparams2.rightMargin=20;
		ShowView[0].setLayoutParams(fparams2);
		ShowView[1].setLayoutParams(fparams2);
		ShowView[2].setLayoutParams(fparams2);
		ShowView[3].setLayoutParams(fparams2);
		ShowView[4].setLayoutParams(fparams2);
		ShowView[5].setLayoutParams(fparams2);
		ShowView[6].setLayoutParams(fparams2);
		ShowView[7].setLayoutParams(fparams2);
		
		
		LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
																		Constant.GetHeight(104, heightPixels));
		TopBgLayout.setLayoutParams(params3);
		
		LinearLayout.LayoutParams params4=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params4.topMargin=Constant.GetHeight(20, heightPixels);
		TopMargin.setLayoutParams(params4);
		
		LinearLayout.LayoutParams params8=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params8.gravity=Gravity.CENTER;
		params8.topMargin=Constant.GetHeight(90, heightPixels);
		Account.setLayoutParams(params8);
		
	}
	
	
	public void Listeners(){
		Cancel.setOnClickListener(CANCEL);
		Finish.setOnTouchListener(FINISH);
		ShowText[0].setOnClickListener(CHINESE);
		ShowText[1].setOnClickListener(ENGLISH);
		ShowText[2].setOnClickListener(FRENCH);
		ShowText[3].setOnClickListener(RUSSIAN);
		ShowText[4].setOnClickListener(GERMAN);
		ShowText[5].setOnClickListener(DUTCH);
		ShowText[6].setOnClickListener(ITALIAN);
		ShowText[7].setOnClickListener(SPANISH);
	}
	
	
	/**
	 * Closes without committing "choose" or touching the database. A "value" already committed by
	 * a row click stays stored.
	 */
	private OnClickListener CANCEL=new OnClickListener(){
		public void onClick(View v){
			finish();
		}
	};
	
	
	/**
	 * A touch listener that acts on down and up separately. Down stores the choice and sends the
	 * SMS, and up starts the wait. Returning true consumes the events, so no click is delivered.
	 */
	private OnTouchListener FINISH=new OnTouchListener(){
		public boolean onTouch(View v,MotionEvent event){
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					// Saves the highlighted row, so the next onCreate restores it.
					preferences.edit().putInt("choose", ChosenRow).commit();
					Finish.setBackgroundResource(R.drawable.button_1b);
					
					preferences=getSharedPreferences(FILENAME,
							Activity.MODE_PRIVATE);
					
					String chosenLanguage=preferences.getString("value", "");
					// Only when a code was picked and differs from the one read from the database at
					// start are the nine zone states blanked, so pressing Finish without changing
					// the language leaves them as they are.
					if(!chosenLanguage.equals("")&&!chosenLanguage.equals(storedLanguage)){
						//更新所有的状态
						bhelp.UPDATE(Constants.ZONE1, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE2, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE3, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE4, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE5, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE6, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE7, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE8, "", EscapeQuotes(accountName()));
						bhelp.UPDATE(Constants.ZONE9, "", EscapeQuotes(accountName()));
					}
					// Defaults to the chosen code. The fallback branch below replaces it with the
					// stored one.
					String newLanguage=chosenLanguage;
					String smsText=null;
					if(chosenLanguage.equals("86")){
						smsText="0086";
					}else if(chosenLanguage.equals("1")){
						smsText="0001";
					}else if(chosenLanguage.equals("7")){
						smsText="0007";
					}else if(chosenLanguage.equals("49")){
						smsText="0049";
					}else if(chosenLanguage.equals("33")){
						smsText="0033";
					}else if(chosenLanguage.equals("31")){
						smsText="0031";
					}else if(chosenLanguage.equals("39")){
						smsText="0039";
					}else if(chosenLanguage.equals("34")){
						smsText="0034";
					}else if(chosenLanguage.equals("55")){
						smsText="0055";
					}else{
						smsText=PadCode(storedLanguage);
						newLanguage=storedLanguage;
					}
					//修改目前通讯的语言
					bhelp.UPDATE("language", newLanguage, EscapeQuotes(accountName()));
					SmsManager smsManager=SmsManager.getDefault();
					String hostNumber=bhelp.get("host_number", EscapeQuotes(accountName()));
					// No sent or delivery intents are passed. Completion is seen only through the
					// reply handled by SmsReceiver.
					smsManager.sendTextMessage(hostNumber, null, smsText, null, null);
				}
				
				if(event.getAction()==MotionEvent.ACTION_UP){
					Finish.setBackgroundResource(R.drawable.button_1a);
					// Each touch-up builds a new dialog, so repeated presses each start their own
					// 30-second wait.
					myprogress=new ProgressDialog(Language.this);
					myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					myprogress.setMessage(resources.getString(R.string.wait));
					myprogress.setIndeterminate(false);
					// The user can dismiss the spinner with back. The wait thread then finds it
					// not showing and leaves the screen open.
					myprogress.setCancelable(true);
					myprogress.show();
					// A final local copy lets the thread check the dialog it was started for, even
					// if a later press replaces myprogress.
					final ProgressDialog progress=myprogress;
					
					new Thread(){
						public void run(){
							try {
								// After 30000 ms, if neither a reply nor the user has closed the
								// spinner, the thread closes it and the screen.
								sleep(30000);
								if(progress.isShowing()){
									progress.dismiss();
									finish();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			return true;
		}
	};
	
	
	/**
	 * Each row listener commits its numeric code under "value", sets ChosenRow to the row index,
	 * then posts message 1 to redraw.
	 */
	public OnClickListener CHINESE=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "86").commit();
			ChosenRow=0;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener ENGLISH=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "1").commit();
			ChosenRow=1;
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener RUSSIAN=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "7").commit();
			ChosenRow=3;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener DUTCH=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "31").commit();
			ChosenRow=5;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener ITALIAN=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "39").commit();
			ChosenRow=6;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener FRENCH=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "33").commit();
			ChosenRow=2;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener SPANISH=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "34").commit();
			ChosenRow=7;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	public OnClickListener GERMAN=new OnClickListener(){
		public void onClick(View v){
			preferences=getSharedPreferences(FILENAME,
					Activity.MODE_PRIVATE);
			
			preferences.edit().putString("value", "49").commit();
			ChosenRow=4;
			
			Message message=new Message();
			message.what=1;
			handler.sendMessage(message);
		}
	};
	
	
	/**
	 * Back finishes the screen. Returning false for every key leaves the event to further
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return false;
	}
	
	
	/**
	 * Inflates dialog_1 and shows it with a single OK button. OK finishes the screen after a
	 * 1-second sleep on a background thread. The reply text is set after show(), from
	 * receivedMessage.
	 */
	public void Dialog(){
		LayoutInflater inflater=getLayoutInflater();
		View view=inflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		 new AlertDialog.Builder(this).setView(view)
		 .setPositiveButton(resources.getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					new Thread(){
						public void run(){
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
		 
		 TextView message=(TextView) view.findViewById(R.id.diaview);
		 message.setText(receivedMessage);
	}
	
	
	/**
	 * Handles incoming SMS broadcasts while registered. It joins the bodies of all PDUs in one
	 * broadcast, and host ends up as the sender of the last one.
	 */
	class SmsReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
				Bundle bundle=intent.getExtras();
				Object []pdus=(Object[]) bundle.get("pdus");
				SmsMessage[] messages=new SmsMessage[pdus.length];
				StringBuilder sbbuilder=new StringBuilder();
				String host=null;
				for(int i=0;i<pdus.length;i++){
					messages[i]=SmsMessage.createFromPdu((byte[]) pdus[i]);
					sbbuilder.append(messages[i].getDisplayMessageBody());
					host=messages[i].getDisplayOriginatingAddress();
				}
				receivedMessage=sbbuilder.toString();
				// Accepts the message when the stored host number appears anywhere in the sender
				// address. For example, a stored "123" inside "+0123" gives index 2 and passes,
				// while no match gives -1.
				int hostIndex=host.indexOf(bhelp.get("host_number", EscapeQuotes(accountName())), 0);
				if(hostIndex>=0){
					// The null check covers replies arriving before Finish was ever released.
					if(myprogress!=null && myprogress.isShowing()){
						myprogress.dismiss();
					}
					
					Message mess=new Message();
					mess.what=10;
					handler.sendMessage(mess);
				}
			}
		}
	}
	
	
	/**
	 * Runs UI updates on the looper given in onCreate. Message 1 redraws the rows and message 10
	 * shows the reply dialog.
	 */
	class MessageHandler extends Handler{
		public MessageHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			
			switch(msg.what){
			// Redraws all eight rows. The row at ChosenRow gets the click background, white text
			// and a visible tick. Rows 1 and 4 use their own background drawables.
			case 1:
				for(int i=0;i<8;i++){
					if(i==ChosenRow){
						if(i==1){
							ShowText[i].setBackgroundResource(R.drawable.list_1_click);
						}else if(i==4){
							ShowText[i].setBackgroundResource(R.drawable.list_3_click);
						}else{
							ShowText[i].setBackgroundResource(R.drawable.list_2_click);
						}
						
						ShowText[i].setTextColor(getResources().getColor(R.color.whitecolor));
						ShowView[i].setVisibility(ImageView.VISIBLE);
					}else{
						if(i==1){
							ShowText[i].setBackgroundResource(R.drawable.list_1);
						}else if(i==4){
							ShowText[i].setBackgroundResource(R.drawable.list_3);
						}else{
							ShowText[i].setBackgroundResource(R.drawable.list_2);
						}
						
						ShowText[i].setTextColor(getResources().getColor(R.color.sliptextcolor));
						ShowView[i].setVisibility(ImageView.INVISIBLE);
					}
				}
				break;
			// Posted by SmsReceiver once a host reply has been stored in receivedMessage.
			case 10:
				Dialog();
				break;
			}
		}
	}
	
	
	/**
	 * A fresh receiver is registered each time the screen becomes visible and unregistered in
	 * onStop, so replies arriving while stopped are not seen here.
	 */
	@Override
	protected void onStart() {
		smsReceiver=new SmsReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(smsReceiver);
		super.onStop();
	}
	
	//处理数据库的特殊处理
		public String EscapeQuotes(String mess){
			// Doubles each single quote, the SQL convention for a quote inside a quoted literal.
			// For example, O'Neil becomes O''Neil.
			return mess.replace("'", "''");
		}
		
		// pads a one- or two-digit language code to four digits
		public String PadCode(String code){
			// Returns null for any other length, for example "" or "123".
			String result=null;
			if(code.length()==1){
				result="000"+code;
			}else if(code.length()==2){
				result="00"+code;
			}
			return result;
		}
		
}
