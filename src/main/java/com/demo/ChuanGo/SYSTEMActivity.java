/*
 * Runs a three-page swipeable settings screen for one account. The first page holds mode tiles,
 * and the other two hold menu buttons that each open another activity, passing the same "account"
 * extra. onCreate inflates the pages, looks up their views, sizes them from the screen metrics,
 * wires touch listeners and stores a per-account language code in DBhelp. That code later picks
 * which built-in zone-name list LoadData uses when the database holds no zone names. Deleting RFID
 * sends an SMS to the stored host number and shows a spinner; SmsReceiver watches for the host's
 * reply, closes the spinner and hands off to MessageHandler, which shows the reply text in a
 * dialog.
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
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The pager, page views and every looked-up widget live in fields, so the listeners, the adapter
 * and the receiver all share one set of views built once in onCreate.
 */
public class SYSTEMActivity extends Activity
{
	LayoutInflater inflater;                       //动态布局
	private ViewPager viewPager;                   // viewpager对象
	/**
	 * Holds the three page roots in swipe order. The adapter serves pages from this list by index,
	 * and the dot indicators are created to match its length.
	 */
	private ArrayList<View> pageViews;             // 用来作控件的缓存
	private ImageView imageView;
	/**
	 * One indicator dot per page, created in onCreate; onPageSelected switches the dot at the
	 * selected index to point_b.
	 */
	private ImageView[] imageViews;
	/**
	 * main is the content root passed to setContentView; group is the container inside it that
	 * receives the dots.
	 */
	private ViewGroup main, group;
	private View layout1,layout2,layout3;
	
	
	RelativeLayout TopBgLayout;                    //顶部标题布局
	Button Back;                                   //返回按钮

	LinearLayout ArmLayout;                        //四个页面主框
	LinearLayout DisArmLayout;
	LinearLayout AtHomeLayout;
	LinearLayout VoiceLayout;
	LinearLayout MonitorLayout;
	TextView TextArm;                              //不同模式下显示的名字
	TextView TextDisArm;
	TextView TextAtHome;
	TextView TextVoice;
	TextView TextMonitor;
	ImageView Arm;                                 //不同模式下显示的图标
	ImageView DisArm;
	ImageView AtHome;
	ImageView Voice;
	ImageView Monitor;
	TextView MainText1,MainText2,MainText3,MainText4;
	ImageView MainIcon1,MainIcon2,MainIcon3,MainIcon4;
	
	SmsReceiver smsReceiver;                           //接收短信
	ProgressDialog myprogress;                     //进度条
	Button SettingQuery;                           //查询设置
	Button Rfidnum,DeleteRfid;                     //Rfid管理和删除Rfid
	Button  callandmessage;                        //报警电话和短信通知管理
	Button language;                               //设置语言
	Button delay;                                  //延时报警
	Button onecard;                                //一键通管理
	Button username;                               //刷卡用户
	Button changezone;                             //防区名称
	Button volandtime;                             //音量和时间
	Button password;                               //用户密码
	Button alonedelay;                             //独立延时管理
	/**
	 * Indexes 0 to 4 come from layout2 and 5 to 10 from layout3, matching showTextView by index.
	 * LayoutParams walks all 11 slots, so every slot must be filled before it runs.
	 */
	ImageView Icons[]=new ImageView[11];           //箭头图片
	TextView showTextView[]=new TextView[11];      //显示名称
	DBhelp bhelp;                                  //数据库对象
	Resources resources;                           //多语言
	/**
	 * Built-in zone names copied from the Constants list chosen by the stored language code. There
	 * are ten slots, and each copy fills them only as far as the source list reaches.
	 */
	String array[] =new String[10];                //数组防区
	/**
	 * Zone names handed to the Zone screen: either a copy of array, or the nine names stored in
	 * the database, in which case slot 9 keeps its earlier value.
	 */
	String finalarray[]=new String[10];            //最终防区
	/**
	 * Text that Dialog shows. SmsReceiver overwrites it with the joined body of every incoming
	 * SMS, whether or not the sender is the host.
	 */
	String receivedMessage="123";                   //接收信息
	/**
	 * Bound to the looper of the thread running onCreate, which is the main thread for an
	 * activity, so messages sent to it run UI work there.
	 */
	MessageHandler handler;                        //消息处理
	SharedPreferences preferences;                 //保存用户名

	
	
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(SYSTEMActivity.this);
		// requestWindowFeature has to come before setContentView, which happens further down, or
		// the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Looper looper= Looper.myLooper();
		handler=new MessageHandler(looper);
		bhelp=new DBhelp(SYSTEMActivity.this);
		
