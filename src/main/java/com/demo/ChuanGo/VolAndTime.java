/*
 * Lets the user pick a siren volume (Mute, Low or High) and a ringing time (1 to 9 minutes) on two
 * wheels, then texts those settings to a host phone number and waits for its reply. Starting
 * values and the host number, language code and settings are read from DBhelp, keyed by the
 * escaped account name from shared preferences. On Done, the stored language code picks the path.
 * Most codes build one SMS that is sent at once. Codes 7 and 33 build two texts in getmessage,
 * which a Timer hands to MessageHandler 30 s apart. SmsReceiver counts replies from the host and
 * posts what 10 to the handler, which shows the reply in a dialog. The fields index, count, timer,
 * array, myprogress and receivedMessage are shared by the click handler, the handler and the
 * receiver, all on the UI thread.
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
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VolAndTime extends Activity{
	WheelView MinuteWheel,VolumeWheel ;
	/**
	 * receivedMessage holds the joined body of the last SMS received, which Dialog displays;
	 * phonenumber is re-read from the database before every send.
	 */
	String receivedMessage,timetext,voltext,phonenumber;
     /**
      * Set only for language codes 7 and 33, and cancelled after the second send, on the next Done
      * press, and in onDestroy.
      */
     Timer timer;   	
	LinearLayout Text_bg1,Text_bg2,WheelViewBg;
	RelativeLayout TopBgLayout;
	Resources resources;
	Button cancel,done;
	TextView VolumeText,TimeText,Account,textView,textView2;
	SharedPreferences sp;
	SmsReceiver  smsReceiver;
	/**
	 * The spinner most recently shown; the receiver dismisses it when a reply arrives.
	 */
	ProgressDialog  myprogress;
    MessageHandler  handler;
	/**
	 * Filled by getmessage with the volume text at index 0 and the time text at index 1.
	 */
	ArrayList<String>array;
    DBhelp bhelp ;
	boolean timeChanged = false;
	/**
	 * True while a wheel is being dragged, so the change listener skips label updates until
	 * onScrollingFinished does one update.
	 */
	private boolean timeScrolled = false;
	/**
	 * index counts the timed sends in the current round and count counts host replies since Done
	 * was last pressed.
	 */
	int index=0 ,count=0;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.volandtime);
        resources =getResources();
        // inits must run first, because LoadLayout and the code below use the views it looks up.
        inits();
        LoadLayout();
         bhelp = new DBhelp(this);
         // Both settings are stored per account; the volume is stored as a label and the time as a
         // digit string.
         String vol =bhelp.get(Constants.VOLUME,EscapeQuotes(accountName()));
         String time = bhelp.get(Constants.RINGTIME,EscapeQuotes(accountName()));
         if (vol == null || vol.equals(""))
		{
			VolumeText.setText(resources.getString(R.string.Low));
			VolumeWheel.setCurrentItem(2);
		}
         else
         {
 			// The stored volume is a label string. VolumeIndex turns it into a wheel index and
 			// VolumeLabel back into the label, so a stored label matching no current label shows as
 			// index 0, Mute.
 			VolumeText.setText(VolumeLabel(VolumeIndex(vol)));
 			VolumeWheel.setCurrentItem(VolumeIndex(vol));
         }
         if (time == null || time.equals(""))
		{
			// Item 4 on the minute wheel is 5 minutes, since item i shows i+1.
			TimeText.setText("5"+"  "+resources.getString(R.string.Minutes));
			MinuteWheel.setCurrentItem(4);
		}
         else
         {
 			TimeText.setText(time+resources.getString(R.string.Minutes));
 			// The stored time is the digits saved by Done, so "7" selects item 6; an empty value
 			// takes the branch above.
 			int i = Integer.parseInt(time);
 			MinuteWheel.setCurrentItem(i-1);
        }
         Listen();
         // The handler is bound to this thread's looper, so messages posted from the Timer thread
         // run handleMessage on the UI thread, where views may be touched.
         Looper looper = Looper.myLooper();
         handler =new MessageHandler(looper);
	}
	public String accountName()
	{
		// Missing name yields an empty string, which is then passed through EscapeQuotes() like any
		// other name.
		sp = getSharedPreferences("filename", MODE_PRIVATE);
		return sp.getString("name", "");
	}
	public void inits(){
		 textView = (TextView)findViewById(R.id.tv1);
		 textView2 = (TextView)findViewById(R.id.tv2);
		 VolumeText = (TextView)findViewById(R.id.textview);
		 TimeText = (TextView)findViewById(R.id.textview1); 
		 cancel = (Button)findViewById(R.id.cancel);
		 done = (Button)findViewById(R.id.done);
		 Text_bg1 = (LinearLayout)findViewById(R.id.text_bgs_1);
		 Text_bg2 = (LinearLayout)findViewById(R.id.text_bgs_2);
		 WheelViewBg = (LinearLayout)findViewById(R.id.wheelviewbg);
		 Account = (TextView)findViewById(R.id.account);
		 TopBgLayout= (RelativeLayout)findViewById(R.id.topbg);
        MinuteWheel=(WheelView)findViewById(R.id.min);
        VolumeWheel=(WheelView)findViewById(R.id.vol);

	         // Item i of this wheel shows i+1 minutes, 1 to 9; the volume wheel items 0 to 2 line
	         // up with the indices VolumeLabel and VolumeIndex use.
	         MinuteWheel.setAdapter(new NumericWheelAdapter(1,9));
	         MinuteWheel.setLabel(resources.getString(R.string.Minutes));
             String vol[] = new String[]{resources.getString(R.string.Mute),resources.getString(R.string.Low),resources.getString(R.string.High)};
	         VolumeWheel.setAdapter(new ArrayWheelAdapter<String>(vol));
	         // Each wheel shows five rows at a time.
	         MinuteWheel.setVisibleItems(5);
	         VolumeWheel.setVisibleItems(5);
    	  // One listener serves both wheels and rewrites both labels from the current positions,
    	  // whichever wheel moved.
    	  OnWheelChangedListener wheelListener =new OnWheelChangedListener(){
              public void onChanged(WheelView wheel,int oldValue,int newValue){
        		  if (!timeScrolled) {
                      timeChanged = true;
                      VolumeText.setText(VolumeLabel(VolumeWheel.getCurrentItem()));
                      // The + operators run left to right, so item 4 gives 4+1 = 5 before the
                      // string joins, giving "5  " followed by the Minutes label.
                      TimeText.setText(MinuteWheel.getCurrentItem()+1+"  "+resources.getString(R.string.Minutes));
                      timeChanged = false;
                  }
            }
            };
            VolumeWheel.addChangingListener(wheelListener);
             MinuteWheel.addChangingListener(wheelListener);
       
         // onScrollingFinished refreshes the labels once, after any updates skipped during the
         // drag.
         OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
             public void onScrollingStarted(WheelView wheel) {
                 timeScrolled = true;
             }
             public void onScrollingFinished(WheelView wheel) {
                 timeScrolled = false;
                 timeChanged = true;
                 VolumeText.setText(VolumeLabel(VolumeWheel.getCurrentItem()));
                 TimeText.setText(MinuteWheel.getCurrentItem()+1+"  "+resources.getString(R.string.Minutes));
                 timeChanged = false;
             }
         };
 		MinuteWheel.addScrollingListener(scrollListener);
 		VolumeWheel.addScrollingListener(scrollListener);
	}
	public void Listen(){
		cancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
			finish();				
			}			
		});
		done.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
		 		 // The volume is taken as its on-screen label and turned into an index only when
		 		 // the text is built.
		 		 String savevol = VolumeText.getText().toString();
		 		 // Keeps only the digits of the label, so "5  " plus the Minutes label gives "5";
		 		 // this depends on that label holding no digits.
		 		 String time = TimeText.getText().toString().replaceAll("[^0-9]","");
			     	   // Each press starts a new round of sends and replies.
			     	   index=0;
			     	   count=0;
			     	   // Stops any timer left from an earlier press, so two rounds never post at
			     	   // once.
			     	   if(timer!=null)
			     	   {
			     		   timer.cancel();
			     	   }
			     	   // Must run before the timer's first tick at 0 s, because the handler reads
			     	   // array.
			     	   getmessage();
			     	    SmsManager manage =SmsManager.getDefault();
			    		phonenumber = bhelp.get("host_number",EscapeQuotes(accountName()));
			    		String smsText=null;
			    		 boolean flag=false;
			    		// The stored language code picks the message text; flag stays false for
			    		// codes whose text is sent here as one SMS.
			    		String Lan = bhelp.get("language", EscapeQuotes(accountName()));
				    	if(Lan.equals("86"))
				    	{
				    		 // Each single-message text carries the volume index (0 to 2) and the
				    		 // time digits on separate lines; for example, Low with 5 minutes puts
				    		 // "1" and then "5" after the two captions.
				    		 smsText="\u8b66\u53f7\u97f3\u91cf(0 \u9759\u97f3, 1 \u4f4e, 2 \u9ad8):\r\n"+VolumeIndex(savevol)+"\r\n\u8b66\u53f7\u9e23\u54cd\u65f6\u95f4(1-9\u5206\u949f):\r\n"+time;	 
				    		 flag= false;
				    	}
				    	else  if(Lan.equals("1"))
				    	{
				    		  smsText ="Siren volume(0 Mute, 1 Low, 2 High): \r\n"+VolumeIndex(savevol)+"\r\nSiren ringing time(1-9min): \r\n"+time;
				    		   System.out.println("vol===000"+VolumeIndex(savevol));
				    		   flag = false;
				    	}	
				    	else  if(Lan.equals("31"))
				    	{
				    		 smsText="Volume sirene(0 gedempt, 1 laag, 2 hoog): \r\n"+VolumeIndex(savevol)+"\r\nBeltijd sirene(1-9min): \r\n"+time;
				    		 flag =false;
				    	}	
				    	else  if(Lan.equals("39"))
				    	{
				    		 smsText = "Volume sirena(0 Disattivato, 1 Basso, 2 Alto): \r\n"+VolumeIndex(savevol)+"\r\nDurata suono sirena(1-9min): \r\n"+time;
				    		 flag =false;
				    	}		    	
				    	else  if(Lan.equals("34"))
				    	{
				    		 smsText="Volumen sirena(0Silencio,1Bajo,2Alto)\uff1a\r\n"+VolumeIndex(savevol)+"\r\nDuraci\u00f3n sirena(1-9min)\uff1a\r\n"+time;
				    		 flag =false;
				    	}
				    	else  if(Lan.equals("55"))
				    	{
				    		 smsText="Volume da sirene (0 Mudo, 1 Baixo, 2 Alto): \r\n"+VolumeIndex(savevol)+"\r\nTempo (1-9min):\r\n"+time;
				    		 flag =false;
				    	}	
				    	  else  if(Lan.equals("7"))
			             {	 					    
							    // Process shows a spinner for up to 60 s. The timer posts what 7
							    // at once and every 30 s, and MessageHandler sends one text per
							    // post.
							    Process();
							    VolAndTime.this.timer = new Timer();
							 	 timer.schedule(new TimerTask() {
									public void run() {
							 		 Message message =new Message();
							 		 message.what =7;
							 	     handler.sendMessage(message);
								}}, 0, 30*1000);	
							 	 // true skips the single-send block below, because the handler
							 	 // sends the texts and saves the values.
							 	 flag=true;
			             }
				    	  else  if(Lan.equals("33"))
			             {	
				    		    Process();
				    			VolAndTime.this.timer= new Timer();
							 	 timer.schedule(new TimerTask() {
									public void run() {
							 		 Message message =new Message();
							 		 message.what =33;
							 		 handler.sendMessage(message);
								}}, 0, 30*1000);
				    			flag=true;
			             }	
				    	else  if(Lan.equals("49"))
				    	{
				    		 smsText="Alarmlautst\u00e4rke(0 stumm, 1leise, 2 laut):\r\n"+VolumeIndex(savevol)+"\r\nAlarmdauer(1-9min)\uff1a\r\n"+time;
				    		 flag =false;
				    	}	
				    	
	
	                	// Single-message path: send, save both settings, and then wait for a reply
	                	// under a spinner.
	                	if(flag == false)
				 	   {
	                		// No sent or delivery intents are passed, so success is only seen
	                		// through the host's reply SMS.
	                		manage.sendTextMessage(phonenumber, null, smsText, null, null);
				    		// Saves the digits and the volume label, which is what onCreate reads
				    		// back through parseInt and VolumeIndex.
				    		bhelp.UPDATE(Constants.RINGTIME,time,EscapeQuotes(accountName()));
					    	bhelp.UPDATE(Constants.VOLUME,savevol,EscapeQuotes(accountName()));
					        myprogress = new ProgressDialog(VolAndTime.this);
					        myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					        myprogress.setMessage(resources.getString(R.string.wait));
					        myprogress.setIndeterminate(false);
					        myprogress.setCancelable(true);
				    	    myprogress.show();	
				    	    // A final local copy lets the thread check this spinner even if a
				    	    // later press replaces myprogress.
				    	    final ProgressDialog progress = myprogress;
				    	    // After 30 s, if no reply has dismissed the spinner, it is dismissed
				    	    // and the screen closes; if a reply came in, isShowing is false and
				    	    // the screen stays open for the dialog.
				    	    new Thread(){
						        public void run()
						        {
						            try
						             {
						                sleep(1000*30);
						             } 
						               catch (InterruptedException e) 
						             {
						               e.printStackTrace();
						            }
						            if(progress.isShowing())
						            { 
						            	progress.dismiss();
						            	 finish();  
						        	}
						      }
						    }.start();
				 	   }			    	    
			}

			
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back closes the screen; false is returned for every key, so the event is not marked as
		  // consumed.
		  switch(keyCode){
		  case KeyEvent.KEYCODE_BACK:
			  finish();
			  break;
		  }
		  return false;
	}
	public void  LoadLayout(){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width =  displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
        // Sizes come from Constant.GetWidth and GetHeight, given a base value and the screen width
        // or height.
        RelativeLayout.LayoutParams Paramscancel =new RelativeLayout.LayoutParams(Constant.GetWidth(180, width), Constant.GetHeight(74, height));
        Paramscancel.addRule(RelativeLayout.CENTER_VERTICAL);
        // The horizontal margins are also computed with the height-based helper.
        Paramscancel.leftMargin =Constant.GetHeight(15, height);
        cancel.setLayoutParams(Paramscancel);

        RelativeLayout.LayoutParams Paramsdone =new RelativeLayout.LayoutParams(Constant.GetWidth(180, width), Constant.GetHeight(74, height));
        // The second argument of this addRule is the anchor value, and CENTER_VERTICAL is then
        // added as its own rule.
        Paramsdone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
        Paramsdone.addRule(RelativeLayout.CENTER_VERTICAL);
        Paramsdone.rightMargin =Constant.GetHeight(15, height);
        done.setLayoutParams(Paramsdone);
        LinearLayout.LayoutParams  ParamsTopBgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,Constant.GetHeight(104, height));
        TopBgLayout.setLayoutParams(ParamsTopBgLayout);
        LinearLayout.LayoutParams Paramsaccount =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Paramsaccount.gravity =Gravity.CENTER;
        Paramsaccount.topMargin =Constant.GetHeight(90, height);
        Account.setLayoutParams(Paramsaccount);
        LinearLayout.LayoutParams  ParamsText_bg1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,Constant.GetHeight(91, height));
        Text_bg1.setLayoutParams(ParamsText_bg1); 
        LinearLayout.LayoutParams  ParamsText_bg2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,Constant.GetHeight(184, height));
        Text_bg2.setLayoutParams(ParamsText_bg2); 
        LinearLayout.LayoutParams  ParamsWheelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,Constant.GetHeight(550, height));
        ParamsWheelView.gravity =Gravity.CENTER;
        WheelViewBg.setLayoutParams(ParamsWheelView);        
        // Each wheel is 40% of the screen width, rounded half up; for example, 720 px gives
        // (int)(288 + 0.5) = 288. Both wheels share this one params object.
        LinearLayout.LayoutParams  ParamsLayout = new LinearLayout.LayoutParams((int)(0.4f*width +0.5f),LinearLayout.LayoutParams.WRAP_CONTENT);
        MinuteWheel.setLayoutParams(ParamsLayout);
        VolumeWheel.setLayoutParams(ParamsLayout);
	}

	/**
	 * Maps a wheel index to its label: 0 to Mute, 1 to Low, 2 to High; any other id returns null.
	 */
	public String VolumeLabel(int id)
	{
		String str = null;
        if(id==0)
        {
        	str = resources.getString(R.string.Mute);
		}
		if(id==1)
		{
			str = resources.getString(R.string.Low);
		}
		if(id==2)
		{
			str = resources.getString(R.string.High);
		}
		return str;
	}
	/**
	 * Matches the string against the current resource labels; a string that matches none returns
	 * 0. vol must not be null.
	 */
	public int VolumeIndex(String vol)
	{
		int index =0;
		if(vol.equals(resources.getString(R.string.Mute)))
		{
			index=0;
		}
		if(vol.equals(resources.getString(R.string.Low)))
		{
			index=1;
		}
		if(vol.equals(resources.getString(R.string.High)))
		{
			index=2;
		}
		return index;
	}
	 /**
	  * what 7 and 33 drive the timed sends; what 10 comes from SmsReceiver and opens the reply
	  * dialog.
	  */
	 class MessageHandler extends Handler {
	        public MessageHandler(Looper looper) {
	            super(looper);
	        }
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
               SmsManager manage =SmsManager.getDefault();
	    		// The host number is re-read on every message, so a change in the database applies
	    		// to the next send.
	    		phonenumber = bhelp.get("host_number",EscapeQuotes(accountName()));
                
	    		// The index field counts the two timer-driven messages for language codes 7 and
	    		// 33: 0 sends array[0] (volume), 1 sends array[1] (time), cancels the timer and
	    		// saves both values. Because the timer fires at 0 s and every 30 s, the second
	    		// message goes out 30 s after the first. The receiver's 10 leaves index as it is.
	    		if ((msg.what == 7 || msg.what == 33) && index < 2) {
                	 if(msg.what == 7) 
                	{
        		 	manage.sendTextMessage(phonenumber, null, array.get(index), null, null);
                	}
                	 if(msg.what == 33) 
	                {
	        		 	manage.sendTextMessage(phonenumber, null, array.get(index), null, null);
	                } 
			       if(index ==1)
		            {
		            	// Cancelling here stops a third tick, and the values are saved only after
		            	// both texts have gone out.
		            	timer.cancel();
		            	 String savevol = VolumeText.getText().toString();
			    		 String time = TimeText.getText().toString().replaceAll("[^0-9]","");
                         bhelp.UPDATE(Constants.RINGTIME,time,EscapeQuotes(accountName()));
                         bhelp.UPDATE(Constants.VOLUME,savevol,EscapeQuotes(accountName()));
			            }             
			            index++;
                }
	            // Checked separately, so a what 10 message is handled whatever the value of index.
	            if(msg.what== 10)
	            {
              	Dialog();      	
	            }
	        }
	    }
    /**
     * Builds the two texts only for language codes 7 and 33; for any other code, array is left
     * empty.
     */
    public void getmessage()
    {
	   array =new ArrayList<String>();
	   // The volume is sent as its index; for example, High appends 2 to the volume text.
	   int vol  = VolumeIndex(VolumeText.getText().toString());
	   // The same digit-stripping as in Done, so both paths send the same time value.
	   String time = TimeText.getText().toString().replaceAll("[^0-9]","");
	    String STR = bhelp.get("language", EscapeQuotes(accountName()));
		if(STR.equals("7"))
		{
  	        array.add(MESSAGE.CAlarmVolSMS_ru + vol);	
  	        array.add(MESSAGE.CAlarmRingingTimeSMS_ru + time);
	    }
		if(STR.equals("33"))
		{
  	        array.add(MESSAGE.CAlarmVolSMS_fr + vol);	
  	        array.add(MESSAGE.CAlarmRingingTimeSMS_fr + time);
	    }
		  
    }
