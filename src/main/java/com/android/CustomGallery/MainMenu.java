/*
 * Builds an account's main screen. It stores the account and the measured display size in
 * Constant's shared statics, makes sure the account has a stored language, and then lays
 * ImageAdapter's three page layouts into a Gallery. These steps must come in this order, because
 * the pages are built for Constant.username and read its language. Back and Menu each start
 * another screen and pass it the same account.
 */
package com.android.CustomGallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Gallery;

import com.demo.ChuanGo.Constant;
import com.demo.ChuanGo.DBhelp;
import com.demo.ChuanGo.MyApplication;
import com.demo.ChuanGo.R;
import com.demo.ChuanGo.SYSTEMActivity;
import com.demo.ChuanGo.ShowEdit;

/**
 * The account's main screen: ImageAdapter's three pages in a Gallery. Back opens the account
 * list; the Menu key opens the settings pager for the same account.
 */
public class MainMenu extends Activity {

	String account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Must run before setContentView, because Android refuses window features once the content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		account = getIntent().getStringExtra("account");
		Constant.username = account;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// ImageAdapter's pages size themselves from these through Constant.GetWidth and GetHeight,
		// so they are set before createPages.
		Constant.displayWidth = dm.widthPixels;
		Constant.displayHeight = dm.heightPixels;
		// Every page reads the stored language, so a new account gets the device's one first.
		DBhelp bhelp = new DBhelp(this);
		SYSTEMActivity.SeedLanguage(bhelp, account);
		bhelp.close();
		ImageAdapter adapter = new ImageAdapter(this, new int[] { R.layout.gallery1,
				R.layout.gallery2, R.layout.gallery3 });
		// Runs after the seeding, so the pages already find a language stored for the account.
		adapter.createPages();
		Gallery gallery = new Gallery(this);
		gallery.setAdapter(adapter);
		setContentView(gallery);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(MainMenu.this, ShowEdit.class);
			intent.putExtra("account", account);
			startActivity(intent);
			break;
		case KeyEvent.KEYCODE_MENU:
			Intent menu = new Intent(MainMenu.this, SYSTEMActivity.class);
			menu.putExtra("account", account);
			startActivity(menu);
			break;
		default:
			break;
		}
		// Both keys start a screen that carries the same "account" extra, so the next screen works
		// on this account too.
		return false;
	}
}
