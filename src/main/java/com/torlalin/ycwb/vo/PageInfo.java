/*
 * Describes one newspaper page: a pdf link, item and page ids, name and number, real, brief and
 * icon image links, two call URLs, and the integer total page count and order. PaperPeriod.pages
 * holds a list of these, and Jackson binds them through the getter/setter pairs.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PageInfo implements Serializable {
	private static final long serialVersionUID = -331055371028759395L;
	
	public void setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
	}

	public String getPdfLink() {
		return this.pdfLink;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return this.itemId;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return this.pageName;
	}

	/**
	 * pageNumber is text, so it keeps what was received, such as leading zeros, while totalPage
	 * and order are ints.
	 */
	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getPageNumber() {
		return this.pageNumber;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getPageId() {
		return this.pageId;
	}

	public void setRealImageLink(String realImageLink) {
		this.realImageLink = realImageLink;
	}

	public String getRealImageLink() {
		return this.realImageLink;
	}

	public void setBriefImageLink(String briefImageLink) {
		this.briefImageLink = briefImageLink;
	}

	public String getBriefImageLink() {
		return this.briefImageLink;
	}

	/**
	 * Each call URL is stored as received and never requested here; fetching it is left to the
	 * caller.
	 */
	public void setCallListUrl(String callListUrl) {
		this.callListUrl = callListUrl;
	}

	public String getCallListUrl() {
		return this.callListUrl;
	}

	public void setCallAdvUrl(String callAdvUrl) {
		this.callAdvUrl = callAdvUrl;
	}

	public String getCallAdvUrl() {
		return this.callAdvUrl;
	}

	public void setIconImageLink(String iconImageLink) {
		this.iconImageLink = iconImageLink;
	}

	public String getIconImageLink() {
		return this.iconImageLink;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalPage() {
		return this.totalPage;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return this.order;
	}

	private String pdfLink;
	private String itemId;
	private String pageName;
	private String pageNumber;
	private String pageId;
	private String realImageLink;
	private String briefImageLink;
	private String callListUrl;
	private String callAdvUrl;
	private String iconImageLink;
	/**
	 * Primitive ints read as 0 when the JSON omits them, so a real 0 cannot be told apart from a
	 * missing value.
	 */
	private int totalPage;
	private int order;
}
