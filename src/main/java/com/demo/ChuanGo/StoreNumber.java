/*
 * Lets the user enter up to five phone numbers, mark each for a call list and an SMS list, and
 * send those two lists by SMS to the account's host number, then wait for replies. onCreate looks
 * up the views, attaches listeners (which also opens the "storenumber" preferences), sizes the
 * views from the screen metrics, and only then restores boxes and numbers from DBhelp, because
 * RestoreChecks writes to those preferences. Pressing done builds the two texts in getmessage,
 * shows a spinner in Process, starts a 30-second timer whose MessageHandler sends one text per
 * tick, and saves the five numbers. SmsReceiver, registered from onStart to onStop, counts
 * messages from the host number, and the second one brings up the reply dialog and removes the
 * spinner. Every per-account value goes through DBhelp, keyed by the escaped name from
 * accountName.
 */
package com.demo.ChuanGo;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StoreNumber extends Activity{
	Button cancel ;
	Button finish;
	Button checkButton11;
	Button checkButton12;
	Button checkButton21;
	Button checkButton22;
	Button checkButton31;
	Button checkButton32;
	Button checkButton41;
	Button checkButton42;
	Button checkButton51;
	Button checkButton52;
	EditText editText1 ;
	EditText editText2 ;
	EditText editText3 ;
	EditText editText4 ;
	EditText editText5 ;
	TextView Account;
	RelativeLayout TopBgLayout;
	LinearLayout MainBgLayout;
	ImageView Shadow;
	LinearLayout TopMargin1;
	LinearLayout TopMargin2;
	LinearLayout TopMargin3;
	LinearLayout TopMargin4;
	LinearLayout TopMargin5;
	
	/**
	 * string1..string5 hold the numbers checked for the call list and string11..string55 those
	 * checked for the SMS list; getmessage resets all ten and fills them from the boxes.
	 */
	String string1 = "";
	String string11 = "";
	String string2 = "";
	String string22 = "";
	String string3 = "";
	String string33 = "";
	String string4 = "";
	String string44 = "";
	String string5 = "";
	String string55 = "";
	/**
	 * The outgoing texts of one round: getmessage puts the call list at position 0 and the SMS
	 * list at position 1, and MessageHandler sends them in that order.
	 */
	ArrayList<String> array = new ArrayList<String>();
	
	/**
	 * Position in array of the next text to send; Finish resets it to 0 and each timer tick that
	 * sends a text advances it, so it stops at array.size().
	 */
	int index = 0;
	// click counters of the check buttons; an odd count means checked. RestoreChecks starts a box
	// restored as checked at 1.
	int count11 = 0;
	int count21 = 0;
	int count31 = 0;
	int count41 = 0;
	int count51 = 0;
	
	int count12 = 0;
	int count22 = 0;
	int count32 = 0;
	int count42 = 0;
	int count52 = 0;
	/**
	 * The "storenumber" file holding the "check11".."check52" flags as "1" or "0"; the click
	 * handlers write it and getmessage reads it when done is pressed.
	 */
	SharedPreferences preferences;
	ProgressDialog myprogress;
	Resources resources;
	/**
	 * Body of the latest SMS seen by SmsReceiver, which sets it for every received message before
	 * checking the sender; Dialog shows it.
	 */
	public String receivedMessage;
	DBhelp bhelp;
	SmsReceiver smsReceiver;
	Timer timer;
	/**
	 * Bound to the looper of the thread that runs onCreate, so sends and the dialog triggered from
	 * the timer thread or the receiver run on that thread.
	 */
	MessageHandler handler;
	/**
	 * Number of messages from the host number received since done was last pressed; SmsReceiver
	 * reacts only when it reaches 2.
	 */
	int count = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.savenumber);
		bhelp = new DBhelp( this);
		resources = getResources();
		// myLooper here is the UI thread's looper, because onCreate runs on that thread.
		Looper looper = Looper.myLooper();
	    handler = new MessageHandler(looper);
		// Listeners must run before RestoreChecks: it assigns preferences, which RestoreChecks
		// writes to, so the reverse order would hit a null field.
		FindViews();
		Listeners();
		Layoutparams();
		RestoreChecks();
		// Sets the larger size for fields RestoreChecks has already filled, matching the rule the
		// text watchers apply on later edits.
		if (editText1.getText().length() > 0) {
			editText1.setTextSize(15);
		}
		if (editText2.getText().length() > 0) {
			editText2.setTextSize(15);
		}
		if (editText3.getText().length() > 0) {
			editText3.setTextSize(15);
		}
		if (editText4.getText().length() > 0) {
			editText4.setTextSize(15);
		}
		if (editText5.getText().length() > 0) {
			editText5.setTextSize(15);
		}
		
		
	}
	
	/**
	 * Binds every view to its id and attaches one watcher per number field; the other setup
	 * methods use these fields, so this runs first.
	 */
	public void FindViews() {
		cancel = (Button) findViewById(R.id.cancel);
		finish = (Button)findViewById(R.id.done);
		checkButton11 = (Button) findViewById(R.id.selete1);
		checkButton12 = (Button) findViewById(R.id.selete2);
		checkButton21 = (Button) findViewById(R.id.selete12);
		checkButton22 = (Button) findViewById(R.id.selete22);
		checkButton31 = (Button) findViewById(R.id.selete13);
		checkButton32 = (Button) findViewById(R.id.selete23);
		checkButton41 = (Button) findViewById(R.id.selete14);
		checkButton42 = (Button) findViewById(R.id.selete24);
		checkButton51 = (Button) findViewById(R.id.selete15);
		checkButton52 = (Button) findViewById(R.id.selete25);
		editText1 = (EditText)findViewById(R.id.phone1);
		editText2 = (EditText)findViewById(R.id.phone2);
		editText3 = (EditText)findViewById(R.id.phone3);
		editText4 = (EditText)findViewById(R.id.phone4);
		editText5 = (EditText)findViewById(R.id.phone5);
		Account = (TextView)findViewById(R.id.account);
		TopBgLayout = (RelativeLayout)findViewById(R.id.topbg);
		MainBgLayout = (LinearLayout)findViewById(R.id.mainbg);
		Shadow = (ImageView)findViewById(R.id.shadow);
		TopMargin1 = (LinearLayout)findViewById(R.id.topmargin1);
		TopMargin2 = (LinearLayout)findViewById(R.id.topmargin2);
		TopMargin3 = (LinearLayout)findViewById(R.id.topmargin3);
		TopMargin4 = (LinearLayout)findViewById(R.id.topmargin4);
		TopMargin5 = (LinearLayout)findViewById(R.id.topmargin5);
		editText1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A field with text uses size 15 and an empty one uses 13. Clearing the field
				// drops it back to 13, and setText in RestoreChecks triggers the same rule.
				if (editText1.getText().length() >0) {
					editText1.setTextSize(15);
				}else {
					editText1.setTextSize(13);
				}
			}
		});
		editText2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (editText2.getText().length() >0) {
					editText2.setTextSize(15);
				}else {
					editText2.setTextSize(13);
				}
			}
		});
		editText3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (editText3.getText().length() >0) {
					editText3.setTextSize(15);
				}else {
					editText3.setTextSize(13);
				}
			}
		});
		editText4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (editText4.getText().length() >0) {
					editText4.setTextSize(15);
				}else {
					editText4.setTextSize(13);
				}
			}
		});
		editText5.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (editText5.getText().length() >0) {
					editText5.setTextSize(15);
				}else {
					editText5.setTextSize(13);
				}
			}
		});
	}
	
	/**
	 * Restores the check-box images, click counters and "checkNN" flags and the five numbers from
	 * the DB. A flag that is null or "" shows the box unchecked; any other value shows it checked.
	 */
	public void RestoreChecks() {
		
		// Each flag is read twice, once for the null test and once for the empty test. ISMESn
		// drives the second box of row n (checkButtonN2, select_2 images) and ISNUMn drives the
		// first (checkButtonN1, select_1 images). A checked box also sets its counter to 1, so the
		// next click makes it even and unchecks it.
		if ((bhelp.get(Constants.ISMES1, EscapeQuotes(accountName()))  == null)||  ( bhelp.get(Constants.ISMES1, EscapeQuotes(accountName())).equals(""))) {
			checkButton12.setBackgroundResource(R.drawable.select_2);
			preferences.edit().putString("check12", "0").commit();
		}else {
			checkButton12.setBackgroundResource(R.drawable.select_2_on);
			count12 = 1;
			preferences.edit().putString("check12", "1").commit();
		}
		if ((bhelp.get(Constants.ISMES2, EscapeQuotes(accountName()))  == null)||  ( bhelp.get(Constants.ISMES2, EscapeQuotes(accountName())) .equals(""))) {
			
			checkButton22.setBackgroundResource(R.drawable.select_2);
			preferences.edit().putString("check22", "0").commit();
		}else {
	
			checkButton22.setBackgroundResource(R.drawable.select_2_on);
			count22 = 1;
			preferences.edit().putString("check22", "1").commit();
		}
		if (( bhelp.get(Constants.ISMES3, EscapeQuotes(accountName()))  == null)||  ( bhelp.get(Constants.ISMES3, EscapeQuotes(accountName())) .equals(""))) {
		
			checkButton32.setBackgroundResource(R.drawable.select_2);
			preferences.edit().putString("check32", "0").commit();
		}else {
		
			checkButton32.setBackgroundResource(R.drawable.select_2_on);
			count32 = 1;
			preferences.edit().putString("check32", "1").commit();
		}
		if (( bhelp.get(Constants.ISMES4, EscapeQuotes(accountName()))   == null)||  ( bhelp.get(Constants.ISMES4, EscapeQuotes(accountName()))  .equals(""))) {
			
			checkButton42.setBackgroundResource(R.drawable.select_2);
			preferences.edit().putString("check42", "0").commit();
		}else {
		
			checkButton42.setBackgroundResource(R.drawable.select_2_on);
			count42 = 1;
			preferences.edit().putString("check42", "1").commit();
		}
		if (( bhelp.get(Constants.ISMES5, EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISMES5, EscapeQuotes(accountName()))   .equals(""))) {
	
			checkButton52.setBackgroundResource(R.drawable.select_2);
			preferences.edit().putString("check52", "0").commit();
		}else {
		
			checkButton52.setBackgroundResource(R.drawable.select_2_on);
			count52 = 1;
			preferences.edit().putString("check52", "1").commit();
		}
		
		// Same pattern for the first-column boxes: the stored flag chooses the image, the counter
		// start and the "checkN1" preference value.
		if (( bhelp.get(Constants.ISNUM1,  EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISNUM1, EscapeQuotes(accountName()))   .equals(""))) {
		
			checkButton11.setBackgroundResource(R.drawable.select_1);
			preferences.edit().putString("check11", "0").commit();
		}else {
		
			checkButton11.setBackgroundResource(R.drawable.select_1_on);
			count11 = 1;
			preferences.edit().putString("check11", "1").commit();
		}
		if (( bhelp.get(Constants.ISNUM2,  EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISNUM2, EscapeQuotes(accountName()))   .equals(""))) {
		
			checkButton21.setBackgroundResource(R.drawable.select_1);
			preferences.edit().putString("check21", "0").commit();
		}else {
	
			checkButton21.setBackgroundResource(R.drawable.select_1_on);
			count21 = 1;
			preferences.edit().putString("check21", "1").commit();
		}
		if (( bhelp.get(Constants.ISNUM3,  EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISNUM3, EscapeQuotes(accountName()))   .equals(""))) {

			checkButton31.setBackgroundResource(R.drawable.select_1);
			preferences.edit().putString("check31", "0").commit();
		}else {
		
			checkButton31.setBackgroundResource(R.drawable.select_1_on);
			count31 = 1;
			preferences.edit().putString("check31", "1").commit();
		}
		if (( bhelp.get(Constants.ISNUM4,  EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISNUM4, EscapeQuotes(accountName()))   .equals(""))) {
		
			checkButton41.setBackgroundResource(R.drawable.select_1);
			preferences.edit().putString("check41", "0").commit();
		}else {
		
			checkButton41.setBackgroundResource(R.drawable.select_1_on);
			count41 = 1;
			preferences.edit().putString("check41", "1").commit();
			}
		if (( bhelp.get(Constants.ISNUM5,  EscapeQuotes(accountName()))    == null)||  ( bhelp.get(Constants.ISNUM5, EscapeQuotes(accountName()))   .equals(""))) {
			
			checkButton51.setBackgroundResource(R.drawable.select_1);
			preferences.edit().putString("check51", "0").commit();
		}else {
		
			checkButton51.setBackgroundResource(R.drawable.select_1_on);
			count51 = 1;
			preferences.edit().putString("check51", "1").commit();
			}
		
		
		// The numbers come from the same "number1".."number5" keys Finish writes, so the fields
		// show what was last saved for this account.
		editText1.setText( bhelp.get("number1",  EscapeQuotes(accountName())) );
		editText2.setText( bhelp.get("number2",  EscapeQuotes(accountName())) );
		editText3.setText( bhelp.get("number3",  EscapeQuotes(accountName())) );
		editText4.setText( bhelp.get("number4",  EscapeQuotes(accountName())) );
		editText5.setText( bhelp.get("number5",  EscapeQuotes(accountName())) );
	}
	/**
	 * Attaches the cancel, done and ten box handlers, and opens the preferences the box handlers
	 * and RestoreChecks write to.
	 */
	public void Listeners() {
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel closes the screen without sending or saving anything.
				finish();
			}
		});
		
		finish.setOnClickListener(Finish);
		
		// MODE_PRIVATE keeps the file to this app; getmessage reopens the same file by name.
		preferences = getSharedPreferences("storenumber", MODE_PRIVATE);
		
		// A box toggles only when its row's number field has text; with an empty field the click
		// leaves the counter, image and flag unchanged. Example: unchecked box with counter 0 and
		// a number entered: click gives 1, odd, so select_1_on and "1"; a second click gives 2,
		// even, so select_1 and "0".
		checkButton11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText1.getText().toString().equals("")) {
					checkButton11.setSelected(false);
				}else {
					checkButton11.setSelected(true);
					count11++;
					if (count11%2 == 1) {
						checkButton11.setBackgroundResource(R.drawable.select_1_on);
						preferences.edit().putString("check11", "1").commit();
					}else {
						checkButton11.setBackgroundResource(R.drawable.select_1);
						preferences.edit().putString("check11", "0").commit();
					}	
				}
			}
		});
		
		// Second box of row 1; like every box in column 2 it uses the select_2 images and the
		// "checkN2" key, and is gated on the same field as the first box of its row.
		checkButton12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText1.getText().toString().equals("")) {
					checkButton12.setSelected(false);
				}else {
					checkButton12.setSelected(true);
					count12++;
					if (count12%2 == 1) {
						checkButton12.setBackgroundResource(R.drawable.select_2_on);
						preferences.edit().putString("check12", "1").commit();
					}else {
						checkButton12.setBackgroundResource(R.drawable.select_2);
						preferences.edit().putString("check12", "0").commit();
					}	
				}
			}
		});
		
		// Each remaining handler repeats the pattern for its row: the field tested is editTextN
		// and the key is "checkN1" or "checkN2".
		checkButton21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText2.getText().toString().equals("")) {
					checkButton21.setSelected(false);
				}else {
					checkButton21.setSelected(true);
					count21++;
					if (count21%2 == 1) {
						checkButton21.setBackgroundResource(R.drawable.select_1_on);
						preferences.edit().putString("check21", "1").commit();
					}else {
						checkButton21.setBackgroundResource(R.drawable.select_1);
						preferences.edit().putString("check21", "0").commit();
					}	
				}
			}
		});
		
		checkButton22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText2.getText().toString().equals("")) {
					checkButton22.setSelected(false);
				}else {
					checkButton22.setSelected(true);
					count22++;
					if (count22%2 == 1) {
						checkButton22.setBackgroundResource(R.drawable.select_2_on);
						preferences.edit().putString("check22", "1").commit();
					}else {
						checkButton22.setBackgroundResource(R.drawable.select_2);
						preferences.edit().putString("check22", "0").commit();
					}	
				}
			}
		});
		
		checkButton31.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText3.getText().toString().equals("")) {
					checkButton31.setSelected(false);
				}else {
					checkButton31.setSelected(true);
					count31++;
					if (count31%2 == 1) {
						checkButton31.setBackgroundResource(R.drawable.select_1_on);
						preferences.edit().putString("check31", "1").commit();
					}else {
						checkButton31.setBackgroundResource(R.drawable.select_1);
						preferences.edit().putString("check31", "0").commit();
					}
				}
			}
		});
		
		checkButton32.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText3.getText().toString().equals("")) {
					checkButton32.setSelected(false);
				}else {
					checkButton32.setSelected(true);
					count32++;
					if (count32%2 == 1) {
						checkButton32.setBackgroundResource(R.drawable.select_2_on);
						preferences.edit().putString("check32", "1").commit();
					}else {
						checkButton32.setBackgroundResource(R.drawable.select_2);
						preferences.edit().putString("check32", "0").commit();
					}
				}
			}
		});
		
		checkButton41.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText4.getText().toString().equals("")) {
					checkButton41.setSelected(false);
				}else {
					checkButton41.setSelected(true);
					count41++;
					if (count41%2 == 1) {
						checkButton41.setBackgroundResource(R.drawable.select_1_on);
						preferences.edit().putString("check41", "1").commit();
					}else {
						checkButton41.setBackgroundResource(R.drawable.select_1);
						preferences.edit().putString("check41", "0").commit();
					}	
				}
			}
		});
		
		checkButton42.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText4.getText().toString().equals("")) {
					checkButton42.setSelected(false);
				}else {
					checkButton42.setSelected(true);
					count42++;
					if (count42%2 == 1) {
						checkButton42.setBackgroundResource(R.drawable.select_2_on);
						preferences.edit().putString("check42", "1").commit();
					}else {
						checkButton42.setBackgroundResource(R.drawable.select_2);
						preferences.edit().putString("check42", "0").commit();
					}	
				}
			}
		});
		
		checkButton51.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText5.getText().toString().equals("")) {
					checkButton51.setSelected(false);
				}else {
					checkButton51.setSelected(true);
					count51++;
					if (count51%2 == 1) {
						checkButton51.setBackgroundResource(R.drawable.select_1_on);
						preferences.edit().putString("check51", "1").commit();
					}else {
						checkButton51.setBackgroundResource(R.drawable.select_1);
						preferences.edit().putString("check51", "0").commit();
					}		
				}
			}
		});
		
		checkButton52.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText5.getText().toString().equals("")) {
					checkButton52.setSelected(false);
				}else {
					checkButton52.setSelected(true);
					count52++;
					if (count52%2 == 1) {
						checkButton52.setBackgroundResource(R.drawable.select_2_on);
						preferences.edit().putString("check52", "1").commit();
					}else {
						checkButton52.setBackgroundResource(R.drawable.select_2);
						preferences.edit().putString("check52", "0").commit();
					}		
				}
				
			}
		});
		
	}
	/**
	 * Set by accountName on each call; not read elsewhere in this class.
	 */
	SharedPreferences sp;
	/**
	 * Reads the account name again on every call from the "filename" preferences under "name",
	 * with "" when the key is absent. Callers pass it through EscapeQuotes before giving it to
	 * DBhelp.
	 */
	public String accountName() {
		sp =  this.getSharedPreferences("filename", Context.MODE_PRIVATE);
		return sp.getString("name","");
	}
	
	/**
	 * Sizes come from Constant.GetWidth and Constant.GetHeight, which take a design value and the
	 * screen's pixel width or height, so the layout follows the display of the running device.
	 */
	public void Layoutparams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		RelativeLayout.LayoutParams paramscancel = new RelativeLayout.LayoutParams(
				Constant.GetWidth(180, width), Constant.GetHeight(74, height));
		paramscancel.addRule(RelativeLayout.CENTER_VERTICAL);
		paramscancel.leftMargin = Constant.GetHeight(15, height);
		cancel.setLayoutParams(paramscancel);
		
		RelativeLayout.LayoutParams paramsdone = new RelativeLayout.LayoutParams(
				Constant.GetWidth(180, width), Constant.GetHeight(74, height));
		paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
		paramsdone.rightMargin = Constant.GetHeight(15, height);
		finish.setLayoutParams(paramsdone);
		
		
		// One LayoutParams object is shared by all five number fields, so changing it changes
		// every field at once.
		LinearLayout.LayoutParams paramseditview = new LinearLayout.LayoutParams(
				Constant.GetWidth(411, width), Constant.GetHeight(92, height));
		editText1.setLayoutParams(paramseditview);
		editText2.setLayoutParams(paramseditview);
		editText3.setLayoutParams(paramseditview);
		editText4.setLayoutParams(paramseditview);
		editText5.setLayoutParams(paramseditview);
		
		// Both dimensions use GetWidth, so the boxes stay square whatever the screen's aspect
		// ratio.
		LinearLayout.LayoutParams paramscheckbox = new LinearLayout.LayoutParams(
				Constant.GetWidth(88, width), Constant.GetWidth(88, width));
		// Left margin is about 3.17% of the screen width, rounded by adding 0.5 before truncating.
		// For a 720-pixel width, 720 × 0.031667 = 22.8, plus 0.5 is 23.3, giving 23.
		paramscheckbox.leftMargin = (int)(width*0.031667f+0.5f);
		checkButton11.setLayoutParams(paramscheckbox);
		checkButton21.setLayoutParams(paramscheckbox);
		checkButton31.setLayoutParams(paramscheckbox);
		checkButton41.setLayoutParams(paramscheckbox);
		checkButton51.setLayoutParams(paramscheckbox);
		
		
		LinearLayout.LayoutParams paramssms = new LinearLayout.LayoutParams(
				Constant.GetWidth(88, width),Constant.GetWidth(88, width));
		// For the second column the factor is 0.03125. At 720 pixels this gives 22.5 + 0.5 = 23.0,
		// so 23, the same margin as the first column at that width.
		paramssms.leftMargin =(int)( width* 0.03125f+0.5f);
		checkButton12.setLayoutParams(paramssms);
		checkButton22.setLayoutParams(paramssms);
		checkButton32.setLayoutParams(paramssms);
		checkButton42.setLayoutParams(paramssms);
		checkButton52.setLayoutParams(paramssms);
	
		LinearLayout.LayoutParams paramstopbg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Constant.GetHeight(104, height));
		TopBgLayout.setLayoutParams(paramstopbg);
		
		LinearLayout.LayoutParams paramstopmargin1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramstopmargin1.topMargin = Constant.GetHeight(30, height);
		TopMargin1.setLayoutParams(paramstopmargin1);
		
		
		LinearLayout.LayoutParams paramstopmargin2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// TopMargin2..TopMargin5 share this object, so all four rows get the same 10-unit spacing.
		paramstopmargin2.topMargin = Constant.GetHeight(10, height);
		TopMargin2.setLayoutParams(paramstopmargin2);
		TopMargin3.setLayoutParams(paramstopmargin2);
		TopMargin4.setLayoutParams(paramstopmargin2);
		TopMargin5.setLayoutParams(paramstopmargin2);
		
		
		LinearLayout.LayoutParams paramsmainbg = new LinearLayout.LayoutParams(
				Constant.GetWidth(658, width),Constant.GetHeight(902, height));
		paramsmainbg.gravity = Gravity.CENTER;
		paramsmainbg.topMargin = Constant.GetHeight(40, height);
		MainBgLayout .setLayoutParams(paramsmainbg);
		
		LinearLayout.LayoutParams paramsshadow = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Constant.GetHeight(68, height));
		Shadow.setLayoutParams(paramsshadow);
		
		
		LinearLayout.LayoutParams paramsaccount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsaccount.gravity = Gravity.CENTER;
		paramsaccount .topMargin= Constant.GetHeight(90, height);
		Account .setLayoutParams(paramsaccount);
		
	}
	/**
	 * Done handler: validates the lengths, starts a send round, and stores the five numbers.
	 */
	private android.view.View.OnClickListener Finish = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// If any field is longer than 20 characters, only the notice is shown; nothing is
			// sent, started or saved. A field of exactly 20 characters passes.
			if (editText1.getText().toString().length()>20||
					editText2.getText().toString().length()>20||
					editText3.getText().toString().length()>20||
					editText4.getText().toString().length()>20||editText5.getText().toString().length()>20) {
				Toast.makeText(StoreNumber.this,resources.getString(R.string.notice) , Toast.LENGTH_SHORT).show();
			}
			else {
			// Each press starts a new round: both lists are sent again and two new replies are
			// awaited.
			index = 0;
			count = 0;
			// Cancelling the previous round's timer prevents two timers from sending texts from
			// the same array.
			if (timer != null) {
				timer.cancel();
			}
			// getmessage must run before the timer starts, because the first tick comes at delay 0
			// and reads array at once.
			getmessage();
			Process();
			timer = new Timer();
			// The first tick fires at once and then every 30000 ms, so the call list goes out
			// immediately and the SMS list 30 s later. Later ticks find index at array.size() and
			// send nothing, but the timer keeps running until the next press or onDestroy.
			timer.schedule(new TimerTask() {      
	            public void run() {      
	                Message message = new Message();      
	                message.what = 66;      
	                handler.sendMessage(message);		     
	            }      
	        }, 0, 30000);
			// Stored under "number1".."number5", the same keys RestoreChecks reads back when the
			// screen is opened.
			bhelp.UPDATE("number1", editText1.getText().toString(), EscapeQuotes(accountName()));
			bhelp.UPDATE("number2", editText2.getText().toString(), EscapeQuotes(accountName()));
			bhelp.UPDATE("number3", editText3.getText().toString(), EscapeQuotes(accountName()));
			bhelp.UPDATE("number4", editText4.getText().toString(), EscapeQuotes(accountName()));
			bhelp.UPDATE("number5", editText5.getText().toString(), EscapeQuotes(accountName()));
				
			}
		}
	};
	@SuppressLint("HandlerLeak")
	class MessageHandler extends Handler {		
		public MessageHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SmsManager smsManager = SmsManager.getDefault();
		    // The host number is read from DBhelp on each message, so a change saved elsewhere
		    // applies to the next text sent.
		    String phonenumber = bhelp.get("host_number",EscapeQuotes(accountName())) ;
		    if (index < array.size()) {
		    	// Only the timer's 66 sends and advances index; the receiver's 10 leaves it.
		    	if (msg.what == 66) {
			    	  // No sent or delivery intents are given, so the screen gets no report of
			    	  // whether the text left or arrived.
			    	  smsManager.sendTextMessage(phonenumber, null, array.get(index), null, null);
			    	  index++;
				}
			}
		 	// Dialog is checked separately from the send branch, so a 10 arriving while texts are
		 	// still queued still opens the dialog.
		 	if (msg.what == 10) {
		 		Dialog();
			}
		}
	}
	/**
	 * Shows a cancelable spinner and starts a thread that waits 60000 ms before checking whether
	 * the round got its answer.
	 */
	public void Process()  {
		myprogress = new ProgressDialog(this);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress.setMessage(resources.getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);
		myprogress.show();
		// The thread keeps this press's own dialog, so it checks that dialog even if a later press
		// has replaced myprogress.
		final ProgressDialog progress = myprogress;
	 	new Thread(){
	 		public void run() {
				try {
					sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// If this spinner is still up after 60000 ms, the activity closes. The spinner is
				// gone by then if the second reply arrived or the user cancelled it.
				if (progress.isShowing()) {
					finish();
					progress.dismiss();
				}
			};
		}.start();
	}
	
	/**
	 * Turns the saved box flags into the two outgoing texts and records each flag in DBhelp as "1"
	 * or "" under ISNUMn or ISMESn, the values RestoreChecks reads when the screen is next opened.
	 */
	public void getmessage() {
		// A new list each time, so a repeated press never adds a third or fourth text to the
		// round.
		array = new ArrayList<String>();
		string1 = string11 = string2 = string22 = string3 = string33 = string4 = string44 = string5 = string55 = "";
		preferences = getSharedPreferences("storenumber", MODE_PRIVATE);
		// A flag never written reads as "", which like "0" counts as unchecked below.
		String check11 = preferences.getString("check11", "");
		String check12 = preferences.getString("check12", "");
		String check21 = preferences.getString("check21", "");
		String check22 = preferences.getString("check22", "");
		String check31 = preferences.getString("check31", "");
		String check32 = preferences.getString("check32", "");
		String check41 = preferences.getString("check41", "");
		String check42 = preferences.getString("check42", "");
		String check51 = preferences.getString("check51", "");
		String check52 = preferences.getString("check52", "");
		//号码1
		if (check11.equals("1")) {
			bhelp.UPDATE(Constants.ISNUM1,"1", EscapeQuotes(accountName()));
			// string1..string55 are cleared above, so only the boxes checked now contribute.
			string1 = editText1.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISNUM1,"", EscapeQuotes(accountName()));
		}
		if (check12.equals("1")) {
			bhelp.UPDATE(Constants.ISMES1, "1", EscapeQuotes(accountName()));
			string11 = editText1.getText().toString(); 
		}else {
			bhelp.UPDATE(Constants.ISMES1, "", EscapeQuotes(accountName()));
		}
		
		//号码2
		if (check21.equals("1")) {
			bhelp.UPDATE(Constants.ISNUM2, "1", EscapeQuotes(accountName()));
			string2 = editText2.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISNUM2, "",EscapeQuotes(accountName()));
		}
		if (check22.equals("1")) {
			bhelp.UPDATE(Constants.ISMES2, "1", EscapeQuotes(accountName()));
			string22 = editText2.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISMES2, "", EscapeQuotes(accountName()));
		}
		
		//号码3
		if (check31.equals("1")) {
			bhelp.UPDATE(Constants.ISNUM3,"1", EscapeQuotes(accountName()));
			string3 = editText3.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISNUM3, "",EscapeQuotes(accountName()));
		}
		if (check32.equals("1")) {
			bhelp.UPDATE(Constants.ISMES3, "1", EscapeQuotes(accountName()));
			string33 = editText3.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISMES3, "", EscapeQuotes(accountName()));
		}
		//号码4
		if (check41.equals("1")) {
			bhelp.UPDATE(Constants.ISNUM4,"1", EscapeQuotes(accountName()));
			string4 = editText4.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISNUM4, "", EscapeQuotes(accountName()));
		}
		if (check42.equals("1")) {
			bhelp.UPDATE(Constants.ISMES4, "1", EscapeQuotes(accountName()));
			string44 = editText4.getText().toString();
		}else {
			bhelp.UPDATE(Constants.ISMES4, "", EscapeQuotes(accountName()));
		}
		//号码5
		if (check51.equals("1")) {
			bhelp.UPDATE(Constants.ISNUM5,"1", EscapeQuotes(accountName()));
			string5 = editText5.getText().toString();
		}
		else {
			bhelp.UPDATE(Constants.ISNUM5,"", EscapeQuotes(accountName()));
		}
		if (check52.equals("1")) {
			bhelp.UPDATE(Constants.ISMES5, "1", EscapeQuotes(accountName()));
			string55 = editText5.getText().toString();
		}
		else {
			bhelp.UPDATE(Constants.ISMES5, "", EscapeQuotes(accountName()));
		}
		// The "language" value chooses the call-list heading; "55" picks the "VOZ: " form and any
		// other value picks "TEL: ".
		String Lan = bhelp.get("language",EscapeQuotes(accountName())) ;
		//短信
		String sendtextSMS ="SMS: " + "\r\n" + "1." + string11 +
				" \r\n" +"2." + string22 + " \r\n" +"3." + string33  + " \r\n" +"4." + string44 + 
				" \r\n" +"5." + string55  ;
		
		String sendtextTEL;
		if (Lan.equals("55")) {
			sendtextTEL = "VOZ: " + "\r\n" + "1." + string1 +
					" \r\n" +"2." + string2 + " \r\n" +"3." + string3  + " \r\n" +"4." + string4 + 
					" \r\n" +"5." + string5  ;
		}else {
			sendtextTEL = "TEL: " + "\r\n" + "1." + string1 +
					" \r\n" +"2." + string2 + " \r\n" +"3." + string3  + " \r\n" +"4." + string4 + 
					" \r\n" +"5." + string5  ;
		}
		

		// The call list goes first, so the timer's immediate first tick sends it and the SMS list
		// follows 30 s later.
		array.add(sendtextTEL);
		array.add(sendtextSMS);
	}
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
	 * Builds the reply dialog from dialog_1 and puts receivedMessage into its text view after
	 * showing it; OK closes the whole screen.
	 */
	public void Dialog() {
		 LayoutInflater inflater = getLayoutInflater();
		 View layout = inflater.inflate(R.layout.dialog_1, (ViewGroup) findViewById(R.id.dialog_1));
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setView(layout).setPositiveButton(resources.getString(R.string.ok),
				 new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
		 TextView textView = (TextView)layout.findViewById(R.id.diaview);
		 textView.setText(receivedMessage);
	}
	
	/**
	 * Listens for incoming SMS and counts only those whose sender contains the account's host
	 * number.
	 */
	class SmsReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				// One broadcast can carry several parts of a long message, so every part is
				// decoded and the bodies are joined in order.
				Object[] pdus = (Object[]) intent.getExtras().get("pdus");
				SmsMessage[]  message = new SmsMessage[pdus.length];
				StringBuilder sb = new StringBuilder();
				String fromaddress = null;
				for (int i=0;i<pdus.length;i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					sb.append(message[i].getDisplayMessageBody());
					// The sender is taken from the last part; all parts of one message come from
					// the same address.
					fromaddress = message[i].getDisplayOriginatingAddress();
				}
				receivedMessage = sb.toString();
				String hostnumber = bhelp.get("host_number", EscapeQuotes(accountName()));
				// Substring match, so a stored host number of 5551234 also matches a sender shown
				// as +15551234.
				if (fromaddress.indexOf(hostnumber, 0) >= 0) {
					count++;
					// Only the second matching SMS since Finish was last pressed shows the reply
					// dialog and removes the spinner; the third and later messages do nothing.
					if (count == 2) {
						// The handler turns this into a Dialog call on its looper's thread, since
						// the dialog is built from there and not inside the receiver.
						Message mess = new Message();     
		                mess.what = 10;      
		                handler.sendMessage(mess);
						if (myprogress != null) {
							// Dismissing the spinner here makes Process's 60-second check find it
							// gone, so the screen stays open for the reply dialog.
							myprogress.dismiss();
						}
					}
				}
			}
		}
	}
	@Override
	protected void onStart() {
		// Registered on each start and removed on each stop, so replies that arrive while the
		// screen is not visible are neither counted nor shown.
		smsReceiver = new SmsReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
		super.onStart();
	}
	@Override
	protected void onStop() {
		// Pairs with the registration in onStart; every start creates a new receiver, which this
		// call removes.
		unregisterReceiver(smsReceiver);
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Lists not yet sent are dropped with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Doubles each single quote, the SQL way to write a quote inside a quoted literal; for example
	 * ab'c becomes ab''c. Every DBhelp call in this class passes the account name through it.
	 */
	public String EscapeQuotes(String value) {
		return value.replace("'", "''");	
		}
}
