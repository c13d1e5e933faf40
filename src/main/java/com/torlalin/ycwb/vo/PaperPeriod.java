/*
 * Describes one paper issue: issue name, total issue number, ad call URL, page amount, update
 * times, and version and renew values, all as strings, plus its PageInfo list and a list of
 * UpdateNews. JsonPaperPeriod.retData carries a list of these.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PaperPeriod implements Serializable {
	private static final long serialVersionUID = 7427661739737478851L;
	
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public String getIssueName() {
		return this.issueName;
	}
	public void setTotalIssueNo(String totalIssueNo){
		this.totalIssueNo=totalIssueNo;
	}
	public String getTotalIssueNo(){
		return this.totalIssueNo;
	}
	public void setCallAdvUrl(String callAdvUrl) {
		this.callAdvUrl = callAdvUrl;
	}

	public String getCallAdvUrl() {
		return this.callAdvUrl;
	}

	/**
	 * A string kept apart from pages; nothing here keeps it equal to pages.size().
	 */
	public void setPageAmount(String pageAmount) {
		this.pageAmount = pageAmount;
	}

	public String getPageAmount() {
		return this.pageAmount;
	}

	/**
	 * updateTime and realNewsUpdateTime are two separate strings, neither parsed nor compared in
	 * this class.
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return this.version;
	}

	public void setRenew(String renew) {
		this.renew = renew;
	}

	public String getRenew() {
		return this.renew;
	}

	public void setRealNewsUpdateTime(String realNewsUpdateTime) {
		this.realNewsUpdateTime = realNewsUpdateTime;
	}

	public String getRealNewsUpdateTime() {
		return this.realNewsUpdateTime;
	}

	public void setPages(ArrayList<PageInfo> pages) {
		this.pages = pages;
	}

	public ArrayList<PageInfo> getPages() {
		return this.pages;
	}

	public void setUpdateNews(ArrayList<UpdateNews> updateNews) {
		this.updateNews = updateNews;
	}

	public ArrayList<UpdateNews> getUpdateNews() {
		return this.updateNews;
	}

	private String issueName;
	private String callAdvUrl;
	private String pageAmount;
	private String updateTime;
	private String version;
	private String renew;
	private String realNewsUpdateTime;
	private ArrayList<PageInfo> pages;
	private ArrayList<UpdateNews> updateNews;
	/**
	 * Declared last but bound like the others, because Jackson matches by setter name, not by
	 * field order.
	 */
	private String totalIssueNo;

}
