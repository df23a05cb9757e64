/*
 * Builds the gallery pages of a control screen and wires their touch handling; actions send short
 * text messages to a stored host number. The constructor reads that number and an SmsManager.
 * createPages then inflates every layout id, binds the views of pages 0, 1 and 2 into fields,
 * attaches listeners and calls ShowMenu to restore the stored mode. Mode tiles on page 0 store the
 * mode through DBhelp, send a one-character text and swap each normal tile with its _choose twin.
 * Rows on pages 1 and 2 share the press-coordinate fields x, y, x1 and y1, and a tap starts
 * another activity carrying the account name.
 */
package com.android.CustomGallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.ChuanGo.AloneDelay;
import com.demo.ChuanGo.Constant;
import com.demo.ChuanGo.Constants;
import com.demo.ChuanGo.DBhelp;
import com.demo.ChuanGo.Delay;
import com.demo.ChuanGo.Language;
import com.demo.ChuanGo.OneCard;
import com.demo.ChuanGo.Password;
import com.demo.ChuanGo.R;
import com.demo.ChuanGo.RFID;
import com.demo.ChuanGo.StoreNumber;
import com.demo.ChuanGo.UserName;
import com.demo.ChuanGo.VolAndTime;
import com.demo.ChuanGo.Zone;

/**
 * Every view field is filled by FirstLayout, SecondLayout or ThreeLayout when createPages reaches
 * page 0, 1 or 2. The listeners and ShowMenu therefore work only after that has happened. With
 * fewer than three layout ids, the fields for the missing pages stay null.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;  
    
    /**
     * Layout resource ids, one per gallery page. Its length is the page count that getCount
     * reports.
     */
    private int[] mLayoutIds;  
    /**
     * Inflated pages, parallel to mLayoutIds: index i holds the view built from mLayoutIds[i].
     */
    private View[] mPages;   
       
    int mGalleryItemBackground; 
    
    /**
     * Per-account storage. Every read and write in this class passes the current Constant.username
     * through EscapeQuotes as the second argument.
     */
    DBhelp bhelp;
    LayoutInflater inflater;
    /**
     * Host number read once in the constructor and used by the mode, voice and monitor tiles.
     * DeleteRFID reads it again at confirmation time, so only that path sees a number stored after
     * construction.
     */
    String phonenumber;
    /**
     * Each send through this manager passes null for the service centre and for both
     * PendingIntents, so no sent or delivery callback comes back.
     */
    SmsManager manager;
    
	/**
	 * Row icons for pages 1 and 2. Slots 0 to 4 are set by SecondLayout and slots 5 to 10 by
	 * ThreeLayout. Each slot pairs with showTextView at the same index.
	 */
	ImageView [] Icons = new ImageView[11];
	/**
	 * Row labels, indexed like Icons. Each row's touch listener recolours only its own slot on
	 * press and release.
	 */
	TextView [] showTextView = new TextView[11];
	/**
	 * Default zone names, copied by LoadMessage from one of the Constants language arrays.
	 */
	String [] array = new String[10];
	/**
	 * Zone names handed to the Zone activity. They are either the stored names ZONE1 to ZONE9 or,
	 * when all nine are empty, a copy of array.
	 */
	String [] finalarray = new String[10];
	int Second=0;
    /**
     * No page views are built here. createPages must be called before the gallery asks
     * for views, or getView returns null entries.
     */
    public ImageAdapter(Context context, int[] layoutIds) {  
        mContext = context;  
        mLayoutIds = layoutIds;  
        // Same length as mLayoutIds. Entries stay null until createPages inflates them.
        mPages = new View[mLayoutIds.length];
        // Opened before the host-number lookup two lines below, which reads through it.
        bhelp = new DBhelp(mContext);
        // Inflater taken from the context and used by createPages for every page.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		phonenumber = bhelp.get("host_number", EscapeQuotes(Constant.username));
		manager = SmsManager.getDefault();
    }
   
    /**
     * Inflates each id in mLayoutIds into mPages at the same index and sizes it as a gallery page.
     * Always returns true. An empty id array leaves the adapter with no pages.
     */
    public boolean createPages() {  
    	// Counter shared by mLayoutIds and mPages. It also picks which layout routine runs, and it
    	// advances once per id at the end of the loop body.
    	int index = 0;  
    	
        for (final int layoutId : mLayoutIds) {  
        	// Inflated without a parent, so no container supplies layout params. The
        	// Gallery.LayoutParams set next give each page its size from the design values 418 by
        	// 830, passed to Constant.GetWidth and Constant.GetHeight.
        	final View item = inflater.inflate(mLayoutIds[index], null);
			item.setLayoutParams(new Gallery.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
														 Constant.GetHeight(830,Constant.displayHeight)));
			mPages[index] = item;
        	
        	// Only the first three pages get their views bound and listeners attached; a page from
        	// index 3 on is shown as inflated. Page 0 must be built first, because ShowMenu below
        	// touches the Layout1 to Layout3 fields that FirstLayout fills.
        	if(index==0){FirstLayout(item);}
        	else if(index==1){SecondLayout(item);}
        	else if(index==2){ThreeLayout(item);}
        	
        	// Runs once per page, so the stored mode is reapplied after every inflation. With an
        	// empty id array it never runs.
        	ShowMenu();
			index++;  
        }  
          
        return true;  
    }

    @Override  
    public int getCount() {  
        // Count of layout ids, whether or not createPages has run yet.
        return mLayoutIds.length;   
    }  
  
    @Override  
    public Object getItem(int position) {  
        // Returns the position itself, autoboxed to an Integer, not a data object.
        return position;  
    }  
  
    @Override  
    public long getItemId(int position) {  
        // The id is the position, so an id names a page only while the page order stays fixed.
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // Returns the prebuilt page and ignores convertView, so each page view is created once and
        // reused. position must be below mLayoutIds.length.
        return (mPages[position]); 
    }  
    
    /**
     * Halves the scale for each step away from the centre. Offset 0 gives 1, offset -1 or 1 gives
     * 0.5, and offset 3 gives 0.125. The focused flag does not change the result.
     */
    public float getScale(boolean focused, int offset) {  
        /* Formula: 1 / (2 ^ offset) */  
        return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));  
    }  
       
  
    /**
     * Binds every page-0 view into the fields and sizes each from design units through
     * Constant.GetWidth and Constant.GetHeight, then attaches the page-0 listeners. It must
     * receive the page inflated from the first layout id. Any id absent from that view leaves a
     * null field, and the setLayoutParams call on it then throws.
     */
    public void FirstLayout(View view)
    {
    	ArmLayout=(LinearLayout)view.findViewById(R.id.armlayout);
		DisArmLayout=(LinearLayout)view.findViewById(R.id.disarmlayout);
		AtHomeLayout=(LinearLayout)view.findViewById(R.id.athomelayout);
		ArmLayout1=(LinearLayout)view.findViewById(R.id.armlayout1);
		DisArmLayout1=(LinearLayout)view.findViewById(R.id.disarmlayout1);
		AtHomeLayout1=(LinearLayout)view.findViewById(R.id.athomelayout1);
		
		ArmLayout_choose=(LinearLayout)view.findViewById(R.id.armlayout_choose);
		DisArmLayout_choose=(LinearLayout)view.findViewById(R.id.disarmlayout_choose);
		AtHomeLayout_choose=(LinearLayout)view.findViewById(R.id.athomelayout_choose);
		ArmLayout1_choose=(LinearLayout)view.findViewById(R.id.armlayout1_choose);
		DisArmLayout1_choose=(LinearLayout)view.findViewById(R.id.disarmlayout1_choose);
		AtHomeLayout1_choose=(LinearLayout)view.findViewById(R.id.athomelayout1_choose);
		
		VoiceLayout=(LinearLayout)view.findViewById(R.id.voicelayout);
		MonitorLayout=(LinearLayout)view.findViewById(R.id.monitorlayout);
		
		TextArm=(TextView)view.findViewById(R.id.textarm);
		TextDisArm=(TextView)view.findViewById(R.id.textdisarm);
		TextAtHome=(TextView)view.findViewById(R.id.textstay);
		TextArm_choose=(TextView)view.findViewById(R.id.textarm_choose);
		TextDisArm_choose=(TextView)view.findViewById(R.id.textdisarm_choose);
		TextAtHome_choose=(TextView)view.findViewById(R.id.textstay_choose);
		
		TextVoice=(TextView)view.findViewById(R.id.textvoice);
		TextMonitor=(TextView)view.findViewById(R.id.textmonitor);
		
		MainText1=(TextView)view.findViewById(R.id.maintext1);
		MainText2=(TextView)view.findViewById(R.id.maintext2);
		MainText3=(TextView)view.findViewById(R.id.maintext3);
		MainText4=(TextView)view.findViewById(R.id.maintext4);
		MainIcon1=(ImageView)view.findViewById(R.id.mainicon1);
		MainIcon2=(ImageView)view.findViewById(R.id.mainicon2);
		MainIcon3=(ImageView)view.findViewById(R.id.mainicon3);
		MainIcon4=(ImageView)view.findViewById(R.id.mainicon4);
		
		MainText1_choose=(TextView)view.findViewById(R.id.maintext1_choose);
		MainText2_choose=(TextView)view.findViewById(R.id.maintext2_choose);
		MainText3_choose=(TextView)view.findViewById(R.id.maintext3_choose);
		MainText4_choose=(TextView)view.findViewById(R.id.maintext4_choose);
		MainIcon1_choose=(ImageView)view.findViewById(R.id.mainicon1_choose);
		MainIcon2_choose=(ImageView)view.findViewById(R.id.mainicon2_choose);
		MainIcon3_choose=(ImageView)view.findViewById(R.id.mainicon3_choose);
		MainIcon4_choose=(ImageView)view.findViewById(R.id.mainicon4_choose);
		
		Arm=(ImageView)view.findViewById(R.id.arm);
		DisArm=(ImageView)view.findViewById(R.id.disarm);
		AtHome=(ImageView)view.findViewById(R.id.athome);
		
		Arm_choose=(ImageView)view.findViewById(R.id.arm_choose);
		DisArm_choose=(ImageView)view.findViewById(R.id.disarm_choose);
		AtHome_choose=(ImageView)view.findViewById(R.id.athome_choose);
		
		Voice=(ImageView)view.findViewById(R.id.voice);
		Monitor=(ImageView)view.findViewById(R.id.monitor);
		Shadow1=(ImageView)view.findViewById(R.id.shadow1);
		
		Layout1=(RelativeLayout)view.findViewById(R.id.layout1);
		Layout2=(RelativeLayout)view.findViewById(R.id.layout2);
		Layout3=(RelativeLayout)view.findViewById(R.id.layout3);
		Layout1_choose=(RelativeLayout)view.findViewById(R.id.layout1_choose);
		Layout2_choose=(RelativeLayout)view.findViewById(R.id.layout2_choose);
		Layout3_choose=(RelativeLayout)view.findViewById(R.id.layout3_choose);
		
		// One LayoutParams object is shared by six labels, so all six get the 189-unit width, a
		// top margin of 20 and a left margin of 10. Because the same object is set on each view,
		// changing its fields later would move all six at once.
		LinearLayout.LayoutParams paramsMaintext=new LinearLayout.LayoutParams(Constant.GetWidth(189,Constant.displayWidth),
				 																						LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsMaintext.topMargin=Constant.GetHeight(20,Constant.displayHeight);
		paramsMaintext.leftMargin=Constant.GetWidth(10,Constant.displayWidth);
		MainText1.setLayoutParams(paramsMaintext);
		MainText2.setLayoutParams(paramsMaintext);
		MainText4.setLayoutParams(paramsMaintext);
		MainText1_choose.setLayoutParams(paramsMaintext);
		MainText2_choose.setLayoutParams(paramsMaintext);
		MainText4_choose.setLayoutParams(paramsMaintext);
		
		// MainText3 and its twin get the same width and left margin as the other labels but no top
		// margin.
		LinearLayout.LayoutParams paramsMaintext1=new LinearLayout.LayoutParams(Constant.GetWidth(189,Constant.displayWidth),
				 																						LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsMaintext1.leftMargin=Constant.GetWidth(10,Constant.displayWidth);
		MainText3.setLayoutParams(paramsMaintext1);
		MainText3_choose.setLayoutParams(paramsMaintext1);
		
		// Each mode icon gets its own design size, here 65 by 59 for AtHome. Its _choose twin
		// takes the identical params, so the two states line up when their tiles swap.
		LinearLayout.LayoutParams paramsMainlayout0=new LinearLayout.LayoutParams(Constant.GetWidth(65,Constant.displayWidth),
																															Constant.GetHeight(59,Constant.displayHeight));
		AtHome.setLayoutParams(paramsMainlayout0);
		AtHome_choose.setLayoutParams(paramsMainlayout0);
		
		LinearLayout.LayoutParams paramsMainlayout1=new LinearLayout.LayoutParams(Constant.GetWidth(61,Constant.displayWidth),
																															Constant.GetHeight(72,Constant.displayHeight));
		Arm.setLayoutParams(paramsMainlayout1);
		Arm_choose.setLayoutParams(paramsMainlayout1);
		
		LinearLayout.LayoutParams paramsMainlayout2=new LinearLayout.LayoutParams(Constant.GetWidth(56,Constant.displayWidth),
																															Constant.GetHeight(68,Constant.displayHeight));
		DisArm.setLayoutParams(paramsMainlayout2);
		DisArm_choose.setLayoutParams(paramsMainlayout2);
		
		LinearLayout.LayoutParams paramsMainlayout3=new LinearLayout.LayoutParams(Constant.GetWidth(47,Constant.displayWidth),
																															Constant.GetHeight(70,Constant.displayHeight));
		Voice.setLayoutParams(paramsMainlayout3);
		
		LinearLayout.LayoutParams paramsMainlayout4=new LinearLayout.LayoutParams(Constant.GetWidth(61,Constant.displayWidth),
																															Constant.GetHeight(70,Constant.displayHeight));
		Monitor.setLayoutParams(paramsMainlayout4);
		
		
		RelativeLayout.LayoutParams paramsMainlayout5=new RelativeLayout.LayoutParams(Constant.GetWidth(209,Constant.displayWidth),
																																	Constant.GetHeight(160,Constant.displayHeight));
		// Normal tiles and their _choose twins sit on opposite sides. ArmLayout, DisArmLayout and
		// AtHomeLayout are left-aligned here, while their _choose versions take paramsMainlayoutRight
		// below and align right. The "1" set is the mirror image.
		ArmLayout.setLayoutParams(paramsMainlayout5);
		DisArmLayout.setLayoutParams(paramsMainlayout5);
		AtHomeLayout.setLayoutParams(paramsMainlayout5);
		ArmLayout1_choose.setLayoutParams(paramsMainlayout5);
		DisArmLayout1_choose.setLayoutParams(paramsMainlayout5);
		AtHomeLayout1_choose.setLayoutParams(paramsMainlayout5);
		
		
		RelativeLayout.LayoutParams paramsMainlayoutRight=new RelativeLayout.LayoutParams(Constant.GetWidth(209,Constant.displayWidth),
																																			Constant.GetHeight(160,Constant.displayHeight));
		
		// ALIGN_PARENT_RIGHT is the only difference from paramsMainlayout5. Both are 209 by 160
		// design units, and two 209-unit tiles together span the 418 units given to Layout1.
		paramsMainlayoutRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ArmLayout1.setLayoutParams(paramsMainlayoutRight);
		DisArmLayout1.setLayoutParams(paramsMainlayoutRight);
		AtHomeLayout1.setLayoutParams(paramsMainlayoutRight);
		ArmLayout_choose.setLayoutParams(paramsMainlayoutRight);
		DisArmLayout_choose.setLayoutParams(paramsMainlayoutRight);
		AtHomeLayout_choose.setLayoutParams(paramsMainlayoutRight);
		
		
		// The voice and monitor tiles have the same 209 by 160 size but use LinearLayout params.
		// Their placement comes from their order in the parent, not from alignment rules.
		LinearLayout.LayoutParams paramsMainlayout6=new LinearLayout.LayoutParams(Constant.GetWidth(209,Constant.displayWidth),
																																	Constant.GetHeight(160,Constant.displayHeight));
		VoiceLayout.setLayoutParams(paramsMainlayout6);
		MonitorLayout.setLayoutParams(paramsMainlayout6);
		
		
		// Only Layout1 and its twin get the full 418 by 160 size here. Layout2, Layout3 and their
		// twins keep the sizes from the inflated layout.
		LinearLayout.LayoutParams paramsMainlayout7=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
																																Constant.GetHeight(160,Constant.displayHeight));
		Layout1.setLayoutParams(paramsMainlayout7);
		Layout1_choose.setLayoutParams(paramsMainlayout7);
		
		// All eight small icons share one 32 by 20 params object with a 30-unit left margin.
		LinearLayout.LayoutParams paramsMainIcon=new LinearLayout.LayoutParams(Constant.GetWidth(32,Constant.displayWidth),
		 																		   Constant.GetHeight(20,Constant.displayHeight));
		paramsMainIcon.leftMargin=Constant.GetWidth(30,Constant.displayWidth);
		MainIcon1.setLayoutParams(paramsMainIcon);
		MainIcon2.setLayoutParams(paramsMainIcon);
		MainIcon3.setLayoutParams(paramsMainIcon);
		MainIcon4.setLayoutParams(paramsMainIcon);
		MainIcon1_choose.setLayoutParams(paramsMainIcon);
		MainIcon2_choose.setLayoutParams(paramsMainIcon);
		MainIcon3_choose.setLayoutParams(paramsMainIcon);
		MainIcon4_choose.setLayoutParams(paramsMainIcon);
		
		// Shadow strip at the full page width of 418 by 38. SecondLayout and ThreeLayout give
		// Shadow2 and Shadow3 the same size.
		LinearLayout.LayoutParams paramsshadow=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																		 Constant.GetHeight(38,Constant.displayHeight));
		Shadow1.setLayoutParams(paramsshadow);
		
    	// Listeners are attached last, after every field they use has been looked up.
    	FirstSetListener();
    }
    /**
     * Binds page 1: five full-width rows, each with an icon and a label, filling slots 0 to 4 of
     * Icons and showTextView. It then attaches the row touch listeners. Each row image is 418 by
     * 109 design units, centred in its FrameLayout.
     */
    public void SecondLayout(View view)
    {
    	DeleteRfid =(ImageView)view.findViewById(R.id.deleterfid);
    	language =(ImageView)view.findViewById(R.id.language);
    	callandmessage =(ImageView)view.findViewById(R.id.storeno);
    	Rfidnum =(ImageView)view.findViewById(R.id.reminder);
    	onecard =(ImageView)view.findViewById(R.id.onecard);
    	
    	// The slot index ties each label to one listener. Slot 2 is recoloured by the RFID
    	// listener on the reminder row, and slot 3 by EnterDeleteRfid. The ids and listeners must
    	// keep that pairing.
    	showTextView[0]=(TextView)view.findViewById(R.id.textlanguage);
		showTextView[1]=(TextView)view.findViewById(R.id.textcallandmessage);
		showTextView[2]=(TextView)view.findViewById(R.id.textreminder);
		showTextView[3]=(TextView)view.findViewById(R.id.textrfid);
		showTextView[4]=(TextView)view.findViewById(R.id.textonecard);
		
		Icons[0]=(ImageView)view.findViewById(R.id.icon1);
		Icons[1]=(ImageView)view.findViewById(R.id.icon2);
		Icons[2]=(ImageView)view.findViewById(R.id.icon3);
		Icons[3]=(ImageView)view.findViewById(R.id.icon4);
		Icons[4]=(ImageView)view.findViewById(R.id.icon5);

		Shadow2=(ImageView)view.findViewById(R.id.shadow2);
		view1=(View)view.findViewById(R.id.view1);
		
		FrameLayout.LayoutParams paramslanguage = new FrameLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
																					Constant.GetHeight(109,Constant.displayHeight));
		paramslanguage.gravity=Gravity.CENTER;
		language.setLayoutParams(paramslanguage);
		callandmessage.setLayoutParams(paramslanguage);
		DeleteRfid.setLayoutParams(paramslanguage);
		Rfidnum.setLayoutParams(paramslanguage);
		onecard.setLayoutParams(paramslanguage);
		
		// Both sides use Constant.GetWidth, so the icon is 34 by 34 in width units and stays
		// square whatever the screen height. It sits 20 units from the left edge, centred
		// vertically.
		FrameLayout.LayoutParams paramsicon = new FrameLayout.LayoutParams(Constant.GetWidth(34,Constant.displayWidth),
				 																	Constant.GetWidth(34,Constant.displayWidth));
		paramsicon.gravity=Gravity.CENTER_VERTICAL;
		paramsicon.leftMargin=Constant.GetWidth(20,Constant.displayWidth);
		Icons[0].setLayoutParams(paramsicon);
		Icons[1].setLayoutParams(paramsicon);
		Icons[2].setLayoutParams(paramsicon);
		Icons[3].setLayoutParams(paramsicon);
		Icons[4].setLayoutParams(paramsicon);
		
		// Labels are 318 units wide and start 70 units in. That places them right of the 34-unit
		// icon at margin 20, which ends at 20 + 34 = 54 units, leaving a 16-unit gap.
		FrameLayout.LayoutParams paramsstore = new FrameLayout.LayoutParams(Constant.GetWidth(318,Constant.displayWidth),
				 																FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsstore.gravity=Gravity.CENTER|Gravity.LEFT;
		paramsstore.leftMargin=Constant.GetWidth(70,Constant.displayWidth);
		showTextView[0].setLayoutParams(paramsstore);
		showTextView[1].setLayoutParams(paramsstore);
		showTextView[2].setLayoutParams(paramsstore);
		showTextView[3].setLayoutParams(paramsstore);
		showTextView[4].setLayoutParams(paramsstore);
		
		LinearLayout.LayoutParams paramsshadow=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																		 Constant.GetHeight(38,Constant.displayHeight));
		Shadow2.setLayoutParams(paramsshadow);
		
		// view1 gets the page width and a height computed from 0 design units.
		LinearLayout.LayoutParams paramsview=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																		 Constant.GetHeight(0,Constant.displayHeight));
		view1.setLayoutParams(paramsview);
		
		
		SecondSetListener();
    }
    /**
     * Binds page 2 the same way as SecondLayout but with six rows, filling slots 5 to 10 of Icons
     * and showTextView, then attaches the page-2 listeners.
     */
    public void ThreeLayout(View view)
    {
    	changezone=(ImageView)view.findViewById(R.id.changezonename);
    	username=(ImageView)view.findViewById(R.id.username);
    	delay=(ImageView)view.findViewById(R.id.delaytime);
    	volandtime=(ImageView)view.findViewById(R.id.volandtime);
    	password=(ImageView)view.findViewById(R.id.password);
    	alonedelay=(ImageView)view.findViewById(R.id.alonedelay);
    	
    	showTextView[5]=(TextView)view.findViewById(R.id.textchangezonename);
		showTextView[6]=(TextView)view.findViewById(R.id.textusername);
		showTextView[7]=(TextView)view.findViewById(R.id.textdelaytime);
		showTextView[8]=(TextView)view.findViewById(R.id.textvolandtime);
		showTextView[9]=(TextView)view.findViewById(R.id.textpassword);
		showTextView[10]=(TextView)view.findViewById(R.id.textalonedelay);
		
		Icons[5]=(ImageView)view.findViewById(R.id.icon6);
		Icons[6]=(ImageView)view.findViewById(R.id.icon7);
		Icons[7]=(ImageView)view.findViewById(R.id.icon8);
		Icons[8]=(ImageView)view.findViewById(R.id.icon9);
		Icons[9]=(ImageView)view.findViewById(R.id.icon10);
		Icons[10]=(ImageView)view.findViewById(R.id.icon11);

		Shadow3=(ImageView)view.findViewById(R.id.shadow3);
		view2=(View)view.findViewById(R.id.view2);
		
		FrameLayout.LayoutParams paramslanguage = new FrameLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																			Constant.GetHeight(109,Constant.displayHeight));
		paramslanguage.gravity=Gravity.CENTER;
		
		changezone.setLayoutParams(paramslanguage);
		username.setLayoutParams(paramslanguage);
		delay.setLayoutParams(paramslanguage);
		volandtime.setLayoutParams(paramslanguage);
		password.setLayoutParams(paramslanguage);
		alonedelay.setLayoutParams(paramslanguage);
		
		FrameLayout.LayoutParams paramsicon = new FrameLayout.LayoutParams(Constant.GetWidth(34,Constant.displayWidth),
				 																	 Constant.GetWidth(34,Constant.displayWidth));
		paramsicon.gravity=Gravity.CENTER_VERTICAL;
		paramsicon.leftMargin=Constant.GetWidth(20,Constant.displayWidth);
		Icons[5].setLayoutParams(paramsicon);
		Icons[6].setLayoutParams(paramsicon);
		Icons[7].setLayoutParams(paramsicon);
		Icons[8].setLayoutParams(paramsicon);
		Icons[9].setLayoutParams(paramsicon);
		Icons[10].setLayoutParams(paramsicon);
		
		
		FrameLayout.LayoutParams paramsstore = new FrameLayout.LayoutParams(Constant.GetWidth(318,Constant.displayWidth),
				 																FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsstore.gravity=Gravity.CENTER|Gravity.LEFT;
		paramsstore.leftMargin=Constant.GetWidth(70,Constant.displayWidth);
		showTextView[5].setLayoutParams(paramsstore);
		showTextView[6].setLayoutParams(paramsstore);
		showTextView[7].setLayoutParams(paramsstore);
		showTextView[8].setLayoutParams(paramsstore);
		showTextView[9].setLayoutParams(paramsstore);
		showTextView[10].setLayoutParams(paramsstore);
		
		LinearLayout.LayoutParams paramsshadow=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																		 Constant.GetHeight(38,Constant.displayHeight));
		Shadow3.setLayoutParams(paramsshadow);
		
		LinearLayout.LayoutParams paramsview=new LinearLayout.LayoutParams(Constant.GetWidth(418,Constant.displayWidth),
				 																		 Constant.GetHeight(0,Constant.displayHeight));
		view2.setLayoutParams(paramsview);
		

		ThreeSetListener();
    }
    /**
     * The three mode rows take click listeners on both the normal and the _choose layout, so a tap
     * works whichever one is visible. Voice and monitor use raw touch listeners that draw their
     * own pressed state.
     */
    public void FirstSetListener()
    {
    	Layout1.setOnClickListener(EnterArm);
    	Layout1_choose.setOnClickListener(EnterArm);
    	Layout2.setOnClickListener(EnterAtHome);
    	Layout2_choose.setOnClickListener(EnterAtHome);
    	Layout3.setOnClickListener(EnterDisArm);
    	Layout3_choose.setOnClickListener(EnterDisArm);
    	// Voice tile: a press shows the highlighted colour, background and icon. A release sends
    	// the text "4" to the host number wherever the finger is lifted, then restores the normal
    	// look.
    	VoiceLayout.setOnTouchListener(new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
				// A press only changes the look; nothing is sent until release.
				case MotionEvent.ACTION_DOWN:{
					TextVoice.setTextColor(mContext.getResources().getColor(R.color.whitecolor));
					VoiceLayout.setBackgroundResource(R.drawable.main_list_3_click);
					Voice.setImageResource(R.drawable.icon_voice_choose);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					manager.sendTextMessage(phonenumber, null, "4", null, null);
					TextVoice.setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					VoiceLayout.setBackgroundResource(R.drawable.main_list_3);
					Voice.setImageResource(R.drawable.icon_voice);
					// Sets the shared Constant.Second to 10 and then calls Constant.Process. The
					// mode tiles and DeleteRFID set 30 instead.
					Constant.Second=10;
					Constant.Process(mContext);
					break;
				}
				// Cancel restores the look and sends nothing.
				case MotionEvent.ACTION_CANCEL:
				{
					TextVoice.setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					VoiceLayout.setBackgroundResource(R.drawable.main_list_3);
					Voice.setImageResource(R.drawable.icon_voice);
					break;
				}
				// getAction() is not masked here, so this case matches only when the lifted
				// pointer has index 0. The event is relabelled ACTION_CANCEL and fed back through
				// dispatchTouchEvent, so the tile is released and only the last finger's
				// ACTION_UP sends the command.
				case MotionEvent.ACTION_POINTER_UP:
				{
					event.setAction(MotionEvent.ACTION_CANCEL);
					view.dispatchTouchEvent(event);
					break;
				}
			}
				// Returning true for every action keeps this tile as the touch target, so the
				// later ACTION_UP or ACTION_CANCEL reaches this listener.
				return true;
			}});
    	// Works like the voice tile but sends "3" and uses the monitor drawables.
    	MonitorLayout.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
				case MotionEvent.ACTION_DOWN:{
					TextMonitor.setTextColor(mContext.getResources().getColor(R.color.whitecolor));
					MonitorLayout.setBackgroundResource(R.drawable.main_list_4_click);
					Monitor.setImageResource(R.drawable.icon_monitor_click);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					manager.sendTextMessage(phonenumber, null, "3", null, null);
					TextMonitor.setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					MonitorLayout.setBackgroundResource(R.drawable.main_list_4);
					Monitor.setImageResource(R.drawable.icon_monitor);
					Constant.Second=10;
					Constant.Process(mContext);
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				{
					TextMonitor.setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					MonitorLayout.setBackgroundResource(R.drawable.main_list_4);
					Monitor.setImageResource(R.drawable.icon_monitor);
					break;
				}
				case MotionEvent.ACTION_POINTER_UP:
				{
					event.setAction(MotionEvent.ACTION_CANCEL);
					view.dispatchTouchEvent(event);
					break;
				}
			}
				return true;
			}});
    }
    /**
     * Page-1 rows take touch listeners rather than click listeners, and each does its own pressed
     * state and tap test. The slot number in each listener matches the order set in SecondLayout.
     */
    public void SecondSetListener()
    {
    	language.setOnTouchListener(Language);
    	DeleteRfid.setOnTouchListener(EnterDeleteRfid);
    	callandmessage.setOnTouchListener(CallAndMessage);
    	Rfidnum.setOnTouchListener(RFID);
    	onecard.setOnTouchListener(OneCard);
    }
    public void ThreeSetListener()
    {
    	// The zone listener is attached to both the label and the row image, so pressing either
    	// opens the zone screen. Event coordinates are relative to whichever view was touched.
    	showTextView[5].setOnTouchListener(Changezone);
    	changezone.setOnTouchListener(Changezone);
    	username.setOnTouchListener(UserName);
    	delay.setOnTouchListener(Delay);
    	volandtime.setOnTouchListener(VolAndTime);
    	password.setOnTouchListener(Password);
    	alonedelay.setOnTouchListener(AloneDelay);
    }
	/**
	 * Press and release coordinates shared by every settings-row listener. Each ACTION_DOWN
	 * overwrites x and y; each ACTION_UP writes x1 and y1 and compares them with x and y.
	 */
	float x,y,x1,y1;
    /**
     * Arm tile: stores mode "1" under Constants.ARM and sends "1" to the host. It then shows
     * Layout1_choose and the normal Layout2 and Layout3, the same pattern ShowMenu applies for
     * "1".
     */
    private OnClickListener EnterArm=new OnClickListener()
    {
		@Override
		public void onClick(View v) {
			// Here the database write comes before the send; the at-home and disarm handlers send
			// first.
			bhelp.UPDATE(Constants.ARM,"1",EscapeQuotes(Constant.username));
			manager.sendTextMessage(phonenumber, null, "1", null, null);
			Layout1_choose.setVisibility(View.VISIBLE);
		  	Layout1.setVisibility(View.GONE);
			Layout2_choose.setVisibility(View.GONE);
		  	Layout2.setVisibility(View.VISIBLE);
			Layout3_choose.setVisibility(View.GONE);
		  	Layout3.setVisibility(View.VISIBLE);
		  	// 30 for mode changes, against 10 for the voice and monitor tiles.
		  	Constant.Second=30;
		   	Constant.Process(mContext);
		}};
    /**
     * At-home tile: sends and stores mode "2" and highlights Layout2_choose.
     */
    private OnClickListener EnterAtHome=new OnClickListener()
    {
		@Override
		public void onClick(View v) {
			manager.sendTextMessage(phonenumber, null, "2", null, null);
			bhelp.UPDATE(Constants.ARM,"2",EscapeQuotes(Constant.username));
			Layout2_choose.setVisibility(View.VISIBLE);
		  	Layout2.setVisibility(View.GONE);
			Layout1_choose.setVisibility(View.GONE);
		  	Layout1.setVisibility(View.VISIBLE);
			Layout3_choose.setVisibility(View.GONE);
		  	Layout3.setVisibility(View.VISIBLE);
		  	Constant.Second=30;
		   	Constant.Process(mContext);
		}};
    /**
     * Disarm tile: sends and stores mode "0" and highlights Layout3_choose.
     */
    private OnClickListener EnterDisArm=new OnClickListener()
    {
		@Override
		public void onClick(View v) {
			manager.sendTextMessage(phonenumber, null, "0", null, null);
			bhelp.UPDATE(Constants.ARM,"0",EscapeQuotes(Constant.username));
			Layout3_choose.setVisibility(View.VISIBLE);
		  	Layout3.setVisibility(View.GONE);
			Layout2_choose.setVisibility(View.GONE);
		  	Layout2.setVisibility(View.VISIBLE);
			Layout1_choose.setVisibility(View.GONE);
		  	Layout1.setVisibility(View.VISIBLE);
		  	Constant.Second=30;
    	   	Constant.Process(mContext);
		}};
    /**
     * Row image views for pages 1 and 2. Each is bound by SecondLayout or ThreeLayout and receives
     * the listener for its row.
     */
    ImageView Rfidnum,language,changezone,username,delay,volandtime,password,
	 		  	DeleteRfid,alonedelay,callandmessage,onecard;
    /**
     * Language row: a press highlights the row and records the press point. A release restores the
     * look and, only if the finger stayed near the press point, opens the Language activity with
     * the account name.
     */
    private OnTouchListener Language=new OnTouchListener(){
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int Event=event.getAction();
			switch(Event)
			{
				case MotionEvent.ACTION_DOWN:{
					showTextView[0].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
					language.setBackgroundResource(R.drawable.list_1_click);
					Icons[0].setImageResource(R.drawable.icon_5_1_choose);
					// Saved into the shared fields; ACTION_UP measures movement from here.
					x=event.getX();
					y=event.getY();
					break;
				}case MotionEvent.ACTION_CANCEL:
				{
					showTextView[0].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					language.setBackgroundResource(R.drawable.list_1);
					Icons[0].setImageResource(R.drawable.icon_5_1);
					break;
				}case MotionEvent.ACTION_UP:
				{	
					showTextView[0].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
					language.setBackgroundResource(R.drawable.list_1);
					Icons[0].setImageResource(R.drawable.icon_5_1);
					// Release point from the final event, compared with the press point saved on
					// ACTION_DOWN.
					x1=event.getX();
					y1=event.getY();
					// A release counts as a tap only when both axes moved less than 40 px, so a
					// swipe such as down at (100, 50) and up at (300, 60) opens nothing.
					if(Math.abs(x1-x)<40&&Math.abs(y1-y)<40)
					{
						Intent intent=new Intent(mContext,Language.class);
						String msgString="";
						msgString=Constant.username;
						intent.putExtra("account", msgString);
						mContext.startActivity(intent);
					}
					break;
				}case MotionEvent.ACTION_POINTER_UP:
				{
					// Unlike the voice and monitor tiles, a lifted pointer here is relabelled
					// ACTION_UP. It re-enters this listener and runs the release branch, including
					// the tap test and a possible activity start, with that event's coordinates.
					event.setAction(MotionEvent.ACTION_UP);
					view.dispatchTouchEvent(event);
					break;
				}
			}
			return true;
		}};
    	/**
    	 * Store-number row: the same press, cancel and release handling as the language row,
    	 * opening StoreNumber with the account name.
    	 */
    	private OnTouchListener CallAndMessage=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[1].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						callandmessage.setBackgroundResource(R.drawable.list_2_click);
						Icons[1].setImageResource(R.drawable.icon_5_2_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[1].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						callandmessage.setBackgroundResource(R.drawable.list_2);
						Icons[1].setImageResource(R.drawable.icon_5_2);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[1].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						callandmessage.setBackgroundResource(R.drawable.list_2);
						Icons[1].setImageResource(R.drawable.icon_5_2);
						x1=event.getX();
						y1=event.getY();
						// Same tap test as the language row, with a 20 px threshold. The RFID,
						// delete-RFID, user-name, delay, volume, password and single-zone-delay
						// rows use 20 as well, while language, one-card and zone use 40.
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,StoreNumber.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
     /**
      * RFID row, using label and icon slot 2. A release that passes the tap test opens the RFID
      * activity. Its cases are listed in a different order from the other rows, which does not
      * change how a switch behaves.
      */
     private OnTouchListener RFID=new OnTouchListener()
		{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
		int Event=event.getAction();
		switch(Event)
		{
			case MotionEvent.ACTION_DOWN:{
				x=event.getX();
				y=event.getY();
				showTextView[2].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
				Rfidnum.setBackgroundResource(R.drawable.list_2_click);
				Icons[2].setImageResource(R.drawable.icon_5_3_choose);
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				showTextView[2].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
				Rfidnum.setBackgroundResource(R.drawable.list_2);
				Icons[2].setImageResource(R.drawable.icon_5_3);
				x1=event.getX();
				y1=event.getY();
				if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
				{
					Intent intent=new Intent(mContext,RFID.class);
					String msgString="";
					msgString=Constant.username;
					intent.putExtra("account", msgString);
					mContext.startActivity(intent);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:{
				showTextView[2].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
				Rfidnum.setBackgroundResource(R.drawable.list_2);
				Icons[2].setImageResource(R.drawable.icon_5_3);
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
			{
				event.setAction(MotionEvent.ACTION_UP);
				view.dispatchTouchEvent(event);
				break;
			}
		}
		return true;
	}};
    /**
     * Delete-RFID row in slot 3. A tap opens the confirmation dialog from DeleteRFID instead of
     * starting an activity, so nothing is sent until the user confirms.
     */
    private OnTouchListener EnterDeleteRfid=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[3].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						DeleteRfid.setBackgroundResource(R.drawable.list_2_click);
						Icons[3].setImageResource(R.drawable.icon_5_4_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[3].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						DeleteRfid.setBackgroundResource(R.drawable.list_2);
						Icons[3].setImageResource(R.drawable.icon_5_4);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[3].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						DeleteRfid.setBackgroundResource(R.drawable.list_2);
						Icons[3].setImageResource(R.drawable.icon_5_4);
						
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							// Runs on the UI thread inside the touch callback, so the dialog
							// appears over the current screen.
							DeleteRFID();
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
       /**
        * OneCard row in slot 4, with the list_3 background pair. A tap opens OneCard.
        */
       private OnTouchListener OneCard=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[4].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						onecard.setBackgroundResource(R.drawable.list_3_click);
						Icons[4].setImageResource(R.drawable.icon_5_5_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[4].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						onecard.setBackgroundResource(R.drawable.list_3);
						Icons[4].setImageResource(R.drawable.icon_5_5);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[4].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						onecard.setBackgroundResource(R.drawable.list_3);
						Icons[4].setImageResource(R.drawable.icon_5_5);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<40&&Math.abs(y1-y)<40)
						{
							Intent intent=new Intent(mContext,OneCard.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * Changezone row in slot 5. It is reached from both the row image and its label.
	 */
	private OnTouchListener Changezone=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[5].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						changezone.setBackgroundResource(R.drawable.list_1_click);
						Icons[5].setImageResource(R.drawable.icon_6_1_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[5].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						changezone.setBackgroundResource(R.drawable.list_1);
						Icons[5].setImageResource(R.drawable.icon_6_1);
						break;
					}case MotionEvent.ACTION_UP:
					{
						// Zone names are rebuilt on every release, before the tap test, so even a
						// swipe reloads them. A tap then passes the fresh finalarray to Zone.
						LoadMessage();
						showTextView[5].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						changezone.setBackgroundResource(R.drawable.list_1);
						Icons[5].setImageResource(R.drawable.icon_6_1);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<40&&Math.abs(y1-y)<40)
						{
							Intent intent=new Intent(mContext,Zone.class);
							Bundle b=new Bundle();
							// The bundle key "array" carries all ten slots of finalarray,
							// including any slot LoadMessage left unset.
							b.putStringArray("array",finalarray);
							intent.putExtras(b);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * UserName row in slot 6. A tap opens UserName.
	 */
	private OnTouchListener UserName=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						// x and the pressed label colour share one line, and y follows on the
						// next, so both press coordinates are recorded before any release.
						x=event.getX();showTextView[6].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						y=event.getY();
						username.setBackgroundResource(R.drawable.list_2_click);
						Icons[6].setImageResource(R.drawable.icon_6_2_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[6].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						username.setBackgroundResource(R.drawable.list_2);
						Icons[6].setImageResource(R.drawable.icon_6_2);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[6].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						username.setBackgroundResource(R.drawable.list_2);
						Icons[6].setImageResource(R.drawable.icon_6_2);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,UserName.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * Delay row in slot 7. A tap opens Delay.
	 */
	private OnTouchListener Delay=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[7].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						delay.setBackgroundResource(R.drawable.list_2_click);
						Icons[7].setImageResource(R.drawable.icon_6_3_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[7].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						delay.setBackgroundResource(R.drawable.list_2);
						Icons[7].setImageResource(R.drawable.icon_6_3);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[7].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						delay.setBackgroundResource(R.drawable.list_2);
						Icons[7].setImageResource(R.drawable.icon_6_3);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,Delay.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * VolAndTime row in slot 8. A tap opens VolAndTime.
	 */
	private OnTouchListener VolAndTime=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[8].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						volandtime.setBackgroundResource(R.drawable.list_2_click);
						Icons[8].setImageResource(R.drawable.icon_6_4_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[8].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						volandtime.setBackgroundResource(R.drawable.list_2);
						Icons[8].setImageResource(R.drawable.icon_6_4);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[8].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						volandtime.setBackgroundResource(R.drawable.list_2);
						Icons[8].setImageResource(R.drawable.icon_6_4);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,VolAndTime.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * Password row in slot 9. A tap opens Password.
	 */
	private OnTouchListener Password=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[9].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						password.setBackgroundResource(R.drawable.list_2_click);
						Icons[9].setImageResource(R.drawable.icon_6_5_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[9].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						password.setBackgroundResource(R.drawable.list_2);
						Icons[9].setImageResource(R.drawable.icon_6_5);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[9].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						password.setBackgroundResource(R.drawable.list_2);
						Icons[9].setImageResource(R.drawable.icon_6_5);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,Password.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);		
						break;
					}
				}
				return true;
			}};
	/**
	 * AloneDelay row in slot 10, with the list_3 background pair. It reuses the icon_6_3 drawables
	 * of the Delay row.
	 */
	private OnTouchListener AloneDelay=new OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int Event=event.getAction();
				switch(Event)
				{
					case MotionEvent.ACTION_DOWN:{
						x=event.getX();
						y=event.getY();
						showTextView[10].setTextColor(mContext.getResources().getColor(R.color.whitecolor));
						alonedelay.setBackgroundResource(R.drawable.list_3_click);
						Icons[10].setImageResource(R.drawable.icon_6_3_choose);
						break;
					}case MotionEvent.ACTION_CANCEL:
					{
						showTextView[10].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						alonedelay.setBackgroundResource(R.drawable.list_3);
						Icons[10].setImageResource(R.drawable.icon_6_3);
						break;
					}case MotionEvent.ACTION_UP:
					{
						showTextView[10].setTextColor(mContext.getResources().getColor(R.color.sliptextcolor));
						alonedelay.setBackgroundResource(R.drawable.list_3);
						Icons[10].setImageResource(R.drawable.icon_6_3);
						x1=event.getX();
						y1=event.getY();
						if(Math.abs(x1-x)<20&&Math.abs(y1-y)<20)
						{
							Intent intent=new Intent(mContext,AloneDelay.class);
							String msgString="";
							msgString=Constant.username;
							intent.putExtra("account", msgString);
							mContext.startActivity(intent);
						}
						break;
					}case MotionEvent.ACTION_POINTER_UP:
					{
						event.setAction(MotionEvent.ACTION_UP);
						view.dispatchTouchEvent(event);
						break;
					}
				}
				return true;
			}};
	/**
	 * Fills array with the default zone names for the stored language, then fills finalarray. It
	 * uses the default names when all nine stored zone names are null or empty, and the nine
	 * stored names otherwise.
	 */
	public void LoadMessage()
    {
		// The stored language value is compared with nine fixed codes. A value matching none
		// leaves array as an earlier call left it, or all null on the first call.
		String language = bhelp.get("language", EscapeQuotes(Constant.username));
		if(language.equals("86"))
		{
			// Copies the whole source array into array, which has 10 slots, so each Constants
			// language array must have at most 10 entries.
			for(int i=0;i<Constants.arraych.length;i++)
			{
				array[i]=Constants.arraych[i];
			}
		}
		if(language.equals("1"))
		{
			for(int i=0;i<Constants.arrayen.length;i++)
			{
				array[i]=Constants.arrayen[i];
			}
		}
		if(language.equals("7"))
		{
			for(int i=0;i<Constants.arrayru.length;i++)
			{
				array[i]=Constants.arrayru[i];
			}
		}
		if(language.equals("33"))
		{
			for(int i=0;i<Constants.arrayfr.length;i++)
			{
				array[i]=Constants.arrayfr[i];
			}
		}
		if(language.equals("49"))
		{
			for(int i=0;i<Constants.arrayde.length;i++)
			{
				array[i]=Constants.arrayde[i];
			}
		}
		if(language.equals("31"))
		{
			for(int i=0;i<Constants.arraynl.length;i++)
			{
				array[i]=Constants.arraynl[i];
			}
		}
		if(language.equals("39"))
		{
			for(int i=0;i<Constants.arrayit.length;i++)
			{
				array[i]=Constants.arrayit[i];
			}
		}
		if(language.equals("34"))
		{
			for(int i=0;i<Constants.arrayes.length;i++)
			{
				array[i]=Constants.arrayes[i];
			}
		}
		if(language.equals("55"))
		{
			for(int i=0;i<Constants.arraypt.length;i++)
			{
				array[i]=Constants.arraypt[i];
			}
		}
		
		// Each zone is fetched twice, once for the null test and once for the empty test. The
		// defaults are used only if every one of ZONE1 to ZONE9 is null or empty. For example, if
		// only ZONE4 holds a name, the stored branch runs and the other eight slots get their null
		// or empty values.
		if((bhelp.get(Constants.ZONE1, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE1, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE2, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE2, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE3, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE3, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE4, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE4, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE5, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE5, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE6, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE6, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE7, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE7, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE8, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE8, EscapeQuotes(Constant.username)).equals(""))
		   &&(bhelp.get(Constants.ZONE9, EscapeQuotes(Constant.username))==null||bhelp.get(Constants.ZONE9, EscapeQuotes(Constant.username)).equals("")))
		{
			// Copies all ten default names.
			for(int j=0;j<array.length;j++)
			{
				finalarray[j]=array[j];
			}
		}
		else
		{
			// Only slots 0 to 8 are written, so slot 9 keeps its previous value: the tenth default
			// name if the default branch ran earlier, otherwise null.
			finalarray[0]=bhelp.get(Constants.ZONE1, EscapeQuotes(Constant.username));
			finalarray[1]=bhelp.get(Constants.ZONE2, EscapeQuotes(Constant.username));
			finalarray[2]=bhelp.get(Constants.ZONE3, EscapeQuotes(Constant.username));
			finalarray[3]=bhelp.get(Constants.ZONE4, EscapeQuotes(Constant.username));
			finalarray[4]=bhelp.get(Constants.ZONE5, EscapeQuotes(Constant.username));
			finalarray[5]=bhelp.get(Constants.ZONE6, EscapeQuotes(Constant.username));
			finalarray[6]=bhelp.get(Constants.ZONE7, EscapeQuotes(Constant.username));
			finalarray[7]=bhelp.get(Constants.ZONE8, EscapeQuotes(Constant.username));
			finalarray[8]=bhelp.get(Constants.ZONE9, EscapeQuotes(Constant.username));
		}
    }
	/**
	 * Doubles each single quote, so the text it's becomes it''s. A null argument throws
	 * NullPointerException.
	 */
	public String EscapeQuotes(String s){
		return s.replace("'", "''");
	}
	/**
	 * Restores the selected mode tile from Constants.ARM: "1" highlights Layout1, "2" Layout2 and
	 * "0" Layout3, mirroring EnterArm, EnterAtHome and EnterDisArm. A missing value or any other
	 * string leaves the visibilities as inflated.
	 */
	public void ShowMenu()
	{
		// Reads the same key again for each test, up to four reads per call.
		if((bhelp.get(Constants.ARM, EscapeQuotes(Constant.username))!=null))
		{
			if(bhelp.get(Constants.ARM, EscapeQuotes(Constant.username)).equals("0"))
			{
				Layout3_choose.setVisibility(View.VISIBLE);
			  	Layout3.setVisibility(View.GONE);
				Layout2_choose.setVisibility(View.GONE);
			  	Layout2.setVisibility(View.VISIBLE);
				Layout1_choose.setVisibility(View.GONE);
			  	Layout1.setVisibility(View.VISIBLE);
			}
			else if(bhelp.get(Constants.ARM, EscapeQuotes(Constant.username)).equals("1"))
			{
				Layout1_choose.setVisibility(View.VISIBLE);
			  	Layout1.setVisibility(View.GONE);
				Layout2_choose.setVisibility(View.GONE);
			  	Layout2.setVisibility(View.VISIBLE);
				Layout3_choose.setVisibility(View.GONE);
			  	Layout3.setVisibility(View.VISIBLE);
			}
			else if(bhelp.get(Constants.ARM, EscapeQuotes(Constant.username)).equals("2"))
			{
				Layout2_choose.setVisibility(View.VISIBLE);
			  	Layout2.setVisibility(View.GONE);
				Layout1_choose.setVisibility(View.GONE);
			  	Layout1.setVisibility(View.VISIBLE);
				Layout3_choose.setVisibility(View.GONE);
			  	Layout3.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Page-0 view fields filled by FirstLayout. The "1" and _choose variants are the mirrored and
	 * selected copies of each tile.
	 */
	LinearLayout ArmLayout,DisArmLayout,AtHomeLayout;
	LinearLayout ArmLayout1,DisArmLayout1,AtHomeLayout1;
	LinearLayout ArmLayout_choose,DisArmLayout_choose,AtHomeLayout_choose;
	LinearLayout ArmLayout1_choose,DisArmLayout1_choose,AtHomeLayout1_choose;
	
	LinearLayout VoiceLayout,MonitorLayout;
	
	TextView TextArm,TextDisArm,TextAtHome;
	TextView TextArm_choose,TextDisArm_choose,TextAtHome_choose;
	
	TextView TextVoice,TextMonitor;
	/**
	 * Spacer views on pages 1 and 2, given a height from 0 design units.
	 */
	View view1,view2;
	TextView MainText1,MainText2,MainText3,MainText4;
	ImageView MainIcon1,MainIcon2,MainIcon3,MainIcon4;
	
	TextView MainText1_choose,MainText2_choose,MainText3_choose,MainText4_choose;
	ImageView MainIcon1_choose,MainIcon2_choose,MainIcon3_choose,MainIcon4_choose;
	
	ImageView Arm,DisArm,AtHome;
	ImageView Arm_choose,DisArm_choose,AtHome_choose;
	
	ImageView Voice,Monitor;
	
	ImageView Shadow1,Shadow2,Shadow3;
	
	/**
	 * Each numbered RelativeLayout and its _choose twin take turns: the handlers and ShowMenu make
	 * one VISIBLE and the other GONE.
	 */
	RelativeLayout Layout1,Layout2,Layout3;
	RelativeLayout Layout1_choose,Layout2_choose,Layout3_choose;
	
	/**
	 * Shows a confirmation dialog built from the context's strings. OK sends "22" to the host
	 * number, sets Constant.Second to 30 and calls Constant.Process. Cancel does nothing beyond
	 * closing the dialog.
	 */
	public void DeleteRFID()
	{
		AlertDialog.Builder b =new AlertDialog.Builder(mContext);
		b.setMessage(mContext.getResources().getString(R.string.rfid));
		b.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reads the host number and an SmsManager again at confirmation time instead of
				// using the fields, so a number stored after the adapter was built is used here.
				String phonenumber=bhelp.get("host_number", EscapeQuotes(Constant.username));
				SmsManager manager =SmsManager.getDefault();		
				manager.sendTextMessage(phonenumber, null, "22", null, null); 
				Constant.Second=30;
		    	Constant.Process(mContext);
			}
		});
		// The empty handler still adds a Cancel button; AlertDialog closes itself on either
		// button.
		b.setNegativeButton(mContext.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		// AlertDialog.Builder needs a context that can host a window, such as an Activity, for
		// show to succeed.
		b.create().show();
}
}
