/*
 * Lists the saved accounts and lets the user open one, edit or delete one, add a new one, or leave
 * the app. onCreate reads each host_name row from DBhelp into mylist, and AccountAdapter renders
 * one row per entry. The edit button flips editToggleCount between odd (edit mode) and even
 * (normal mode). The item tap and long-press handlers branch on that parity: in edit mode a tap
 * opens EditAccount and a long press offers deletion; otherwise a tap stores the chosen name in
 * shared preferences and opens MainMenu. Back asks for confirmation before calling the
 * application's exit.
 */
package com.demo.ChuanGo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.CustomGallery.MainMenu;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowEdit extends Activity {

	public static int select_item = -1;
	ListView listView;
	private DBhelp dbService;
	Button edit;
	Button addaccount;

	/**
	 * Holds one map per account row, with the name under the key "name"; the adapter and the
	 * delete handler both index it by list position, so it must stay in the list's order.
	 */
	ArrayList<HashMap<String, String>> mylist;
	HashMap<String, String> map = null;
	AccountAdapter adapter;
	SharedPreferences preferences;
	TextView Account;
	RelativeLayout TopBgLayout;
	Resources resources;
	/**
	 * Odd values mean edit mode; the edit button increments it, and the list handlers test only
	 * its parity.
	 */
	int editToggleCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showedit);
		FindViews();
		Listeners();
		resources = getResources();
		// The adapter reads mylist only in getCount and getView, so it can be created before
		// mylist is filled below.
		adapter = new AccountAdapter(this);
		dbService=new DBhelp(this);
		// A null from Hostname is treated as no saved account, which hides and disables the edit
		// button.
		String firstAccount = dbService.Hostname();
		if (firstAccount == null) {
				edit.setVisibility(View.INVISIBLE);
				edit.setClickable(false);
		}
		else
		{
			edit.setVisibility(View.VISIBLE);
			edit.setClickable(true);
		}
		listView=(ListView)findViewById(R.id.menuselect);
		listView.setDivider(null);
		mylist=new ArrayList<HashMap<String,String>>();
		Cursor cursor = dbService.select();
		// Each row's host_name becomes one list entry, in the order the cursor returns the rows.
		while (cursor.moveToNext()) {
			map = new HashMap<String, String>();
			String name = cursor.getString(cursor.getColumnIndex("host_name"));
			map.put("name", name);
			mylist.add(map);
		}
        // The cursor is closed after the loop, then the helper, and only then is the adapter
        // attached.
        cursor.close();
        dbService.close();
		listView.setAdapter(adapter);
		ListView();
		LoadLayout();
	}
	
	public void ListView()
	{
		//长按
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,final int position, long id) {
				final TextView nameView = (TextView) view.findViewById(R.id.menuselecter);
					// A long press acts only in edit mode; in normal mode it still returns true,
					// which consumes the press so no tap follows it.
					if (editToggleCount % 2 == 1)
					{
					AlertDialog.Builder builder = new AlertDialog.Builder(ShowEdit.this);
					builder.setTitle(resources.getString(R.string.dialognotice));
					builder.setMessage(resources.getString(R.string.dialogaccount));
					builder.setPositiveButton(resources.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Deletes by the row's displayed name, then removes the same position
							// from mylist so the list matches the store; notifyDataSetChanged
							// redraws the rows.
							dbService.delete(nameView.getText().toString());
							mylist.remove(position);
							adapter.notifyDataSetChanged();
						    dialog.dismiss();	  
						    // When no account is left after the deletion, the edit button is
						    // hidden.
						    if (dbService.Hostname() == null) {
						    	edit.setVisibility(View.INVISIBLE);
							}	
						    
						}
					});
					builder.setNegativeButton(resources.getString(R.string.Cancel),
						new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) 
							{}
					});
					builder.create().show();						
				}
				return true;
			}
		});
		
		//单击
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				final TextView nameView = (TextView) view.findViewById(R.id.menuselecter);
				
				if (editToggleCount % 2 == 1) 
				{
					// In edit mode the tapped name goes to EditAccount as the "account" extra, and
					// this screen closes.
					Intent intent = new Intent(ShowEdit.this, EditAccount.class);
					intent.putExtra("account", nameView.getText().toString());
					startActivity(intent);
					ShowEdit.this.finish();
				}
				else 
				{
					// In normal mode the name is passed both as an extra and through preferences,
					// where other screens read it back by the key "name".
					Intent intent = new Intent(ShowEdit.this,MainMenu.class);
			   		 intent.putExtra("account",nameView.getText().toString());
			   		 // commit() writes synchronously, so the name is
			   		 // stored before the next screen reads it through accountName().
			   		 preferences = getSharedPreferences("filename", MODE_PRIVATE);
			   		 preferences.edit().putString("name", nameView.getText().toString()).commit();
			   		 startActivity(intent);
			   		 ShowEdit.this.finish();
				 }
			}
		});
	}
	
	public void FindViews()
	{
		edit=(Button)findViewById(R.id.edit);
		addaccount = (Button) findViewById(R.id.addhost);
		listView=(ListView)findViewById(R.id.menuselect);
		TopBgLayout = (RelativeLayout)findViewById(R.id.topbg);
		Account = (TextView)findViewById(R.id.account);
	}
   public void Listeners()
   {
	   edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each press flips the mode: count 1 is edit mode with the label Done, 2 is normal
				// mode with the label Edit, 3 is edit mode again, and so on.
				editToggleCount++;
				if (editToggleCount % 2 == 1) {
			        edit.setText(resources.getString(R.string.Done));
				}
				else
				{
					edit.setText(resources.getString(R.string.Edit));
				}
			}
		});
	   
	   addaccount.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// EditAccount starts here without the "account" extra, unlike the edit-mode tap.
			Intent intent = new Intent(ShowEdit.this, EditAccount.class);
			startActivity(intent);
			ShowEdit.this.finish();
			// Resets the label and the mode to normal, although this screen is already finishing.
			edit.setText(resources.getString(R.string.Edit));
			editToggleCount = 0;
		}
	});
   }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the exit confirmation instead of closing this screen directly; false is
		// returned for every key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Dialog();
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
   	    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
   	    builder.setTitle(resources.getString(R.string.dialognotice));
   	    builder.setMessage(resources.getString(R.string.dialogmessage));
     
   	   builder.setPositiveButton(resources.getString(R.string.ok),new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) { 
			  // exit is called on the same application object that onCreate registered this
			  // activity with.
			  MyApplication.getInstance().exit();
		   }
		  });
   	   builder.setNegativeButton(resources.getString(R.string.Cancel), new DialogInterface.OnClickListener() { 
   	   @Override
   	   public void onClick(DialogInterface dialog, int which) { 
   	   } 
   	   });
   	   builder.create().show(); 
      }
	
	public void  LoadLayout()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		
		// Each size comes from a fixed design value and the screen width or height through
		// Constant, so the layout follows the screen size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,Constant.GetHeight(104f, height));
		TopBgLayout.setLayoutParams(params);
		RelativeLayout.LayoutParams params1 =new RelativeLayout.LayoutParams(Constant.GetWidth(180f, width),Constant.GetHeight(74f, height));
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		params1.leftMargin=Constant.GetHeight(15f, height);
		edit.setLayoutParams(params1);
		
		LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(Constant.GetWidth(504f, width),Constant.GetHeight(119f, height));
		params2.gravity=Gravity.CENTER;
		params2.topMargin =Constant.GetHeight(20f, height);
		addaccount.setLayoutParams(params2);
		// The list takes 47.5% of the screen height, rounded by adding 0.5 before truncating: a
		// 1920 px screen gives 912.5, which becomes 912.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int) (height*0.475f+0.5f));
		params3.gravity=Gravity.CENTER;
		params3.topMargin =Constant.GetHeight(20f, height);
		listView.setLayoutParams(params3);
		
		LinearLayout.LayoutParams params4 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params4.gravity=Gravity.CENTER;
		params4.topMargin =Constant.GetHeight(90f, height);
		Account.setLayoutParams(params4);
	}
	/**
	 * Binds one account name per row and reuses row views through ViewHolder.
	 */
	class AccountAdapter extends BaseAdapter
	{
		/**
		 * Created once from the activity's context and reused to inflate each new row.
		 */
		private LayoutInflater mInflater; 
		public AccountAdapter(Context context)
		{
			mInflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// The row count follows mylist, so a removal appears after notifyDataSetChanged.
			return mylist.size();
		}
		
		@Override
		public Object getItem(int position) {
			
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they shift when a row above is deleted.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder =null;
			// A recycled row already carries its ViewHolder in its tag, so findViewById runs only
			// when a row is first inflated.
			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list, null);
				holder.data = (TextView)convertView.findViewById(R.id.menuselecter);
				holder.ListBg =(ImageView)convertView.findViewById(R.id.listbg);
				holder.Arrow = (ImageView)convertView.findViewById(R.id.arrow);
				holder.Shadow =(ImageView)convertView.findViewById(R.id.shadow);
				convertView.setTag(holder);
			}
			else
			{
				holder =(ViewHolder)convertView.getTag();
			}
			
			holder.data.setText(String.valueOf(mylist.get(position).get("name")));
			
			// Only the last row shows its shadow: with three accounts, position 2 shows it and
			// positions 0 and 1 hide it. Both branches set visibility because a recycled row keeps
			// its previous setting.
			if (position == mylist.size()-1) {
				holder.Shadow.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.Shadow.setVisibility(View.GONE);
			}
			
			// Sizes are recomputed from the screen metrics on every bind, recycled rows included.
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			
			FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(Constant.GetWidth(500f, width),ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			holder.data.setLayoutParams(params);
			
			FrameLayout.LayoutParams params2 =new FrameLayout.LayoutParams(Constant.GetWidth(657f, width),Constant.GetHeight(135f, height));
			params2.gravity = Gravity.CENTER;
			holder.ListBg.setLayoutParams(params2);
			
			// The arrow uses the width-derived value for both sides, which keeps it square.
			FrameLayout.LayoutParams params3 =new FrameLayout.LayoutParams(Constant.GetWidth(78f, width),Constant.GetWidth(78f, width));
			params3.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
			params3.rightMargin= Constant.GetWidth(40f, width);
			holder.Arrow.setLayoutParams(params3);
			
			LinearLayout.LayoutParams params4 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,Constant.GetHeight(68f, height));
			holder.Shadow.setLayoutParams(params4);
			return convertView;
		}
	}
	
	 /**
	  * Holds the four child views of one row so a recycled row need not look them up again.
	  */
	 class ViewHolder
	{
		TextView data;
		ImageView ListBg ;
		ImageView Arrow;
		ImageView Shadow;
	}
    public String EscapeQuotes(String a)
  {
   return a.replace("'", "''");
  }

}