		resources=getResources();
		inflater=getLayoutInflater();
		pageViews = new ArrayList<View>();
		// Inflated with no parent; the pager attaches each one later in instantiateItem.
		layout1 = inflater.inflate(R.layout.layout1, null);
		layout2 = inflater.inflate(R.layout.layout2, null);
		layout3 = inflater.inflate(R.layout.layout3, null);
		pageViews.add(layout1);
		pageViews.add(layout2);                          //放进viewpager缓存
		pageViews.add(layout3);
		// All these lookups must finish before LayoutParams and Listeners run, since those methods
		// use the fields directly.
		ArmLayout=(LinearLayout)layout1.findViewById(R.id.armlayout);
		DisArmLayout=(LinearLayout)layout1.findViewById(R.id.disarmlayout);
		AtHomeLayout=(LinearLayout)layout1.findViewById(R.id.athomelayout);
		VoiceLayout=(LinearLayout)layout1.findViewById(R.id.voicelayout);
		MonitorLayout=(LinearLayout)layout1.findViewById(R.id.monitorlayout);
		TextArm=(TextView)layout1.findViewById(R.id.textarm);
		TextDisArm=(TextView)layout1.findViewById(R.id.textdisarm);
		TextAtHome=(TextView)layout1.findViewById(R.id.textstay);
		TextVoice=(TextView)layout1.findViewById(R.id.textvoice);
		TextMonitor=(TextView)layout1.findViewById(R.id.textmonitor);
		MainText1=(TextView)layout1.findViewById(R.id.maintext1);
		MainText2=(TextView)layout1.findViewById(R.id.maintext2);
		MainText3=(TextView)layout1.findViewById(R.id.maintext3);
		MainText4=(TextView)layout1.findViewById(R.id.maintext4);
		MainIcon1=(ImageView)layout1.findViewById(R.id.mainicon1);
		MainIcon2=(ImageView)layout1.findViewById(R.id.mainicon2);
		MainIcon3=(ImageView)layout1.findViewById(R.id.mainicon3);
		MainIcon4=(ImageView)layout1.findViewById(R.id.mainicon4);
		Arm=(ImageView)layout1.findViewById(R.id.arm);
		DisArm=(ImageView)layout1.findViewById(R.id.disarm);
		AtHome=(ImageView)layout1.findViewById(R.id.athome);
		Voice=(ImageView)layout1.findViewById(R.id.voice);
		Monitor=(ImageView)layout1.findViewById(R.id.monitor);
		DeleteRfid=(Button)layout2.findViewById(R.id.deleterfid);
		language=(Button)layout2.findViewById(R.id.language);
		callandmessage=(Button)layout2.findViewById(R.id.storeno);
		Rfidnum=(Button)layout2.findViewById(R.id.reminder);
		onecard=(Button)layout2.findViewById(R.id.onecard);
		
		changezone=(Button)layout3.findViewById(R.id.changezonename);
		username=(Button)layout3.findViewById(R.id.username);
		delay=(Button)layout3.findViewById(R.id.delaytime);
		volandtime=(Button)layout3.findViewById(R.id.volandtime);
		password=(Button)layout3.findViewById(R.id.password);
		alonedelay=(Button)layout3.findViewById(R.id.alonedelay);
		
		showTextView[0]=(TextView)layout2.findViewById(R.id.textlanguage);
		showTextView[1]=(TextView)layout2.findViewById(R.id.textcallandmessage);
		showTextView[2]=(TextView)layout2.findViewById(R.id.textreminder);
		showTextView[3]=(TextView)layout2.findViewById(R.id.textrfid);
		showTextView[4]=(TextView)layout2.findViewById(R.id.textonecard);
		
		showTextView[5]=(TextView)layout3.findViewById(R.id.textchangezonename);
		showTextView[6]=(TextView)layout3.findViewById(R.id.textusername);
		showTextView[7]=(TextView)layout3.findViewById(R.id.textdelaytime);
		showTextView[8]=(TextView)layout3.findViewById(R.id.textvolandtime);
		showTextView[9]=(TextView)layout3.findViewById(R.id.textpassword);
		showTextView[10]=(TextView)layout3.findViewById(R.id.textalonedelay);
		Icons[0]=(ImageView)layout2.findViewById(R.id.icon1);
		Icons[1]=(ImageView)layout2.findViewById(R.id.icon2);
		Icons[2]=(ImageView)layout2.findViewById(R.id.icon3);
		Icons[3]=(ImageView)layout2.findViewById(R.id.icon4);
		Icons[4]=(ImageView)layout2.findViewById(R.id.icon5);
		
		Icons[5]=(ImageView)layout3.findViewById(R.id.icon6);
		Icons[6]=(ImageView)layout3.findViewById(R.id.icon7);
		Icons[7]=(ImageView)layout3.findViewById(R.id.icon8);
		Icons[8]=(ImageView)layout3.findViewById(R.id.icon9);
		Icons[9]=(ImageView)layout3.findViewById(R.id.icon10);
		Icons[10]=(ImageView)layout3.findViewById(R.id.icon11);
		
