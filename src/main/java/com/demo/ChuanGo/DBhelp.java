/*
 * Stores each account as one row of a single SQLite table, found by its name. The screens read and
 * write single columns through get and UPDATE. Names arrive quote-doubled and are folded back
 * before they are bound as query parameters. Cursors opened in get and Hostname are closed here,
 * but the cursor from select belongs to the caller, who must close it.
 */
package com.demo.ChuanGo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table, one row per account (panel): its name, the panel's number, the language code, the
 * five stored phone numbers and every setting column of Constants.
 */
public class DBhelp extends SQLiteOpenHelper {

	private static final String DATABASE = "chuango.db";
	private static final String TABLE = "host";

	public DBhelp(Context context) {
		// This is version 1. onCreate runs only when the database file does not exist yet, and
		// onUpgrade is not reached while the version stays 1.
		super(context, DATABASE, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, host_name TEXT, host_number TEXT,"
				+ " language TEXT, number1 TEXT, number2 TEXT, number3 TEXT, number4 TEXT,"
				+ " number5 TEXT");
		for (String column : Constants.COLUMNS) {
			sql.append(", ").append(column).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The screens pass the account name with each quote doubled, its form inside an SQL literal;
	 * as a parameter it goes back to the plain name.
	 */
	private static String[] account(String name) {
		// For example, "O''Brien" becomes "O'Brien".
		return new String[] { name.replace("''", "'") };
	}

	/**
	 * Returns the column of the named account's row, or null when the account or value is
	 * missing.
	 */
	public String get(String column, String name) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { column },
				"host_name=?", account(name), null, null, "_id");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Sets the column of the named account's row. Zone and UserName pass their values
	 * quote-doubled too, so the value is turned back the same way as the name.
	 */
	public void UPDATE(String column, String value, String name) {
		ContentValues values = new ContentValues();
		values.put(column, value.replace("''", "'"));
		// Changes every row with that name, not only the first. An unknown name changes nothing
		// and reports nothing.
		getWritableDatabase().update(TABLE, values, "host_name=?", account(name));
	}

	/**
	 * Adds an account with its panel number.
	 */
	public void insert(String name, String number) {
		ContentValues values = new ContentValues();
		values.put("host_name", name);
		values.put("host_number", number);
		// The other columns start as NULL, which get returns as null until a screen stores a
		// value.
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * The first account's name, or null when there is none.
	 */
	public String Hostname() {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "host_name" }, null,
				null, null, null, "_id", "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Every account, in the order they were added, with a host_name column.
	 */
	public Cursor select() {
		return getReadableDatabase().query(TABLE, new String[] { "host_name" }, null, null,
				null, null, "_id");
	}

	/**
	 * Removes the named account.
	 */
	public void delete(String name) {
		// Matches the name as given, without the quote folding that get and UPDATE apply.
		getWritableDatabase().delete(TABLE, "host_name=?", new String[] { name });
	}
}