/**
 * Shows a spinner and starts a thread that waits 60 s, long enough for both timed sends 30 s
 * apart, before closing the screen if no reply has dismissed the spinner.
 */
public void Process()
{    
     myprogress = new ProgressDialog(this);
     myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     myprogress.setMessage(resources.getString(R.string.wait));
     myprogress.setIndeterminate(false);
     myprogress.setCancelable(true);
     myprogress.show();
     // A final local copy lets the thread keep a reference to this spinner after myprogress is
     // reassigned.
     final ProgressDialog progress = myprogress;
     new Thread(){
     public void run()
     {
                    try
                     {
                        sleep(30*2*1000);
                     } 
                       catch (InterruptedException e) 
                     {
                       e.printStackTrace();
                    }
                    if(progress != null)
                    {
                        if(progress.isShowing())
                        { 
                        	progress.dismiss();
                        	 finish();
                    	}
                    }
              }
                }.start();
	                                                                                                                                            }
	/**
	 * Shows the host's reply in a dialog; pressing OK closes the screen after a 1 s pause on a
	 * background thread.
	 */
	public void Dialog(){
		 LayoutInflater factory = this.getLayoutInflater();
		 final View textEntryView = factory.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		 AlertDialog dialog = new AlertDialog.Builder(this)
		                     .setView(textEntryView)
		                     .setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener(){
			                         public void onClick(DialogInterface dialog, int whichButton){
			            	 new Thread(){
			            	        public void run()
			            	        {
			            	            try
			            	             {
			            	                sleep(1000);
			            	             } 
			            	               catch (InterruptedException e) 
			            	             {
			            	               e.printStackTrace();
			            	            }
			            	        finish();
			            	      }
			            	    }.start();
			                         }})
		                     .show();
		// The text view belongs to the inflated layout, so it can be filled after show(); the text
		// is receivedMessage as set by the last broadcast.
		TextView textView =(TextView)textEntryView.findViewById(R.id.diaview);
		textView.setText(receivedMessage);
	}
	
    /**
     * The receiver is registered in onStart and unregistered in onStop, so replies are only
     * handled while the screen is visible; each start creates a new receiver instance.
     */
    protected void onStart() {
        this.smsReceiver = new SmsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver,filter);
            super.onStart();       
        }
        
   protected void onStop() {
 	   this.unregisterReceiver(smsReceiver);
 	  super.onStop();
         }
   protected void onDestroy() {
	   // A message not yet sent is dropped with the screen.
	   if(timer!=null)
	   {
		   timer.cancel();
	   }
	   super.onDestroy();
   }
      /**
       * Counts replies from the host and triggers the dialog once enough have arrived for the
       * current language code.
       */
      class SmsReceiver extends BroadcastReceiver{
    	 	@Override
    		public void onReceive(Context context, Intent intent) {
         		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
 		        {
        	  	// One SMS can arrive as several PDUs; their bodies are appended in order to
        	  	// rebuild the whole message, and the sender is taken from the last part.
        	  	Object[] objects=(Object[])intent.getExtras().get("pdus");	 
            	 SmsMessage[] messages=new SmsMessage[objects.length];
            	 StringBuilder sBuilder =new StringBuilder();
            	 String sender =null;
                 for(int i=0;i<objects.length;i++)
            	 {   		
            	    	 messages[i] =SmsMessage.createFromPdu((byte[])objects[i]);        	
            	    	 sBuilder.append(messages[i].getDisplayMessageBody());
            	    	 sender =messages[i].getDisplayOriginatingAddress();
            	 }
              receivedMessage = sBuilder.toString();
              // The language code is read again here to decide how many replies to wait for.
              String strs = bhelp.get("language", EscapeQuotes(accountName()));
              System.out.println("str======="+strs);
               // only replies from the configured host number are handled
               String hostNumber = bhelp.get("host_number", EscapeQuotes(accountName()));
               if(hostNumber != null && hostNumber.trim().length() > 0 && sender != null
                       && PhoneNumberUtils.compare(sender, hostNumber))
               {
            	   // count is reset to 0 on each Done press, so it counts the host replies in the
            	   // current round only.
            	   count++;
            	   // Single-message codes show the dialog on every host reply.
            	   if(strs.equals("1")||strs.equals("86")||strs.equals("49")||strs.equals("39")||strs.equals("31")||strs.equals("34")||strs.equals("55"))
                   {
                   	 Message mess =new Message();
			    		  mess.what=10;
			    		  handler.sendMessage(mess);
				    	  // Dismissing the spinner makes the waiting thread's isShowing check
				    	  // fail, so the screen stays open for the dialog.
				    	  if(myprogress !=null)
				    	  myprogress.dismiss();
                   }
            	   if(strs.equals("7")||strs.equals("33")){
 				    	   System.out.println("count========"+count);
				    	 // For language codes 7 and 33 two messages are sent, so the reply dialog
				    	 // waits for the second reply from the host since Done was last pressed.
				    	 if(count ==2)
				    	   {
				    		  Message mess =new Message();
				    		  mess.what=10;
				    		  handler.sendMessage(mess);
					    	  if(myprogress !=null)
					    	    myprogress.dismiss();
				    	   }
            	   }
               }
    		        }
    		}
     	}
      // escapes single quotes for use in SQL string literals
      public String EscapeQuotes(String str)
      {
     	 // Each single quote is doubled; for example, O'Neil becomes O''Neil.
     	 return str.replace("'", "''");
      }
}
