/*
 * Fetches newspaper, page, article and weather data over HTTP, turns the JSON into app objects,
 * and caches them in a local SQLite database through the shared ywdb helper. Static state links
 * the calls: checkUpdate compares the server's update time with the stored one and leaves the
 * chosen time in UpdateTime, and savePaperInfoToDB later writes that value, so checkUpdate must
 * run first. Most fetches go through getContent, which tries DES decryption on the body. Jackson
 * then re-serialises the JSON and fastjson binds it to wrapper classes, of which only the first
 * retData entry is used. Each database method opens the database and closes it before returning,
 * so ywdb must be set before any of them is called.
 */
package com.torlalin.ycwb.bo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlalin.projects.ycwb.utils.DES;
import com.torlalin.ycwb.vo.ImageLink;
import com.torlalin.ycwb.vo.JsonNews;
import com.torlalin.ycwb.vo.JsonPageNews;
import com.torlalin.ycwb.vo.JsonPaperPeriod;
import com.torlalin.ycwb.vo.JsonPaperType;
import com.torlalin.ycwb.vo.JsonPeriodicals;
import com.torlalin.ycwb.vo.JsonUpdateChecker;
import com.torlalin.ycwb.vo.NewsItem;
import com.torlalin.ycwb.vo.NewsListItem;
import com.torlalin.ycwb.vo.PageInfo;
import com.torlalin.ycwb.vo.PageNews;
import com.torlalin.ycwb.vo.PaperPeriod;
import com.torlalin.ycwb.vo.PaperType;
import com.torlalin.ycwb.vo.Periodicals;
import com.torlalin.ycwb.vo.UpdateChecker;
import com.torlalin.ycwb.vo.Weather;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataInterface {
	/**
	 * Pattern for the timestamps in the update checker JSON and the LastUpdate table, with
	 * milliseconds, as passed to timeCompare by checkUpdate.
	 */
	public static final String TIME_FORMAT_STR_CHECKER = "yyyy-MM-dd'T'HH:mm:ss.SSS";
	/**
	 * Pattern for periodical publish dates, used to order issues by date.
	 */
	public static final String TIME_FORMAT_STR_PUBLISH = "yyyy-MM-dd";
	/**
	 * Set by checkUpdate to either the server time or the stored time, and read by
	 * savePaperInfoToDB when it records the new paper.
	 */
	public static String UpdateTime;
	public static boolean isUpdate = false;
	/**
	 * Must hold a paper with a filled Columns list before getColumnIndex is called.
	 */
	public static PaperInfo YWPaper;
	/**
	 * Database helper shared by every database method here; it must be assigned before the first
	 * of them runs.
	 */
	public static YWDB ywdb;
	public static ArrayList<PaperInfo> paperList;
	public static ArrayList<YWNewsItem> favoriteNewsList;
	public static ArrayList<Weather> weatherList;
	
	/**
	 * Finds the first column whose name starts with the same character as name, comparing one
	 * character only. For example, with columns named "A版" and "B版", the name "B3" gives 1. If
	 * nothing matches, the result is 0, which cannot be told apart from a match on the first
	 * column. An empty name makes substring throw.
	 */
	public static int getColumnIndex(String name){
		int ret = 0;
		for(int i = 0 ; i < YWPaper.Columns.size();i++){
			 String columnInitial = YWPaper.Columns.get(i).name;
			 columnInitial = columnInitial.substring(0, 1);
			 if(columnInitial.equals(name.substring(0, 1))){
				 ret = i;
				 break;
			 }		 				
		}
		return ret;
	}
	
	/**
	 * Reformats a yyyy-MM-dd date into the Chinese year-month-day form. A parse failure is only
	 * printed, so d stays null when formatted.
	 */
	public static String getDayOfDate(String date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		Date d = null;
		try {
			d = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日"); 
		return formatter2.format(d);
	}
	
	/**
	 * Maps a yyyy-MM-dd date to its Chinese weekday name. Date.getDay counts from 0 for Sunday, so
	 * case 0 is Sunday. Text that cannot be parsed returns the placeholder "星期x" instead of
	 * throwing.
	 */
	public static String getDayOfWeek(String date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		Date d;
		try {
			d = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();		
			return "星期x";
		}
		
		String s;
		switch(d.getDay()){
		case 0:
			s = "星期天";
			break;
		case 1:
			s = "星期一";
			break;
		case 2:
			s = "星期二";
			break;
		case 3:
			s = "星期三";
			break;
		case 4:
			s = "星期四";
			break;
		case 5:
			s = "星期五";
			break;
		case 6:
			s = "星期六";
			break;
		default:
			s = "星期x";
			break;
		}
		
		return s;
	}

	/**
	 * Returns 1 when time1 is earlier than time2, 0 when they are equal, -1 when time1 is later,
	 * and -2 when either string fails to parse under format. The sign is the reverse of
	 * Comparable: 1 means the second argument is newer. For example, a stored time at 10:00 and a
	 * new time at 11:00 give 1.
	 */
	public static int timeCompare(String time1, String time2,String format) {
		Date dt1 = getDateFromString(time1,format);
		Date dt2 = getDateFromString(time2,format);

		if (dt1 != null && dt2 != null) {
			if (dt1.before(dt2)) {
				return 1;
			} else if (dt1.equals(dt2)) {
				return 0;
			} else {
				return -1;
			}
		}
		return -2;

	}

	/**
	 * Parses time with the given pattern and returns null on failure. Callers such as timeCompare
	 * check for that null.
	 */
	public static Date getDateFromString(String time, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		Date ret = null;
		try {
			ret = formatter.parse(time);
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return ret;

	}

	/**
	 * Reports true when there is no stored update time or the server time is newer. In that case
	 * the server time goes into UpdateTime; otherwise the stored time does. When updateChecker is
	 * null, UpdateTime is left untouched and the result is false.
	 */
	public static boolean checkUpdate(UpdateChecker updateChecker) {
		boolean ret = false;
		String timeDB = getUpdateTimeFromDB();
		if (updateChecker != null) {
			String timeNew = updateChecker.getUpdateTime();
			// A -2 from timeCompare (an unparsable time) or an equal time falls into the else
			// branch, so no update is reported.
			if (timeDB == null || timeDB == ""||(DataInterface.timeCompare(timeDB, timeNew,TIME_FORMAT_STR_CHECKER)==1)) {
				ret = true;
				UpdateTime = timeNew;		
			} else {
				UpdateTime = timeDB;
			}
		}
		return ret;
	}

	/**
	 * Downloads the update checker JSON and returns its first retData entry. JSON or I/O failures
	 * give null.
	 */
	public static UpdateChecker getUpdateCheckerFromNet() {
		UpdateChecker updateChecker = null;
		try {
			// json解析
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent("http://news.example/app/Android/updateChecker.json");
			JsonNode root = mapper.readTree(json);

			// 解析json文件
			JsonUpdateChecker jsonUpdateChecker = JSON.parseObject(
					root.toString(), JsonUpdateChecker.class);
			updateChecker = jsonUpdateChecker.getRetData().get(0);

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return updateChecker;
	}

	/**
	 * Overwrites last_update_time in every LastUpdate row. It inserts a row only when the update
	 * touched none. The result is the updated row count, or the new row id from insert, where -1
	 * means the insert failed.
	 */
	public static long setUpdateTimeToDB(String date) {
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = ywdb.getWritableDatabase();
		cv.put("last_update_time", date);
		long ret = db.update("LastUpdate", cv,null,null);
		if(ret == 0){
			ret = db.insert("LastUpdate", null, cv);
		}
		db.close();
		return ret;
	}

	/**
	 * Reads every LastUpdate row and keeps the value of the last one the cursor returns. With no
	 * rows, the result is the empty string.
	 */
	public static String getUpdateTimeFromDB() {
		SQLiteDatabase db = ywdb.getWritableDatabase();
		String date = "";
		Cursor cursor = db.rawQuery(
				"SELECT last_update_time FROM LastUpdate", null);
		// Looping to the end means that, when several rows exist, the last row read wins.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
				.moveToNext()) {
			date = cursor.getString(0);
		}

		cursor.close();
		db.close();
		return date;
	}

	/**
	 * Rebuilds the stored paper from the Paper table. It returns null when the table is empty and
	 * the last row when there are several. The columnsSave flag is 1 once saveColumnsToDB has run
	 * for this paper and 0 right after savePaperInfoToDB.
	 */
	public static PaperInfo getPaperInfoFromDB() {
		SQLiteDatabase db = ywdb.getReadableDatabase();
		PaperInfo paperInfo = null ;
		Cursor cursor = db.rawQuery("SELECT * FROM Paper", null);

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			paperInfo = new PaperInfo();
			paperInfo.paper_id = cursor.getString(cursor.getColumnIndex("paper_id"));
			paperInfo.paperPath = cursor.getString(cursor.getColumnIndex("paperPath"));
			paperInfo.publish_date = cursor.getString(cursor.getColumnIndex("publish_date"));
			paperInfo.columnsSave = cursor.getInt(cursor.getColumnIndex("columns"));
		}

		cursor.close();
		db.close();
		return paperInfo;			
	}

	/**
	 * Groups the stored pages into columns by the first character of each page name. A new column
	 * starts whenever that character changes from the previous row. For example, rows "A1", "A2",
	 * "B1" give column "A版" with two pages and column "B版" with one. The same initial in rows that
	 * are not next to each other makes a second group.
	 */
	public static ArrayList<YWColumn> getColumnsFromDB() {
		SQLiteDatabase db = ywdb.getReadableDatabase();
		ArrayList<YWColumn> columns = new ArrayList<YWColumn>();
	
		
		// "?" only needs to differ from the first real initial, so that the first row always opens
		// a column.
		String nameCap = "?";
		YWColumn column = null;
		Cursor cursor = db.rawQuery("SELECT * FROM NewsColumns", null);

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String cap = name.substring(0, 1);
			if (!cap.equals(nameCap)) {
				nameCap = cap;
				column = new YWColumn();
				columns.add(column);				
				column.name = cap + "版";
				column.pages = new ArrayList<YWColumnPage>();
			}

			YWColumnPage page = new YWColumnPage();
			page.name = name;
			page.desp = cursor.getString(cursor.getColumnIndex("desp"));
			page.iconLink = cursor.getString(cursor.getColumnIndex("iconLink"));
			page.jpgLink = cursor.getString(cursor.getColumnIndex("jpgLink"));
			page.contentLink = cursor.getString(cursor
					.getColumnIndex("contentLink"));
			page.ID = cursor.getString(cursor.getColumnIndex("pageID"));
			// Any nonzero value counts as read here, while getNewsListFromDB treats only 1 as
			// read.
			int i = cursor.getInt(cursor.getColumnIndex("isRead"));
			if (i == 0)
				page.isRead = false;
			else
				page.isRead = true;
			column.pages.add(page);
		}
		cursor.close();
		db.close();
		return columns;
	}
	
	/**
	 * Replaces all stored pages with the given columns and marks the Paper row's columns flag as
	 * 1, all in one transaction, so the flag is never set without the pages. The isRead value is
	 * not written here.
	 */
	public static void saveColumnsToDB(ArrayList<YWColumn> columns) {
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try {

			db.delete("NewsColumns", null, null);

			for (int i = 0; i < columns.size(); i++) {
				YWColumn column = columns.get(i);

				for (int n = 0; n < column.pages.size(); n++) {
					YWColumnPage page = column.pages.get(n);
					ContentValues values = new ContentValues();
					values.put("name", page.name);
					values.put("desp", page.desp);
					values.put("iconLink", page.iconLink);
					values.put("jpgLink", page.jpgLink);
					values.put("contentLink", page.contentLink);
					values.put("pageID", page.ID);
					db.insert("NewsColumns", null, values);
				}
			}
			ContentValues cv = new ContentValues();
			cv.put("columns", 1);
			db.update("Paper", cv,null,null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Makes paperInfo the only stored paper with its columns flag at 0. It also clears the cached
	 * News and NewsColumns rows, because they belong to the previous issue. It adds a LastUpdate
	 * row from the static UpdateTime, which checkUpdate must have set. All of this happens in one
	 * transaction.
	 */
	public static void savePaperInfoToDB(PaperInfo paperInfo) {
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("Paper", null, null);
			ContentValues values = new ContentValues();
			values.put("paper_id", paperInfo.paper_id);
			values.put("publish_date", paperInfo.publish_date);
			values.put("paperPath", paperInfo.paperPath);
			values.put("columns", 0);			
			db.insert("Paper", null, values);
						 
			db.delete("News", null, null);
			db.delete("NewsColumns", null, null);
			ContentValues cv = new ContentValues();
			cv.put("last_update_time", UpdateTime);
			// This inserts rather than replaces; getUpdateTimeFromDB then returns the last row it
			// reads.
			db.insert("LastUpdate",null,cv);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

	}
	
	/**
	 * Stores a page's news items and marks that page read in NewsColumns, inside one transaction.
	 * The page is taken from the first item's pageID, so every item is expected to share it, as
	 * the list from getPageListFromNet does. An empty list inserts nothing and marks nothing.
	 */
	public static void saveNewsList(ArrayList<YWNewsItem> itemList) {
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try {
			for(int i = 0 ;i < itemList.size() ;i++){
				YWNewsItem item = itemList.get(i);
				ContentValues values = new ContentValues();
				values.put("subTitle", item.subTitle);
				values.put("pageID", item.pageID);
				values.put("contentLink", item.contentLink);
				values.put("place", item.place);
				values.put("iconLink", item.iconLink);
				values.put("column", item.column);
				values.put("isRead", item.isRead);
				values.put("title", item.title);
				values.put("newsID", item.ID);
				
				db.insert("News", null, values);
			}
			
			if(itemList.size()>0){
				ContentValues values = new ContentValues();
				values.put("isRead",1);
				db.update("NewsColumns", values,"pageID=?", new String[]{itemList.get(0).pageID});
			}
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Fetches the paper type JSON, follows its path to the periodicals JSON, and returns every
	 * issue ordered from newest to oldest by publish date. It returns null if fetching or parsing
	 * fails before the list is created.
	 */
	public static ArrayList<PaperInfo> getPaperInfoListFromNet(){
		ArrayList<PaperInfo> paperInfoList = null;
		try {
			// json解析
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent("http://news.example/app/Android/PaperType.json");
			JsonNode root = mapper.readTree(json); 

			// 解析json文件
			JsonPaperType jsonPaperType = JSON.parseObject(root
					.toString(), JsonPaperType.class);
			PaperType paperType = jsonPaperType.getRetData().get(0);
	
			json = getContent(paperType.getPagerPath());
			root = mapper.readTree(json);
			JsonPeriodicals jsonPeriodicals = JSON.parseObject(
					root.toString(), JsonPeriodicals.class);
			paperInfoList = new ArrayList<PaperInfo>();
			
			{
				Periodicals periodical = jsonPeriodicals.getRetData().get(0);
				PaperInfo paperInfo = new PaperInfo();
				paperInfo.paper_id = periodical.getPaperId();
				paperInfo.publish_date = periodical.getPublisheddate();
				paperInfo.paperPath = periodical.getPeriodpath();
				paperInfoList.add(paperInfo);
			}
						
			//把元素按照时间顺序,从新到旧插入到列表中，
			for (int i = 1; i < jsonPeriodicals.getRetData()
					.size(); i++) {
				Periodicals periodical2 = jsonPeriodicals.getRetData().get(i);
				PaperInfo paperInfo = new PaperInfo();
				paperInfo.paper_id = periodical2.getPaperId();
				paperInfo.publish_date = periodical2.getPublisheddate();
				paperInfo.paperPath = periodical2.getPeriodpath();			
						
				// Insertion sort: the new issue goes in front of the first entry that timeCompare
				// says is older. If it reaches the last entry without a match, it is appended. For
				// example, with the list [day 5, day 3], a new day 4 is not newer than day 5, then
				// is newer than day 3, so it is inserted at index 1, giving [day 5, day 4, day 3].
				// An equal or unparsable date goes after the existing entry.
				for(int n = 0 ; n < paperInfoList.size() ; n++){
					if(1 == DataInterface.timeCompare(paperInfoList.get(n).publish_date, paperInfo.publish_date,TIME_FORMAT_STR_PUBLISH) ){
						paperInfoList.add(n, paperInfo);
						break;
					}else if(n + 1 == paperInfoList.size()){
						paperInfoList.add(paperInfo);
						break;
					}					
				}		
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return paperInfoList;
	}
	
	/**
	 * Fetches the same two JSON files as getPaperInfoListFromNet but returns only the newest
	 * issue. Unlike the list version, it takes paper_id from the paper type rather than from the
	 * periodical. It returns null on fetch or parse failure.
	 */
	public static PaperInfo getPaperInfoFromNet() {
		PaperInfo paperInfo = null;
		try {
			// json解析
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent("http://news.example/app/Android/PaperType.json");
			JsonNode root = mapper.readTree(json); 

			// 解析json文件
			JsonPaperType jsonPaperType = JSON.parseObject(root
					.toString(), JsonPaperType.class);
			PaperType paperType = jsonPaperType.getRetData().get(0);
	
			json = getContent(paperType.getPagerPath());
			root = mapper.readTree(json);
			JsonPeriodicals jsonPeriodicals = JSON.parseObject(
					root.toString(), JsonPeriodicals.class);

			Periodicals periodical = jsonPeriodicals.getRetData().get(0);
			// Linear scan for the latest date: a later periodical replaces the current pick only
			// when timeCompare returns 1, so on equal dates the earlier entry is kept.
			for (int i = 1; i < jsonPeriodicals.getRetData()
					.size(); i++) {
				Periodicals p = jsonPeriodicals.getRetData().get(i);
				if(1==timeCompare(periodical.getPublisheddate(),p.getPublisheddate(),TIME_FORMAT_STR_PUBLISH)){
					periodical = p;
				}
			}
			
			paperInfo = new PaperInfo();
			paperInfo.paper_id = paperType.getPaperId();
			paperInfo.publish_date = periodical.getPublisheddate();
			paperInfo.paperPath = periodical.getPeriodpath();
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return paperInfo;
	}

	/**
	 * Downloads one issue's page list from path and groups the pages into columns by the first
	 * character of the page number, the same grouping rule as getColumnsFromDB. For example, page
	 * numbers "A1", "A2", "B1" give "A版" with two pages and "B版" with one. It returns null on
	 * fetch or parse failure.
	 */
	public static ArrayList<YWColumn> getPaperColumsFromNet(String path) {
		ArrayList<YWColumn> columns = null;
		try {
			// json解析
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent(path);
			JsonNode root = mapper.readTree(json); 

			// 解析json文件
			JsonPaperPeriod jsonPaperPeriod = JSON.parseObject(root
					.toString(), JsonPaperPeriod.class);
			PaperPeriod paperPeriod = jsonPaperPeriod.getRetData().get(0);

			columns = new ArrayList<YWColumn>();
			String nameCap = "?";
			YWColumn column = null;

			for (int i = 0; i < paperPeriod.getPages().size(); i++) {
				PageInfo pageInfo = paperPeriod.getPages().get(i);
					String cap = pageInfo.getPageNumber().substring(0, 1);
				if (!cap.equals(nameCap)) {
					nameCap = cap;
					column = new YWColumn();
					columns.add(column);
					column.name = cap + "版";
					column.pages = new ArrayList<YWColumnPage>();
				}

				YWColumnPage page = new YWColumnPage();
				page.contentLink = pageInfo.getCallListUrl();
				page.iconLink = pageInfo.getIconImageLink();
				page.jpgLink = pageInfo.getBriefImageLink();
					
				page.desp = pageInfo.getPageName();
				page.name = pageInfo.getPageNumber();
				page.ID = pageInfo.getPageId();
				page.pdfLink = pageInfo.getPdfLink();
				column.pages.add(page);

			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return columns;
	}	
	
	/**
	 * Downloads one page's news list and turns each entry into an unread YWNewsItem tagged with
	 * the page's id. Because every item carries the same pageID, saveNewsList can mark the page
	 * read from the first item. It returns null on fetch or parse failure.
	 */
	public static ArrayList<YWNewsItem> getPageListFromNet(String path) {
		ArrayList<YWNewsItem> pageNewsList = null;
		try {
			// json解析
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent(path);
			JsonNode root = mapper.readTree(json); 

			JsonPageNews jsonPageNews = JSON.parseObject(root
					.toString(), JsonPageNews.class);
			PageNews pageNews = jsonPageNews.getRetData().get(0);
			String id = pageNews.getPageId();

			pageNewsList = new ArrayList<YWNewsItem>();

			for (int j = 0; j < pageNews.getNewsList().size(); j++) {
				NewsListItem item = pageNews.getNewsList().get(j);
				YWNewsItem newsItem = new YWNewsItem();
				pageNewsList.add(newsItem);

				newsItem.pageID = id;
				newsItem.title = item.getHeadLine();
				newsItem.contentLink = item.getContentLink();
				newsItem.ID = item.getNewsId();
				newsItem.place = item.getPlace();			
				newsItem.subTitle = item.getSubHeadLine();
				newsItem.iconLink = item.getImageUrl();			
				newsItem.column = item.getColumn();
				newsItem.isRead = false;
				newsItem.description = item.getDescription();
			}

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return pageNewsList;
	}
	
	/**
	 * Fetches an article from item.contentLink and fills item in place with author, titles,
	 * content, place and the image URLs. It sets isRead and returns true on success. JSON or I/O
	 * failures return false.
	 */
	public static boolean getNewsDetailFromNet(YWNewsItem item){
		
		try {
			ObjectMapper mapper = new ObjectMapper();
			String json = getContent(item.contentLink);
			JsonNode root = mapper.readTree(json); 
			JsonNews jsonNews = JSON.parseObject(root.toString(),JsonNews.class);
			NewsItem news = jsonNews.getRetData().get(0);
			item.author = news.getAuthor();
			item.subTitle = news.getSubHeadLine();
			item.title = news.getHeadLine();
			item.content = news.getContent();
			item.place = news.getPlace();
			item.images = new ArrayList<String>();
			for(int i = 0 ; i < news.getImageLinks().size();i++){
				item.images.add(news.getImageLinks().get(i).getImageUrl());
			}
			item.isRead = true;
			return true;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		return false;
	}
	
	/**
	 * Writes an article's content into its News row, matched by newsID, and marks the row read.
	 * Image URLs are joined with ";", so ["a", "b"] is stored as "a;b". getNewsListFromDB splits
	 * on ";" to restore the list, so a URL containing ";" would not come back whole. No images
	 * stores an empty string.
	 */
	public static void saveNewsDetail(YWNewsItem item){
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try{
			ContentValues values = new ContentValues();
			values.put("isRead", 1);
			values.put("content", item.content);
			if(item.images != null && item.images.size() > 0){
				String links = "";
				for(int i = 0 ; i < item.images.size(); i++){
					if(i == 0){
						links += (item.images.get(i));
					}else{
						links += (";"+item.images.get(i));
					}
				}
				values.put("imageLinks",links );
			}else{
				values.put("imageLinks", "");
			}
			db.update("News", values,"newsID=?",new String[]{item.ID});
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
			db.close();
		}
		
	}
	
	/**
	 * Fetches urlStr and joins the lines of the body without line separators. It returns null on
	 * any exception, and the reader is closed in the finally block either way.
	 */
	public  static String download(String urlStr){
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try{
			URL url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			reader = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));		
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}finally{
			if(reader!=null){
				try{
					reader.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
		
	}
	/**
	 * Downloads a five-day forecast and maps each day to a Weather item. The temperature is "min ~
	 * max", for example "18 ~ 25". The weekday name from getDayOfWeek is stored in the wind field.
	 * A failed download returns null. A JSONException returns the items built so far, which is an
	 * empty list if the root itself failed to parse.
	 */
	public static ArrayList<Weather> getWeatherListFromNet()  {
		
		ArrayList<Weather> WeatherList = null;
		
		try {
			
			String json = download(
					"http://api.worldweatheronline.com/free/v1/weather.ashx?q=Guangzhou&format=json&num_of_days=5&lang=zh&key=YOUR_API_KEY");
			// The order is harmless: "".equals(null) is false, so a null result still reaches the
			// second check.
			if("".equals(json)||json ==null){
				return null;
			}

			WeatherList = new ArrayList<Weather>();
			JSONObject root = new JSONObject(json);
			
			JSONObject data = root.getJSONObject("data"); 	
			JSONObject current_condition = data.getJSONArray("current_condition").getJSONObject(0);
			
			JSONArray weather = data.getJSONArray("weather");
			
			for(int i=0;i<weather.length();i++){
				JSONObject weather_item = weather.getJSONObject(i);		
				String date = weather_item.getString("date");
				String tempMaxC = weather_item.getString("tempMaxC");			
				String tempMinC = weather_item.getString("tempMinC");			
				String lang_zh_value = weather_item.getJSONArray("lang_zh").getJSONObject(0).getString("value");	
				String weatherIconUrl =  weather_item.getJSONArray("weatherIconUrl").getJSONObject(0).getString("value");	
				
				System.out.println("weather_item:"+  weather_item.getJSONArray("lang_zh"));
				
				Weather item = new Weather();
				item.monthDay = date;			
				item.temperture = tempMinC+" ~ "+tempMaxC;
				item.description = lang_zh_value;
				item.imageLink = weatherIconUrl;
				item.wind = DataInterface.getDayOfWeek(date);
				
				// For today, the forecast's icon and description are replaced by the current
				// conditions.
				if(i==0){
					item.imageLink = current_condition.getJSONArray("weatherIconUrl").getJSONObject(0).getString("value");
					item.description = current_condition.getJSONArray("lang_zh").getJSONObject(0).getString("value");
				}
				WeatherList.add(item);
			}
				
		} catch (JSONException e) {
			return WeatherList;
		}catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return WeatherList;
	}
	
	/**
	 * Downloads and decodes an image. It returns null when the connection fails or BitmapFactory
	 * cannot decode the data.
	 */
	public static Bitmap getWeatherBitmap(String url){
		Bitmap bm = null;
		try {
			URL iconurl = new URL(url);

			URLConnection conn = iconurl.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();

			BufferedInputStream bis = new BufferedInputStream(is, 8192);
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return bm;
				
	}
	
	/**
	 * Replaces the Weather table with the given days in one transaction. imageLink and wind are
	 * not stored, so items read back by getWeatherListFromDB lack them.
	 */
	public static void saveWeatherList(ArrayList<Weather> WeatherList) {
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("Weather", null, null);
			for(int i = 0 ; i < WeatherList.size(); i ++){
				Weather item = WeatherList.get(i); 
				ContentValues values = new ContentValues();
				values.put("monthDay", item.monthDay);
				values.put("temperture", item.temperture);
				values.put("moisture", item.moisture);
				values.put("description", item.description);
				db.insert("Weather", null, values);
			}
			
			db.setTransactionSuccessful();	
		} finally {
			db.endTransaction();
			db.close();
		}

	}
	
	/**
	 * Rebuilds the stored forecast in table order. It returns an empty list when nothing is saved.
	 */
	public static ArrayList<Weather> getWeatherListFromDB() {
		SQLiteDatabase db = ywdb.getReadableDatabase();
		ArrayList<Weather> weatherList = new ArrayList<Weather>();
	
		Cursor cursor = db.rawQuery("SELECT * FROM Weather", null);

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			Weather item = new Weather();
			item.monthDay = cursor.getString(cursor.getColumnIndex("monthDay"));
			item.temperture = cursor.getString(cursor.getColumnIndex("temperture"));
			item.moisture = cursor.getString(cursor.getColumnIndex("moisture"));
			item.description = cursor.getString(cursor.getColumnIndex("description"));
			weatherList.add(item);
		}
		cursor.close();
		db.close();
		return weatherList;
	}
	
	/**
	 * Copies a whole article, including content and ";"-joined image links, into FavoriteNews. It
	 * does not check for an existing row, so callers use articleInFavorite to avoid duplicates. It
	 * reports true once the transaction ends.
	 */
	public static boolean saveFavoriteArticle(YWNewsItem newsItem){	
		SQLiteDatabase db = ywdb.getWritableDatabase();	
		db.beginTransaction();
		try{
			ContentValues values = new ContentValues();
			values.put("title", newsItem.title);
			values.put("subTitle",newsItem.subTitle);
			values.put("pageID", newsItem.pageID);
			values.put("contentLink", newsItem.contentLink);
			values.put("pubTime", newsItem.pubTime);
			values.put("author", newsItem.author);
			values.put("iconLink", newsItem.iconLink);
			if (newsItem.isRead)
				values.put("isRead", 1);
			else
				values.put("isRead", 0);

			if (newsItem.images != null && newsItem.images.size() > 0) {
				String links = "";
				for (int i = 0; i < newsItem.images.size(); i++) {
					if (i == 0) {
						links += (newsItem.images.get(i));
					} else {
						links += (";" + newsItem.images.get(i));
					}
				}
				values.put("imageLinks", links);
			} else {
				values.put("imageLinks", "");
			}
			values.put("content", newsItem.content);
			values.put("newsID", newsItem.ID);
			values.put("place", newsItem.place);
			db.insert("FavoriteNews", null, values);
			db.setTransactionSuccessful();				
		}finally{
			db.endTransaction();
			db.close();
		}		
		return true;
	}
	/**
	 * True only when exactly one FavoriteNews row has this newsID, so two duplicate rows give
	 * false.
	 */
	public static boolean articleInFavorite(String newsId){
		boolean result = false;
		SQLiteDatabase db = ywdb.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select newsID from FavoriteNews where newsID = ?",
				new String[] { newsId });
		if (cursor.getCount() == 1) {
			result = true;
		}
		cursor.close();
		db.close();
		return result;
	}
	
	/**
	 * Deletes every favourite row with this newsID inside a transaction and returns true whether
	 * or not a row matched.
	 */
	public static boolean deleteFavoriteArticle(String newsId){
		SQLiteDatabase db = ywdb.getWritableDatabase();
		db.beginTransaction();
		try{
			db.delete("FavoriteNews", "newsID=?", new String[]{newsId});
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
			db.close();
		}	
		return true;
	}
	
	/**
	 * Removes each id from both FavoriteNews and News in a single transaction, so either all
	 * deletions are committed or none are. An empty list returns at once without opening the
	 * database.
	 */
	public static boolean deleteNewsItems(ArrayList<String> newsIDs){
		if(newsIDs.size()==0)
			return true;
		SQLiteDatabase db = ywdb.getWritableDatabase();
		String[] ids = newsIDs.toArray(new String[0]);
		db.beginTransaction();
		try {
			// one placeholder per statement, so delete each id separately
			for (String id : ids) {
				db.delete("FavoriteNews", "newsID=?", new String[]{id});
				db.delete("News", "newsID=?", new String[]{id});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		return true; 
	}
	
	/**
	 * Loads a page's cached articles. Stored image links are split on ";" back into a list, and
	 * images stays null when the column is null or empty. Only an isRead value of 1 counts as
	 * read.
	 */
	public static ArrayList<YWNewsItem> getNewsListFromDB(String pageID) {
		SQLiteDatabase db = ywdb.getReadableDatabase();
		ArrayList<YWNewsItem> newsList = new ArrayList<YWNewsItem>();

		Cursor cursor = db.rawQuery(
				"SELECT * FROM News where pageID = ?", new String[] { pageID });

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			YWNewsItem newsItem = new YWNewsItem();
			newsItem.title = cursor.getString(cursor.getColumnIndex("title"));
			newsItem.subTitle = cursor
					.getString(cursor.getColumnIndex("subTitle"));
			newsItem.pageID = cursor.getString(cursor.getColumnIndex("pageID"));
			newsItem.place = cursor.getString(cursor.getColumnIndex("place"));
			newsItem.contentLink = cursor.getString(cursor
					.getColumnIndex("contentLink"));
			newsItem.pubTime = cursor.getString(cursor.getColumnIndex("pubTime"));
			newsItem.author = cursor.getString(cursor.getColumnIndex("author"));
			newsItem.iconLink = cursor.getString(cursor
					.getColumnIndex("iconLink"));

			int i = cursor.getInt(cursor.getColumnIndex("isRead"));
			if (i == 1)
				newsItem.isRead = true;
			else
				newsItem.isRead = false;
			newsItem.content = cursor.getString(cursor.getColumnIndex("content"));
			newsItem.ID = cursor.getString(cursor.getColumnIndex("newsID"));

			String imageLinks = cursor.getString(cursor
					.getColumnIndex("imageLinks"));
			if (imageLinks != null && !imageLinks.equals("")) {
				String[] imgs = imageLinks.split(";");
				newsItem.images = new ArrayList<String>();
				for (int n = 0; n < imgs.length; n++) {
					newsItem.images.add(imgs[n]);
				}
			}

			newsList.add(newsItem);

		}
		cursor.close();
		db.close();
		return newsList;
	}

	/**
	 * Same row-to-item mapping as getNewsListFromDB, applied to every FavoriteNews row.
	 */
	public static ArrayList<YWNewsItem> getFavoriteNewsFromDB() {
		SQLiteDatabase db = ywdb.getReadableDatabase();
		ArrayList<YWNewsItem> newsList = new ArrayList<YWNewsItem>();

		Cursor cursor = db.rawQuery("SELECT * FROM FavoriteNews", null);

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			YWNewsItem newsItem = new YWNewsItem();
			newsItem.title = cursor.getString(cursor.getColumnIndex("title"));
			newsItem.subTitle = cursor
					.getString(cursor.getColumnIndex("subTitle"));
			newsItem.pageID = cursor.getString(cursor.getColumnIndex("pageID"));
			newsItem.place = cursor.getString(cursor.getColumnIndex("place"));
			newsItem.contentLink = cursor.getString(cursor
					.getColumnIndex("contentLink"));
			newsItem.pubTime = cursor.getString(cursor.getColumnIndex("pubTime"));
			newsItem.author = cursor.getString(cursor.getColumnIndex("author"));
			newsItem.iconLink = cursor.getString(cursor
					.getColumnIndex("iconLink"));

			int i = cursor.getInt(cursor.getColumnIndex("isRead"));
			if (i == 1)
				newsItem.isRead = true;
			else
				newsItem.isRead = false;
			newsItem.content = cursor.getString(cursor.getColumnIndex("content"));
			newsItem.ID = cursor.getString(cursor.getColumnIndex("newsID"));

			String imageLinks = cursor.getString(cursor
					.getColumnIndex("imageLinks"));
			if (imageLinks != null && !imageLinks.equals("")) {
				String[] imgs = imageLinks.split(";");
				newsItem.images = new ArrayList<String>();
				for (int n = 0; n < imgs.length; n++) {
					newsItem.images.add(imgs[n]);
				}
			}

			newsList.add(newsItem);
		}
		cursor.close();
		db.close();
		return newsList;
	}
	
	/**
	 * Performs an HTTP GET and reads the whole body in 8 KB chunks before decoding it as UTF-8. It
	 * then tries DES.decrypt. If decryption throws, the plain UTF-8 text is returned, so both
	 * encrypted and unencrypted responses work. A response with no entity gives null. Request
	 * failures propagate to the caller as IOException.
	 */
	private static String getContent(String _url) throws ClientProtocolException, IOException {
		String readContent = null;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(_url);
		HttpResponse response;
			response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream in = entity.getContent();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				in.close();
				httpclient.getConnectionManager().shutdown();
				readContent = new String(out.toByteArray(), "UTF-8");					
				try {
					readContent = DES.decrypt(readContent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return readContent;
			}
		return readContent;
	}

	public void getNewspaperPages() {

	}

	public void getPageNewsList() {

	}

	public void getNewsItem() {

	}

	public void getFavoriteList() {

	}

}
