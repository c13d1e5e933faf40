/*
 * Summary entry for one news item in a page's list, holding item and news ids, place, column,
 * headline, subheadline, a content link, one image URL and a description, all as strings. PageNews
 * groups these per page, and Jackson fills them through the setters.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class NewsListItem implements Serializable {
	private static final long serialVersionUID = -1535671583426668529L;
	
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return this.itemId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsId() {
		return this.newsId;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPlace() {
		return this.place;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getColumn() {
		return this.column;
	}

	public void setHeadLine(String headLine) {
		this.headLine = headLine;
	}

	public String getHeadLine() {
		return this.headLine;
	}

	public void setSubHeadLine(String subHeadLine) {
		this.subHeadLine = subHeadLine;
	}

	public String getSubHeadLine() {
		return this.subHeadLine;
	}

	/**
	 * Only a link is held here; the article text itself sits in NewsItem.content.
	 */
	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getContentLink() {
		return this.contentLink;
	}

	/**
	 * One URL string, unlike NewsItem, which holds a list of ImageLink.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
	/**
	 * Two separate ids are kept; nothing in this class ties itemId to newsId, so callers must pick
	 * the one their lookup expects.
	 */
	private String itemId;
	private String newsId;
	private String place;
	private String column;
	private String headLine;
	private String subHeadLine;
	private String contentLink;
	private String imageUrl;
	private String description;
}
