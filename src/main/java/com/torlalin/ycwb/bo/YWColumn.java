package com.torlalin.ycwb.bo;

import java.util.ArrayList;

/**
 * @desp: 报纸分版
 */
public class YWColumn {
	/**
	 * 专刊名称
	 */
	public String name;
	
	/**
	 * 每期专刊内各个分版
	 */
	public ArrayList<YWColumnPage> pages = new ArrayList<YWColumnPage>();
}
