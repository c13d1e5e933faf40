/*
 * Holds one paper issue's identifiers, times, folder path, column list and a saved-data marker,
 * all as public fields.
 */
package com.torlalin.ycwb.bo;

import java.util.ArrayList;

public class PaperInfo {
	
	/**
	 * 更新时间
	 */
	public String update_time;
	
	/**
	 * 发布时间
	 */
	public String publish_date;
	
	/**
	 * 唯一识别id
	 */
	public String paper_id;
	
	public ArrayList<YWColumn> Columns;
	
	/*
	 * 数据保存标记
	 */
	public int columnsSave;
	
	public String paperPath;
}
