package com.torlalin.ycwb.bo;

import java.util.ArrayList;

/**
 * @desp: 报纸新闻
 */
public class YWNewsItem {
	
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 副标题
	 */
	public String subTitle;
	
	/**
	 * 链接
	 */
	public String contentLink;
	
	/**
	 * 唯一识别ID
	 */
	public String ID;
	
	/**
	 * 所属专刊
	 */
	public String column;
	
	/**
	 * 所属版面
	 */
	public String pageID;
	
	/**
	 * 发布地点
	 */
	public String place;
	
	/**
	 * 发布时间
	 */
	public String pubTime;
	
	/**
	 * 作者署名
	 */
	public String author;
	
	/**
	 * 每篇新闻图标链接地址
	 */
	public String iconLink;
	
	/**
	 * 含有图片的URL列表
	 */
	public ArrayList<String> images;
	
	/**
	 * 内容
	 */
	public String content;
	
	/**
	 * The News and FavoriteNews tables keep this flag in an INT isRead column.
	 */
	public boolean isRead;
	
	/**
	 * 简介
	 */
	public String description;
}
