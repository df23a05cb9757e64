/*
 * Shows an account form. It either inserts a new row or rewrites the name and number of the row
 * named in the "account" extra. The name must not be empty, while the number is stored as typed,
 * even when empty. Cancel, Done and the Back key all start the account list and close this screen.
 */
package com.demo.ChuanGo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Adds an account, or with the extra "account" edits that one: its name and the panel's number.
 * Every way out returns to ShowEdit.
 */
public class EditAccount extends Activity {

	Button cancel, done;
	EditText hostname, hostnumber;
	DBhelp bhelp;
	/**
	 * The account being edited, null when adding one.
	 */
	String account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editaccount);
		bhelp = new DBhelp(this);
		cancel = (Button) findViewById(R.id.cancel);
		done = (Button) findViewById(R.id.done);
		hostname = (EditText) findViewById(R.id.hostname);
		hostnumber = (EditText) findViewById(R.id.hostnumber);
		account = getIntent().getStringExtra("account");
		if (account != null) {
			hostname.setText(account);
			// The name is quote-doubled for DBhelp, which folds it back before querying.
			hostnumber.setText(bhelp.get("host_number", EscapeQuotes(account)));
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Back();
			}
		});
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String name = hostname.getText().toString();
				String number = hostnumber.getText().toString();
				if (name.length() == 0) {
					Toast.makeText(EditAccount.this, getResources().getString(R.string.noname),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (account == null) {
					bhelp.insert(name, number);
				} else {
					// The number is changed first because both updates find the row by the old
					// name. After the rename, a number update would match no row.
					bhelp.UPDATE("host_number", number, EscapeQuotes(account));
					bhelp.UPDATE("host_name", name, EscapeQuotes(account));
				}
				Back();
			}
		});
	}

	/**
	 * Opens the account list and closes this screen.
	 */
	public void Back() {
		startActivity(new Intent(EditAccount.this, ShowEdit.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back();
		}
		return false;
	}

	// 单引号处理
	public String EscapeQuotes(String str) {
		// For example, "O'Brien" becomes "O''Brien".
		return str.replace("'", "''");
	}
}
