/*
 * Groups what one update check returns: a version string, an update time string, the list of news
 * updates, a news update Date and a full-screen advertisement URL. Jackson writes the concrete
 * class name into "@class" and reads it back to choose the type, and each list element carries its
 * own "@class" as well.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") 
public class UpdateChecker implements Serializable {

	private static final long serialVersionUID = -4429543584310610417L;

	private String version;
	private String updateTime;
	
	private ArrayList<UpdateNews> updateNews;
	
	private Date realNewsUpdateTime;
	
	private String fullScreenAdvUrl;

	/**
	 * The getter returns the very list passed to the setter, so edits made through either
	 * reference are shared.
	 */
	public ArrayList<UpdateNews> getUpdateNews() {
		return updateNews;
	}

	public void setUpdateNews(ArrayList<UpdateNews> updateNews) {
		this.updateNews = updateNews;
	}
	public Date getRealNewsUpdateTime() {
		return realNewsUpdateTime;
	}
	public void setRealNewsUpdateTime(Date realNewsUpdateTime) {
		this.realNewsUpdateTime = realNewsUpdateTime;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setFullScreenAdvUrl(String fullScreenAdvUrl) {
		this.fullScreenAdvUrl = fullScreenAdvUrl;
	}

	public String getFullScreenAdvUrl() {
		return fullScreenAdvUrl;
	}

	
	
}
