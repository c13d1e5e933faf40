package com.torlalin.ycwb.bo;

import java.util.ArrayList;

/**
 * @desp: 报纸版面
 */
public class YWColumnPage {
	/**
	 * 版面名称
	 */
	public String name;
	/**
	 * 描述
	 */
	public String desp;
	
	/**
	 * 图标链接
	 */
	public String iconLink;
	
	/**
	 * 图片链接
	 */
	public String jpgLink;
	
	/**
	 * pdf链接
	 */
	public String pdfLink;
	
	public String ID;
	
	/**
	 * 内容大图链接
	 */
	public String contentLink;
	/**
	 * 实际新闻内容 第二层
	 */
	public ArrayList<YWNewsItem> newsList;
	
	/**
	 * The NewsColumns table keeps isRead as an INT column, so this flag is stored there as a
	 * number.
	 */
	public boolean isRead;
}
