/*
 * Groups the NewsListItem summaries of one page under that page's pageId; JsonPageNews.retData
 * carries a list of these.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PageNews implements Serializable {
	private static final long serialVersionUID = 8423961442408990769L;
	
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getPageId() {
		return this.pageId;
	}

	/**
	 * Stores the given list reference; the getter returns that same list, which stays null until
	 * set.
	 */
	public void setNewsList(ArrayList<NewsListItem> newsList) {
		this.newsList = newsList;
	}

	public ArrayList<NewsListItem> getNewsList() {
		return this.newsList;
	}

	private String pageId;
	private ArrayList<NewsListItem> newsList;
}
