/*
 * Creates the app's SQLite database file at schema version 2 through SQLiteOpenHelper, which calls
 * onCreate only when the file does not exist yet. onCreate builds six tables: LastUpdate, Paper,
 * NewsColumns, News, FavoriteNews and Weather. All of them are built inside one transaction. Every
 * column is TEXT or INT, and no keys or indexes are declared, so duplicate rows are not refused by
 * the schema.
 */
package com.torlalin.ycwb.bo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class YWDB extends SQLiteOpenHelper {
	/**
	 * File name under the app's database directory; changing it opens a new, empty database.
	 */
	private static String NAME = "ycwb.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, not onCreate, on devices that already
	 * hold an older file.
	 */
	private static int VERSION = 2;

	public YWDB(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/**
		 * 建立表
		 */

		db.beginTransaction(); // open a transaction
		// Only when setTransactionSuccessful is reached does endTransaction commit; if any CREATE
		// throws, the finally block rolls back and no partial schema is left behind.
		try {
			db.execSQL("CREATE TABLE LastUpdate (last_update_time TEXT );");
			db.execSQL("CREATE TABLE Paper (" +
				"publish_date   TEXT  "  +
				",  paper_id   TEXT  "  +
				",  paperPath TEXT  "  +//报纸下载所在文件夹路径
				",  columns INT    "    +//完成标志
				");");
			db.execSQL("CREATE TABLE NewsColumns (" +		//专刊标题
				"name   TEXT    "       +//专刊标题
				",  desp   TEXT  "      +//专刊描述
				",  iconLink TEXT  "    +//小图标链接地址
				",  jpgLink TEXT        "+//图片描述链接地址
				",  contentLink TEXT        " +//图片链接地址
				",  isRead INT        " +//是否阅读
				",  pageID TEXT         "+//专刊编号名_专刊编号
				");");
			db.execSQL("CREATE TABLE News (" 	+//专刊内容
				"title   TEXT  "        +//新闻标题
				",  subTitle   TEXT  "  +//新闻副标题
				",  pageID TEXT        " +//专刊编号
				",  contentLink TEXT        " +//内容链接
				",  place TEXT        " +//报道地点
				",  pubTime TEXT        "+//发表时间
				",  author TEXT        " +//作者名
				",  iconLink TEXT        " +//小图标链接
				",  isRead INT        " +//是否阅读
				",  content TEXT        " +//新闻内容
				",  column TEXT        " +//专刊编号名
				",  imageLinks TEXT          " +//关联图片
				",  newsID TEXT         "+//新闻编号:专刊编号名_专刊编号_新闻编号
				");");

			// Uses the same columns as News except column, so copying a row from News to
			// FavoriteNews must leave that field out.
			db.execSQL("CREATE TABLE FavoriteNews (" 	+//收藏新闻
				"title   TEXT    "       +
				",  subTitle   TEXT    "  +
				",  pageID TEXT          "+
				",  contentLink TEXT          "+
				",  place TEXT          "+
				",  pubTime TEXT          "+
				",  author TEXT         "+
				",  iconLink TEXT "	 +
				",  isRead INT        " +//是否阅读
				",  content TEXT          " +
				",  imageLinks TEXT          "+//关联图片
				",  newsID TEXT          "+
				");");
			// The temperature, moisture and description are kept as text, so any number in them
			// needs parsing by the reader.
			db.execSQL("CREATE TABLE Weather (" 	+//天气信息
				"monthDay   TEXT    "       +
				",  temperture   TEXT    "  +
				",  moisture TEXT          "+
				",  description TEXT          " +
				");");
			db.setTransactionSuccessful(); // commit your changes
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
