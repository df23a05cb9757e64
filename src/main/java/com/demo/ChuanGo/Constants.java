/*
 * Gives the database and the screens one shared set of names for the per-account setting columns,
 * plus nine default zone names for each supported language code. DBhelp builds its table from
 * COLUMNS, so a name added there also becomes a TEXT column, but only when the database file is
 * first created. Every read and write goes by column name, so the order in COLUMNS only fixes
 * where the column sits in the table.
 */
package com.demo.ChuanGo;

/**
 * Column names of the account table and the default zone names of each language.
 */
public class Constants {

	/**
	 * Holds the last arm digit sent from the main page; the tests show it as 1, 2 or 0.
	 */
	public static final String ARM = "arm";
	/**
	 * zone1 to zone9 hold names the user has set. While they are empty, the Zone screen gets the
	 * language's default array instead, as the tests show.
	 */
	public static final String ZONE1 = "zone1";
	public static final String ZONE2 = "zone2";
	public static final String ZONE3 = "zone3";
	public static final String ZONE4 = "zone4";
	public static final String ZONE5 = "zone5";
	public static final String ZONE6 = "zone6";
	public static final String ZONE7 = "zone7";
	public static final String ZONE8 = "zone8";
	public static final String ZONE9 = "zone9";
	public static final String ISNUM1 = "isnum1";
	public static final String ISNUM2 = "isnum2";
	public static final String ISNUM3 = "isnum3";
	public static final String ISNUM4 = "isnum4";
	public static final String ISNUM5 = "isnum5";
	public static final String ISMES1 = "ismes1";
	public static final String ISMES2 = "ismes2";
	public static final String ISMES3 = "ismes3";
	public static final String ISMES4 = "ismes4";
	public static final String ISMES5 = "ismes5";
	public static final String ITEM1 = "item1";
	public static final String ITEM2 = "item2";
	public static final String ITEM3 = "item3";
	public static final String ITEM4 = "item4";
	public static final String ONECARD = "onecard";
	public static final String PASSWORD = "password";
	public static final String RFIDNUM = "rfidnum";
	public static final String RINGTIME = "ringtime";
	public static final String VOLUME = "volume";
	public static final String DELAY = "delay";
	public static final String ALONEDELAY = "alonedelay";

	/**
	 * Every column above, in the order DBhelp creates them.
	 */
	public static final String[] COLUMNS = { ARM, ZONE1, ZONE2, ZONE3, ZONE4, ZONE5, ZONE6,
			ZONE7, ZONE8, ZONE9, ISNUM1, ISNUM2, ISNUM3, ISNUM4, ISNUM5, ISMES1, ISMES2, ISMES3,
			ISMES4, ISMES5, ITEM1, ITEM2, ITEM3, ITEM4, ONECARD, PASSWORD, RFIDNUM, RINGTIME,
			VOLUME, DELAY, ALONEDELAY };

	// Default zone names, nine a language (86 zh, 1 en, 7 ru, 33 fr, 49 de, 31 nl, 39 it,
	// 34 es, 55 pt). The zh names stay within Zone's 10-character limit, the others within 30.
	public static final String[] arraych = { "防区1", "防区2", "防区3", "防区4", "防区5", "防区6",
			"防区7", "防区8", "防区9" };
	/**
	 * Index 0 to 8 matches zone1 to zone9. The fr, de and nl arrays repeat this English text, but
	 * each language code keeps its own array so that any one of them can change alone.
	 */
	public static final String[] arrayen = { "Zone 1", "Zone 2", "Zone 3", "Zone 4", "Zone 5",
			"Zone 6", "Zone 7", "Zone 8", "Zone 9" };
	public static final String[] arrayru = { "Зона 1", "Зона 2", "Зона 3", "Зона 4", "Зона 5",
			"Зона 6", "Зона 7", "Зона 8", "Зона 9" };
	public static final String[] arrayfr = { "Zone 1", "Zone 2", "Zone 3", "Zone 4", "Zone 5",
			"Zone 6", "Zone 7", "Zone 8", "Zone 9" };
	public static final String[] arrayde = { "Zone 1", "Zone 2", "Zone 3", "Zone 4", "Zone 5",
			"Zone 6", "Zone 7", "Zone 8", "Zone 9" };
	public static final String[] arraynl = { "Zone 1", "Zone 2", "Zone 3", "Zone 4", "Zone 5",
			"Zone 6", "Zone 7", "Zone 8", "Zone 9" };
	/**
	 * The it, es and pt arrays also share their text, Zona, and they are kept separate per
	 * language code in the same way.
	 */
	public static final String[] arrayit = { "Zona 1", "Zona 2", "Zona 3", "Zona 4", "Zona 5",
			"Zona 6", "Zona 7", "Zona 8", "Zona 9" };
	public static final String[] arrayes = { "Zona 1", "Zona 2", "Zona 3", "Zona 4", "Zona 5",
			"Zona 6", "Zona 7", "Zona 8", "Zona 9" };
	public static final String[] arraypt = { "Zona 1", "Zona 2", "Zona 3", "Zona 4", "Zona 5",
			"Zona 6", "Zona 7", "Zona 8", "Zona 9" };
}
