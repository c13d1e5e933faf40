/*
 * Holds one periodical issue's date, page count, total issue number, paper id and path, all kept
 * as strings, for Jackson JSON and Java serialization.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class Periodicals implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;

	private String publishedDate;
	private String pageAmount;
	private String totalIssueNo;
	private String paperId;
	private String periodpath;

	
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public String getPaperId() {
		return this.paperId;
	}
	public void setPeriodpath(String periodpath) {
		this.periodpath = periodpath;
	}
	public String getPeriodpath() {
		return this.periodpath;
	}
	public void setTotalIssueNo(String mTotalIssueNo) {
		totalIssueNo = mTotalIssueNo;
	}

	public String getTotalIssueNo() {
		return totalIssueNo;
	}

	/**
	 * Jackson names this property after the accessor, "publisheddate", not after the field; the
	 * page count likewise becomes "pageamount".
	 */
	public void setPublisheddate(String publish_date) {
		publishedDate = publish_date;
	}

	public String getPublisheddate() {
		return publishedDate;
	}

	public void setPageamount(String page_amount) {
		pageAmount = page_amount;
	}

	public String getPageamount() {
		return pageAmount;
	}

}
