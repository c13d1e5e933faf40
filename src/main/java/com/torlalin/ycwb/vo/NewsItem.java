/*
 * Full article bean holding the id, the publish time as a Date, the author, place, page and column
 * ids, headline, subheadline, body text and a list of ImageLink. Jackson fills it through the
 * setters, and JsonNews.retData carries a list of these. Unlike NewsListItem, it keeps the body
 * and the images themselves rather than a content link and one image URL.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class NewsItem implements Serializable {
	private static final long serialVersionUID = -9201482086542461738L;
	
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getNewsId() {
		return this.newsId;
	}

	/**
	 * The only non-string scalar here; with Jackson's default Date handling, a JSON number is read
	 * as epoch milliseconds.
	 */
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public Date getPubTime() {
		return this.pubTime;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPlace() {
		return this.place;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getPageId() {
		return this.pageId;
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

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	/**
	 * The given list is stored as is, so the getter returns that same list and edits made by any
	 * holder show here.
	 */
	public void setImageLinks(ArrayList<ImageLink> imageLinks) {
		this.imageLinks = imageLinks;
	}

	public ArrayList<ImageLink> getImageLinks() {
		return this.imageLinks;
	}

	/**
	 * All fields start as null, so any of them can still be null after binding if the JSON leaves
	 * it out.
	 */
	private String newsId;
	private Date pubTime;
	private String author;
	private String place;
	private String pageId;
	private String column;
	private String headLine;
	private String subHeadLine;
	private String content;
	private ArrayList<ImageLink> imageLinks;
}
