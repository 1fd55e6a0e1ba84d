/*
 * Keeps the app's local SQLite schema in ixvevio.db at version 1, as described by TABLES. Each row
 * of TABLES is a table name followed by its column names. onCreate and onUpgrade both end in
 * checktablecolumn. It creates any missing table with only an autoid key, then adds each listed
 * column the table lacks as TEXT with an empty default. Adding a name to TABLES is therefore
 * enough to extend a database that already exists.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：本地行程及记录、当前用户、去过想去、微博授权、浏览历史、导游词、数据版本
 */
public class SQLiteHelper extends SQLiteOpenHelper {
	//表名及字段
	private static final String[][] TABLES = {
			{ "ixvevio_XCmaster", "webid", "userno", "title", "vcontext", "vimgpath", "lat", "lng", "addr", "areano",
					"isnew", "isopen", "isvalid", "isoff", "isup", "iszwtj", "xcpic", "drecdate" },
			{ "ixvevio_XCdetail", "useridxc", "vcontext", "vimgpath", "drecdate", "vaddr", "lat", "lng" },
			{ "ixvevio_user", "userno", "mob", "email", "name", "pass", "userpic", "area", "areaname", "sex", "rsgy",
					"islogin", "isauto", "regdate" },
			{ "ixvevio_think", "lb", "kind", "userno", "linkid", "drecdate" },
			{ "ixvevio_weibo", "lb", "userno", "token", "expires", "uid", "openkey", "savedate" },
			{ "ixvevio_history", "kind", "linkid", "drecdate" },
			{ "ixvevio_music", "webid", "areano", "areaname", "title", "vcontext" },
			{ "ixvevio_version", "version" } };

	public SQLiteHelper(Context context) {
		super(context, "ixvevio.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String[] t : TABLES) {
			db.execSQL("CREATE TABLE " + t[0] + " (autoid INTEGER PRIMARY KEY AUTOINCREMENT)");
		}
		checktablecolumn(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		checktablecolumn(db);
	}

	//补上旧数据库缺少的字段
	public void checktablecolumn(SQLiteDatabase db) {
		for (String[] t : TABLES) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + t[0] + " (autoid INTEGER PRIMARY KEY AUTOINCREMENT)");
			// A query with limit 0 returns no rows but still reports the table's column names, and
			// getColumnIndex gives -1 for a name that is absent.
			Cursor c = db.rawQuery("SELECT * FROM " + t[0] + " limit 0", null);
			for (int i = 1; i < t.length; i++) {
				if (c.getColumnIndex(t[i]) < 0) {
					db.execSQL("ALTER TABLE " + t[0] + " ADD COLUMN " + t[i] + " TEXT DEFAULT ''");
				}
			}
			c.close();
		}
	}
}