		// One dot per page, so three dots for the three layouts.
		imageViews = new ImageView[pageViews.size()];    //缓存个数
		main = (ViewGroup)inflater.inflate(R.layout.main, null);
		group = (ViewGroup)main.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) main.findViewById(R.id.guidePages);
		TopBgLayout=(RelativeLayout)main.findViewById(R.id.topbg);
		Back=(Button)main.findViewById(R.id.back);
		SettingQuery=(Button)main.findViewById(R.id.settingquery);
		
		///适应分辨率
		for (int i = 0; i < pageViews.size(); i++)
		{
			imageView = new ImageView(SYSTEMActivity.this);
			// The display metrics are read again on every pass, and each pass gets the same width
			// and height.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			// Each dot uses GetWidth for both sides, so it stays square whatever the screen
			// height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constant.GetWidth(16,screenWidth),
					Constant.GetWidth(16,screenWidth));
			params.rightMargin=Constant.GetWidth(10, screenWidth);
			params.topMargin=Constant.GetHeight(30, screenHeight);
		    imageView.setLayoutParams(params);
			imageViews[i] = imageView;	
			// Dot 0 starts as point_b because the pager first shows page 0; the rest start as
			// point_a.
			if (i == 0)
			{
				imageViews[i].setBackgroundResource(R.drawable.point_b);
			}
			else
			{
				imageViews[i].setBackgroundResource(R.drawable.point_a);   //默认是第一个图标
			}
			group.addView(imageViews[i]);
		}
		setContentView(main);
		////添加视图及监听函数
		viewPager.setAdapter(new GuidePageAdapter());
		// The change listener only updates the dots; the page views themselves stay cached in
		// pageViews.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        LayoutParams();
        Listeners();   
        // Writes a language code for this account only if none is stored yet, so an existing code
        // is kept on later launches.
        SeedLanguage(bhelp, accountName());
		////存放用户名
		preferences=getSharedPreferences("filename", MODE_PRIVATE);
		if(preferences.getString("name", "")==null)
		{
			preferences.edit().putString("name", accountName()).commit();
		}
       
	}

	/**
	 * Stores the device language's code for the named account when it has none yet.
	 */
	public static void SeedLanguage(DBhelp bhelp, String name)
	{
        String code;
		// Only the language part of the default locale is compared and the region is ignored, so
		// zh_TW and zh_CN both give "86".
		String text=Locale.getDefault().getLanguage();
		// Maps each listed language to a fixed code. Any unlisted language, such as "ja", falls
		// through to "1", the same code as "en".
		if(text.equals("zh"))
		{code="86";}
		else if(text.equals("en"))
		{code="1";}
		else if(text.equals("fr"))
		{code="33";}
		else if(text.equals("de"))
		{code="49";}
		else if(text.equals("ru"))
		{code="7";}
		else if(text.equals("it"))
		{code="39";}
		else if(text.equals("nl"))
		{code="31";}
		else if(text.equals("es"))
		{code="34";}
		else if(text.equals("pt"))
		{code="55";}
		else
		{code="1";}
		// Both the lookup and the write pass the account name with its quotes doubled by
		// EscapeQuotes.
		if(bhelp.get("language", EscapeQuotes(name))==null)
		{
			bhelp.UPDATE("language", code, EscapeQuotes(name));
		}
	}

	/**
	 * Every screen opened from here gets this value under the "account" extra, and every DBhelp
	 * lookup here is keyed by it. Intent.getStringExtra gives null when the extra is absent.
	 */
	public String accountName()
	{
		return getIntent().getStringExtra("account");
	}
	
	//单路监听函数
	public void Listeners()
	{
		      //语言
		      language.setOnTouchListener(Language);
		      // Touch listeners are used instead of click listeners. Each one returns true for
		      // every event, so the button's own click handling never sees them, and the action
		      // fires from ACTION_UP inside the listener.
		      DeleteRfid.setOnTouchListener(EnterDeleteRfid);
		      callandmessage.setOnTouchListener(CallAndMessage);
		      Rfidnum.setOnTouchListener(RFID);
		      onecard.setOnTouchListener(OneCard);
		     
		      changezone.setOnTouchListener(Changezone);
		      username.setOnTouchListener(UserName);
		      delay.setOnTouchListener(Delay);
		      volandtime.setOnTouchListener(VolAndTime);
		      password.setOnTouchListener(Password);
		      alonedelay.setOnTouchListener(AloneDelay);
	}
	
	//按屏幕分辨率设置控件大小
	public void LayoutParams()
	{
		// Sizes come from Constant.GetWidth and GetHeight, given a design value and the current
		// screen width or height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		FrameLayout.LayoutParams paramslanguage=new FrameLayout.LayoutParams(Constant.GetWidth(518,screenWidth),
				Constant.GetHeight(137,screenHeight));
		paramslanguage.gravity=Gravity.CENTER;
		// One params object is shared by all eleven menu buttons, so changing it here changes all
		// of them.
		language.setLayoutParams(paramslanguage);
		changezone.setLayoutParams(paramslanguage);
		callandmessage.setLayoutParams(paramslanguage);
		DeleteRfid.setLayoutParams(paramslanguage);
		Rfidnum.setLayoutParams(paramslanguage);
		onecard.setLayoutParams(paramslanguage);
		username.setLayoutParams(paramslanguage);
		delay.setLayoutParams(paramslanguage);
		volandtime.setLayoutParams(paramslanguage);
		password.setLayoutParams(paramslanguage);
		alonedelay.setLayoutParams(paramslanguage);
		// Icons use GetWidth for both sides so they stay square, and each sits 34 design units
		// from the left.
		FrameLayout.LayoutParams paramsicon=new FrameLayout.LayoutParams(Constant.GetWidth(34,screenWidth),
				Constant.GetWidth(34,screenWidth));
		paramsicon.gravity=Gravity.CENTER_VERTICAL;
		paramsicon.leftMargin=Constant.GetWidth(34,screenWidth);
		for(int i=0;i<Icons.length;i++)
		{
			Icons[i].setLayoutParams(paramsicon);
		}
		FrameLayout.LayoutParams paramsstore=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsstore.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
		// The left margin is a fixed fraction of screen width, rounded to nearest: on a
		// 720-pixel-wide screen, 720 × 0.1388888 + 0.5 = 100.5, truncated to 100 pixels.
		paramsstore.leftMargin=(int)(screenWidth*0.1388888F+0.5F);
		for(int i=0;i<showTextView.length;i++)
		{
			showTextView[i].setLayoutParams(paramsstore);
		}
		LinearLayout.LayoutParams paramsMainIcon=new LinearLayout.LayoutParams(Constant.GetWidth(32,screenWidth),
				Constant.GetHeight(20,screenHeight));
		MainIcon1.setLayoutParams(paramsMainIcon);
		MainIcon2.setLayoutParams(paramsMainIcon);
		MainIcon3.setLayoutParams(paramsMainIcon);
		MainIcon4.setLayoutParams(paramsMainIcon);
		LinearLayout.LayoutParams paramsMainlayout0=new LinearLayout.LayoutParams(Constant.GetWidth(65,screenWidth),
				Constant.GetHeight(59,screenHeight));
		// Each mode icon gets its own width and height pair. The three large tiles share one size,
		// and the voice and monitor tiles share a size half as wide (259 against 518).
		AtHome.setLayoutParams(paramsMainlayout0);
		LinearLayout.LayoutParams paramsMainlayout1=new LinearLayout.LayoutParams(Constant.GetWidth(61,screenWidth),
				Constant.GetHeight(72,screenHeight));
		Arm.setLayoutParams(paramsMainlayout1);
		LinearLayout.LayoutParams paramsMainlayout2=new LinearLayout.LayoutParams(Constant.GetWidth(56,screenWidth),
				Constant.GetHeight(68,screenHeight));
		DisArm.setLayoutParams(paramsMainlayout2);
		LinearLayout.LayoutParams paramsMainlayout3=new LinearLayout.LayoutParams(Constant.GetWidth(47,screenWidth),
				Constant.GetHeight(70,screenHeight));
		Voice.setLayoutParams(paramsMainlayout3);
		LinearLayout.LayoutParams paramsMainlayout4=new LinearLayout.LayoutParams(Constant.GetWidth(61,screenWidth),
				Constant.GetHeight(70,screenHeight));
		Monitor.setLayoutParams(paramsMainlayout4);
		LinearLayout.LayoutParams paramsMainlayout5=new LinearLayout.LayoutParams(Constant.GetWidth(518,screenWidth),
				Constant.GetHeight(205,screenHeight));
		ArmLayout.setLayoutParams(paramsMainlayout5);
		DisArmLayout.setLayoutParams(paramsMainlayout5);
		AtHomeLayout.setLayoutParams(paramsMainlayout5);
		LinearLayout.LayoutParams paramsMainlayout6=new LinearLayout.LayoutParams(Constant.GetWidth(259,screenWidth),
				Constant.GetHeight(205,screenHeight));
		VoiceLayout.setLayoutParams(paramsMainlayout6);
		MonitorLayout.setLayoutParams(paramsMainlayout6);
		// The title bar spans the full width.
		LinearLayout.LayoutParams paramstopbg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Constant.GetHeight(104,screenHeight));
		TopBgLayout.setLayoutParams(paramstopbg);
		// The back button uses GetWidth for both sides, keeping it square.
		RelativeLayout.LayoutParams paramsback=new RelativeLayout.LayoutParams(Constant.GetWidth(78,screenWidth),
				Constant.GetWidth(78,screenWidth));
		Back.setLayoutParams(paramsback);
		LinearLayout.LayoutParams paramsSetQuery=new LinearLayout.LayoutParams(Constant.GetWidth(504,screenWidth),
				Constant.GetHeight(119,screenHeight));
		paramsSetQuery.gravity=Gravity.CENTER;
		paramsSetQuery.topMargin=Constant.GetHeight(30,screenHeight);
		SettingQuery.setLayoutParams(paramsSetQuery);
	}
	
	//语言
	private View.OnTouchListener Language=new View.OnTouchListener()
	{
		// ACTION_CANCEL and ACTION_DOWN both set the label colour, a list background and the
		// chosen icon for row 0. Only ACTION_UP opens the Language screen, passing the account
		// along.
		public boolean onTouch(View v, MotionEvent event)
		{
			// getAction is compared unmasked, so pointer events whose value carries a pointer
			// index other than zero match no case and are only consumed. The same holds for every
			// listener below.
			int Event=event.getAction();
			switch (Event)
			{
			case MotionEvent.ACTION_CANCEL:
				showTextView[0].setTextColor(getResources().getColor(R.color.whitecolor));
				language.setBackgroundResource(R.drawable.list_1);
				Icons[0].setImageResource(R.drawable.icon_5_1_choose);
				break;
			case MotionEvent.ACTION_DOWN:
				showTextView[0].setTextColor(getResources().getColor(R.color.whitecolor));
				language.setBackgroundResource(R.drawable.list_1_click);
				Icons[0].setImageResource(R.drawable.icon_5_1_choose);
				break;
			case MotionEvent.ACTION_UP:
				language.setTextColor(Color.WHITE);
				language.setBackgroundResource(R.drawable.language);
				Intent intent=new Intent(SYSTEMActivity.this, Language.class);
				intent.putExtra("account", accountName());
				startActivity(intent);				
				break;
			// A pointer lifting is rewritten as ACTION_UP and dispatched again to the same view.
			// That re-enters this method and opens the screen.
			case MotionEvent.ACTION_POINTER_UP:
				event.setAction(MotionEvent.ACTION_UP);
				v.dispatchTouchEvent(event);
				break;
			}
			// Returning true consumes every event, including ACTION_MOVE, which no case handles.
			return true;
		}
     };
     
   //删除Rfid
     private View.OnTouchListener EnterDeleteRfid=new View.OnTouchListener()
     {
 		public boolean onTouch(View v, MotionEvent event)
 		{
 			int Event=event.getAction();
 			switch (Event)
 			{
 			// Cancel, as when the pager takes over a horizontal drag, restores the unpressed look
 			// without acting.
 			case MotionEvent.ACTION_CANCEL:
 				DeleteRfid.setTextColor(Color.WHITE);
 				DeleteRfid.setBackgroundResource(R.drawable.deleterfid_1);
 				break;
 			case MotionEvent.ACTION_DOWN:
 				DeleteRfid.setTextColor(Color.BLACK);
 				DeleteRfid.setBackgroundResource(R.drawable.deleterfid_2);
 				break;
 			// Restores the normal look, then asks for confirmation in DeleteRFID rather than
 			// sending anything directly.
 			case MotionEvent.ACTION_UP:
 				DeleteRfid.setTextColor(Color.WHITE);
 				DeleteRfid.setBackgroundResource(R.drawable.deleterfid_1);
 				DeleteRFID();
 				break;
 			case MotionEvent.ACTION_POINTER_UP:
 				event.setAction(MotionEvent.ACTION_UP);
 				v.dispatchTouchEvent(event);
 				break;
 			}
 			return true;
 		}
      };
     
		//紧急电话
		   private View.OnTouchListener CallAndMessage=new View.OnTouchListener()
		   {
				public boolean onTouch(View v, MotionEvent event)
				{
					// Same pattern as the other menu buttons: press swaps to the _b background
					// with black text, and release or cancel restores the plain background and
					// white text.
					int Event=event.getAction();
					switch (Event)
					{
					case MotionEvent.ACTION_CANCEL:
						callandmessage.setTextColor(Color.WHITE);
						callandmessage.setBackgroundResource(R.drawable.dianhuahaoma);
						break;
					case MotionEvent.ACTION_DOWN:
						callandmessage.setTextColor(Color.BLACK);
						callandmessage.setBackgroundResource(R.drawable.dianhuahaoma_b);
						break;
					case MotionEvent.ACTION_UP:
						callandmessage.setTextColor(Color.WHITE);
						callandmessage.setBackgroundResource(R.drawable.dianhuahaoma);
						// Only the account extra goes along; StoreNumber reads everything else
						// itself.
						Intent intent=new Intent(SYSTEMActivity.this, StoreNumber.class);
						intent.putExtra("account", accountName());
						startActivity(intent);	
						break;
					case MotionEvent.ACTION_POINTER_UP:
						event.setAction(MotionEvent.ACTION_UP);
						v.dispatchTouchEvent(event);
						break;
					}
					return true;
				}   
		    };
		    
		   //RFID
		   private View.OnTouchListener RFID=new View.OnTouchListener()
		   {
				public boolean onTouch(View v, MotionEvent event)
				{
					int Event=event.getAction();
					switch (Event)
					{
					case MotionEvent.ACTION_CANCEL:
						Rfidnum.setTextColor(Color.WHITE);
						Rfidnum.setBackgroundResource(R.drawable.rfid);
						break;
					case MotionEvent.ACTION_DOWN:
						Rfidnum.setTextColor(Color.BLACK);
						Rfidnum.setBackgroundResource(R.drawable.rfid_b);
						break;
					case MotionEvent.ACTION_UP:
						Rfidnum.setTextColor(Color.WHITE);
						Rfidnum.setBackgroundResource(R.drawable.rfid);
						Intent intent=new Intent(SYSTEMActivity.this, RFID.class);
						intent.putExtra("account", accountName());
						startActivity(intent);	
						break;
					case MotionEvent.ACTION_POINTER_UP:
						event.setAction(MotionEvent.ACTION_UP);
						v.dispatchTouchEvent(event);
						break;
					}
					return true;
				}   
		 };
		    
		 //一键通
		 private View.OnTouchListener OneCard=new View.OnTouchListener()
		 {
				public boolean onTouch(View v, MotionEvent event)
				{
					int Event=event.getAction();
					switch (Event)
					{
					case MotionEvent.ACTION_CANCEL:
						onecard.setTextColor(Color.WHITE);
						onecard.setBackgroundResource(R.drawable.yijiantong);
						break;
					case MotionEvent.ACTION_DOWN:
						onecard.setTextColor(Color.BLACK);
						onecard.setBackgroundResource(R.drawable.yijiantong_b);
						break;
					case MotionEvent.ACTION_UP:
						onecard.setTextColor(Color.WHITE);
						onecard.setBackgroundResource(R.drawable.yijiantong);
						Intent intent=new Intent(SYSTEMActivity.this, OneCard.class);
						intent.putExtra("account", accountName());
						startActivity(intent);	
						break;
					case MotionEvent.ACTION_POINTER_UP:
						event.setAction(MotionEvent.ACTION_UP);
						v.dispatchTouchEvent(event);
						break;
					}
					return true;
				}   
		 };
			
			  
		    
		    //更改防区名称			   
		    private View.OnTouchListener Changezone=new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					int Event=event.getAction();
					switch (Event)
					{
					case MotionEvent.ACTION_CANCEL:
						changezone.setTextColor(Color.WHITE);
						changezone.setBackgroundResource(R.drawable.fangqu);
						break;
					case MotionEvent.ACTION_DOWN:
						changezone.setTextColor(Color.BLACK);
						changezone.setBackgroundResource(R.drawable.fangqu_b);
						break;
					case MotionEvent.ACTION_UP:
						changezone.setTextColor(Color.WHITE);
						changezone.setBackgroundResource(R.drawable.fangqu);
						// finalarray was filled by the LoadData call that ran after the preceding
						// ACTION_DOWN, so on release it holds the current zone names. Before any
						// touch it is all null.
						Intent intent=new Intent(SYSTEMActivity.this, Zone.class);
						intent.putExtra("array", finalarray);
						intent.putExtra("account", accountName());
						startActivity(intent);	
						break;
					case MotionEvent.ACTION_POINTER_UP:
						event.setAction(MotionEvent.ACTION_UP);
						v.dispatchTouchEvent(event);
						break;
					}
					// Runs after every event, not only on release, so zone names are reloaded from
					// the database on each touch event, including moves.
					LoadData();
					return true;
				}
			};
			
			//用户名  (刷卡用户)
			   private View.OnTouchListener UserName=new View.OnTouchListener()
			   {
					public boolean onTouch(View v, MotionEvent event)
					{
						int Event=event.getAction();
						switch (Event)
						{
						case MotionEvent.ACTION_CANCEL:
							username.setTextColor(Color.WHITE);
							username.setBackgroundResource(R.drawable.shuaka);
							break;
						case MotionEvent.ACTION_DOWN:
							username.setTextColor(Color.BLACK);
							username.setBackgroundResource(R.drawable.shuaka_b);
							break;
						case MotionEvent.ACTION_UP:
							username.setTextColor(Color.WHITE);
							username.setBackgroundResource(R.drawable.shuaka);
							// Only the account extra is passed; unlike the zone button, nothing is
							// reloaded here.
							Intent intent=new Intent(SYSTEMActivity.this, UserName.class);
							intent.putExtra("account",accountName());
							startActivity(intent);	
							break;
						case MotionEvent.ACTION_POINTER_UP:
							event.setAction(MotionEvent.ACTION_UP);
							v.dispatchTouchEvent(event);
							break;
						}
						return true;
					}  
			  };   
			  
			//延时报警
				   private View.OnTouchListener Delay=new View.OnTouchListener()
				   {
						public boolean onTouch(View v, MotionEvent event)
						{
							int Event=event.getAction();
							switch (Event)
							{
							case MotionEvent.ACTION_CANCEL:
								delay.setTextColor(Color.WHITE);
								delay.setBackgroundResource(R.drawable.yanchibaojing);
								break;
							case MotionEvent.ACTION_DOWN:
								delay.setTextColor(Color.BLACK);
								delay.setBackgroundResource(R.drawable.yanchibaojing_b);
								break;
							case MotionEvent.ACTION_UP:
								delay.setTextColor(Color.WHITE);
								delay.setBackgroundResource(R.drawable.yanchibaojing);
								// Opens Delay for this account; the pressed and released looks
								// come from the yanchibaojing drawables.
								Intent intent=new Intent(SYSTEMActivity.this, Delay.class);
								intent.putExtra("account",accountName());
								startActivity(intent);	
								break;
							case MotionEvent.ACTION_POINTER_UP:
								event.setAction(MotionEvent.ACTION_UP);
								v.dispatchTouchEvent(event);
								break;
							}
							return true;
						}   
				   };	   
				    
				    //音量和时间
				    private View.OnTouchListener VolAndTime=new View.OnTouchListener()
					{
						public boolean onTouch(View v, MotionEvent event)
						{
							int Event=event.getAction();
							switch (Event)
							{
							case MotionEvent.ACTION_CANCEL:
								volandtime.setTextColor(Color.WHITE);
								volandtime.setBackgroundResource(R.drawable.yinliang);
								break;
							case MotionEvent.ACTION_DOWN:
								volandtime.setTextColor(Color.BLACK);
								volandtime.setBackgroundResource(R.drawable.yinliang_b);
								break;
							case MotionEvent.ACTION_UP:
								volandtime.setTextColor(Color.WHITE);
								volandtime.setBackgroundResource(R.drawable.yinliang);
								// Opens VolAndTime for this account with no other data.
								Intent intent=new Intent(SYSTEMActivity.this, VolAndTime.class);
								intent.putExtra("account",accountName());
								startActivity(intent);	
								break;
							case MotionEvent.ACTION_POINTER_UP:
								event.setAction(MotionEvent.ACTION_UP);
								v.dispatchTouchEvent(event);
								break;
							}
							return true;
						}
					};
					
					//用户密码
					   private View.OnTouchListener Password=new View.OnTouchListener()
					   {
							public boolean onTouch(View v, MotionEvent event)
							{
								int Event=event.getAction();
								switch (Event)
								{
								case MotionEvent.ACTION_CANCEL:
									password.setTextColor(Color.WHITE);
									password.setBackgroundResource(R.drawable.chefangmima);
									break;
								case MotionEvent.ACTION_DOWN:
									password.setTextColor(Color.BLACK);
									password.setBackgroundResource(R.drawable.chefangmima_b);
									break;
								case MotionEvent.ACTION_UP:
									password.setTextColor(Color.WHITE);
									password.setBackgroundResource(R.drawable.chefangmima);
									// Opens Password for this account with no other data.
									Intent intent=new Intent(SYSTEMActivity.this, Password.class);
									intent.putExtra("account",accountName());
									startActivity(intent);	
									break;
								case MotionEvent.ACTION_POINTER_UP:
									event.setAction(MotionEvent.ACTION_UP);
									v.dispatchTouchEvent(event);
									break;
								}
								return true;
							}
				      };
				      
					//独立延时
				      private View.OnTouchListener AloneDelay=new View.OnTouchListener()
					   {
							public boolean onTouch(View v, MotionEvent event)
							{
								int Event=event.getAction();
								switch (Event)
								{
								case MotionEvent.ACTION_CANCEL:
									alonedelay.setTextColor(Color.WHITE);
									alonedelay.setBackgroundResource(R.drawable.duliyanshi);
									break;
								case MotionEvent.ACTION_DOWN:
									alonedelay.setTextColor(Color.BLACK);
									alonedelay.setBackgroundResource(R.drawable.duliyanshi_b);
									break;
								case MotionEvent.ACTION_UP:
									alonedelay.setTextColor(Color.WHITE);
									alonedelay.setBackgroundResource(R.drawable.duliyanshi);
									// Opens AloneDelay for this account with no other data.
									Intent intent=new Intent(SYSTEMActivity.this, AloneDelay.class);
									intent.putExtra("account",accountName());
									startActivity(intent);	
									break;
								case MotionEvent.ACTION_POINTER_UP:
									event.setAction(MotionEvent.ACTION_UP);
									v.dispatchTouchEvent(event);
									break;
								}
								return true;
							}
				      };
				      
	//在布局数据管理时,要更新数据,否则会显示数据库中的数据
	public void LoadData()
	{
		// The stored language code selects the built-in list. The checks are separate ifs, but the
		// codes are distinct, so at most one list is copied. A code with no match leaves array as
		// it was, all null on first use.
		String DBLanguage=bhelp.get("language", EscapeQuotes(accountName()));	
		if(DBLanguage.equals("86"))
		{
			// Copying stops at the source list's length, so any slots past it keep their earlier
			// values.
			for(int i=0;i<Constants.arraych.length;i++)
			{
				array[i]=Constants.arraych[i];
			}
		}
		if(DBLanguage.equals("1"))
		{
			for(int i=0;i<Constants.arrayen.length;i++)
			{
				array[i]=Constants.arrayen[i];
			}
		}
		if(DBLanguage.equals("7"))
		{
			for(int i=0;i<Constants.arrayru.length;i++)
			{
				array[i]=Constants.arrayru[i];
			}
		}
		if(DBLanguage.equals("33"))
		{
			for(int i=0;i<Constants.arrayfr.length;i++)
			{
				array[i]=Constants.arrayfr[i];
			}
		}
		if(DBLanguage.equals("49"))
		{
			for(int i=0;i<Constants.arrayde.length;i++)
			{
				array[i]=Constants.arrayde[i];
			}
		}
		if(DBLanguage.equals("31"))
		{
			for(int i=0;i<Constants.arraynl.length;i++)
			{
				array[i]=Constants.arraynl[i];
			}
		}
		if(DBLanguage.equals("39"))
		{
			for(int i=0;i<Constants.arrayit.length;i++)
			{
				array[i]=Constants.arrayit[i];
			}
		}
		if(DBLanguage.equals("34"))
		{
			for(int i=0;i<Constants.arrayes.length;i++)
			{
				array[i]=Constants.arrayes[i];
			}
		}
        if(DBLanguage.equals("55"))
		{
			for(int i=0;i<Constants.arraypt.length;i++)
			{
				array[i]=Constants.arraypt[i];
			}
		} 

		///initinal数据库
		if((bhelp.get(Constants.ZONE1, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE1, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE2, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE2, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE3, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE3, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE4,EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE4, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE5, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE5, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE6, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE6, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE7, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE7, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE8, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE8, EscapeQuotes(accountName())).equals(""))
		   &&(bhelp.get(Constants.ZONE9, EscapeQuotes(accountName()))==null||bhelp.get(Constants.ZONE9, EscapeQuotes(accountName())).equals("")))
		{   
			// Reached only when all nine zone keys are null or empty for this account; then all
			// ten built-in names are used. For example, code "1" with no stored zones makes
			// finalarray equal the arrayen entries.
			for(int i=0;i<array.length;i++)
			{
			   finalarray[i]=array[i];
			}
		}
		else
		{		
				// At least one zone is stored, so all nine are read straight from the database,
				// empty ones included. finalarray[9] is not touched in this branch.
				finalarray[0]=bhelp.get(Constants.ZONE1, EscapeQuotes(accountName()));
				finalarray[1]=bhelp.get(Constants.ZONE2, EscapeQuotes(accountName()));
				finalarray[2]=bhelp.get(Constants.ZONE3, EscapeQuotes(accountName()));
				finalarray[3]=bhelp.get(Constants.ZONE4, EscapeQuotes(accountName()));
				finalarray[4]=bhelp.get(Constants.ZONE5, EscapeQuotes(accountName()));
				finalarray[5]=bhelp.get(Constants.ZONE6, EscapeQuotes(accountName()));
				finalarray[6]=bhelp.get(Constants.ZONE7, EscapeQuotes(accountName()));
				finalarray[7]=bhelp.get(Constants.ZONE8, EscapeQuotes(accountName()));
				finalarray[8]=bhelp.get(Constants.ZONE9, EscapeQuotes(accountName()));
       }
	}
	 //返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens ShowEdit for the same account. The method returns false for every key and
		// never calls super.
		switch (keyCode)
		{
		  case KeyEvent.KEYCODE_BACK:
			Intent intent=new Intent(SYSTEMActivity.this, ShowEdit.class);
			intent.putExtra("account",accountName());
			startActivity(intent);			    
		  break;
     	  default:break;
		
		
	}
	 return false;
    }
	
	
	/**
	 * Serves the three cached page views by position. Pages are never recreated, only attached to
	 * and detached from the pager.
	 */
	class GuidePageAdapter extends PagerAdapter
	{
		public int getCount()
		{
			// The count follows pageViews, so adding a layout to that list adds a page.
			return pageViews.size();
		}
         //对应数据集中的
		public boolean isViewFromObject(View view, Object object)
		{
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key object.
			return view == object;
		}
		//返回这个item真实的位置
		public int getItemPosition(Object object)
		{
			// Keeps the default, which treats every page as unchanged, so notifyDataSetChanged
			// would not rebuild pages.
			return super.getItemPosition(object);
		}

		/**
		 * Detaches the page at this position. The view stays in pageViews for reuse when the user
		 * swipes back.
		 */
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pageViews.get(position));
		}

		/**
		 * Attaches the cached view for this position; with only three pages, the same three views
		 * cycle in and out.
		 */
		public Object instantiateItem(View container, int position)
		{
			
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
        
		public void restoreState(Parcelable state, ClassLoader loader)
		{
			
		}

		public Parcelable saveState()
		{
			// No state is saved, and restoreState ignores what it receives, so page position is
			// not restored by the adapter.
			return null;
		}

		public void startUpdate(View container)
		{

		}

		public void finishUpdate(View container)
		{
           
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener
	{

		public void onPageScrollStateChanged(int state)
		{
			
		}
       //页面滑动
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			
		}
       //某个页面选中
		public void onPageSelected(int position)
		{
			// Marks the selected dot point_b and every other dot point_a. Example: selecting page
			// 2 leaves dots 0 and 1 as point_a and dot 2 as point_b.
			for (int i = 0; i < imageViews.length; i++)
			{
				imageViews[position].setBackgroundResource(R.drawable.point_b);
				if (position != i)
				{
					imageViews[i].setBackgroundResource(R.drawable.point_a);				
				}
			}

		}

	}
	/**
	 * Shows receivedMessage as read at call time, in a dialog_1 layout, with an OK button whose
	 * handler does nothing beyond the dialog closing.
	 */
	public void Dialog()
	{
		LayoutInflater inflater=getLayoutInflater();  
		final View layout=inflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(layout).setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which)
			{				
			}
		}).show();
		// The text is set after show; the view already belongs to the dialog, so the change still
		// appears.
		TextView textView=(TextView)layout.findViewById(R.id.diaview);
		textView.setText(receivedMessage);
    }
	
	/**
	 * A cancelable spinner that a background thread dismisses after 30000 ms (30 s) if nothing
	 * closed it earlier. SmsReceiver also dismisses it when the host replies.
	 */
	public void Process()
	{
		// Each call makes a new dialog and stores it in myprogress, where SmsReceiver looks for
		// it.
		myprogress=new ProgressDialog(SYSTEMActivity.this);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress.setMessage(resources.getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);
		myprogress.show();
		// The thread keeps this local reference, so if a later Process call replaces myprogress,
		// an older timer does not close the newer dialog.
		final ProgressDialog progress=myprogress;
		new Thread()
		{
			public void run()
			{
				try
				{
					sleep(30000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				// If the user cancelled it or the host reply closed it, isShowing is false and the
				// timer does nothing.
				if(progress.isShowing())
				{	
					progress.dismiss();
				}
			}
		}.start();
	}
	
	
	/**
	 * Carries UI work from SmsReceiver to the looper given in onCreate. Only what=1 has a case;
	 * other values are ignored.
	 */
	class MessageHandler extends Handler
	{
		public MessageHandler(Looper looper)
		{
			super(looper);
		}
		
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				Dialog();
				break;
			}
		}
		
	}
	
	/**
	 * Registered in onStart and removed in onStop, so replies that arrive while the screen is
	 * stopped are not seen here.
	 */
	class SmsReceiver extends BroadcastReceiver
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
				{
					// Each entry of the "pdus" extra is one raw part of a possibly multi-part SMS.
					// Bodies are appended in order, so parts "AB" and "CD" give receivedMessage
					// "ABCD".
					Object[] pdus=(Object[])intent.getExtras().get("pdus");
					SmsMessage[] message=new SmsMessage[pdus.length];
					StringBuilder sb=new StringBuilder();
					String phonenumbers=null;
					for (int i = 0; i < pdus.length; i++)
					{
						message[i]=SmsMessage.createFromPdu((byte[])pdus[i]);
					    sb.append(message[i].getDisplayMessageBody());
					    // Each part overwrites this, so the sender of the last part is the one
					    // checked against the host number.
					    phonenumbers=message[i].getDisplayOriginatingAddress();
					}
					// Stored even when the sender is not the host, so a later Dialog shows
					// whatever message came last.
					receivedMessage=sb.toString();
					//判断电话号码是否是主机发送
					if(phonenumbers.indexOf(bhelp.get("host_number", EscapeQuotes(accountName())), 0)>=0)
					{
						// The host check matches when the sender contains the stored host number
						// anywhere; for example, a stored "555" matches a sender "+1555". The
						// spinner is closed only if one was opened and is still up.
						if((myprogress!=null)&&(myprogress.isShowing()))
						{
							myprogress.dismiss();
						}
						Message mess=new Message();
						// what=1 is the only value MessageHandler acts on; it opens Dialog with
						// receivedMessage.
						mess.what=1;
						// Sending through the handler defers Dialog to a later pass of the main
						// looper instead of showing it inside onReceive.
						handler.sendMessage(mess);
					}					
				}				
			}		
		}
	@Override
	protected void onStart()
	{
		// A new receiver is made on every start and released by the matching unregister in onStop,
		// keeping the pair balanced across stop and start cycles.
		smsReceiver=new SmsReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{		
		// Must pair with the registration in onStart; Android throws when unregistering a receiver
		// that is not registered.
		unregisterReceiver(smsReceiver);
		super.onStop();
	}
	
	/**
	 * Doubles every single quote, the SQL way to write a quote inside a string literal; "O'Neil"
	 * becomes "O''Neil". Account names go through it before every DBhelp call in this class.
	 */
	public static String EscapeQuotes(String s)
	{
		return s.replace("'", "''");
	}
	
	
    public void DeleteRFID()
    {   	
		// Asks before sending. Only the OK button sends the SMS and starts the spinner; Cancel
		// just closes the dialog.
		AlertDialog.Builder builder=new AlertDialog.Builder(SYSTEMActivity.this);
		builder.setMessage(resources.getString(R.string.rfid));
		builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener()
		{			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				//获取发送的主机号码
				String hostNumber=bhelp.get("host_number", EscapeQuotes(accountName()));
				///发送短信
				SmsManager smsManager=SmsManager.getDefault();
				// Body "22" goes to the stored host number with no sent or delivery intents. This
				// code gets no report of whether it left; the only feedback is the reply SMS seen
				// by SmsReceiver.
				smsManager.sendTextMessage(hostNumber, null,"22", null, null);  
				// The spinner starts right after the send; the host reply seen by SmsReceiver or
				// the 30 s timer closes it.
				Process();
			}
		});
		builder.setNegativeButton(resources.getString(R.string.Cancel), new DialogInterface.OnClickListener()
		{			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{				
			}
		});
		builder.create().show();
    }
}
