/*
 * Response envelope whose retData carries a list of NewsItem, on top of the result and message
 * fields inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonNews extends NewsJson implements Serializable{
	private static final long serialVersionUID = -1086124106945065574L;

	public void setRetData(ArrayList<NewsItem> retData){
		this.retData=retData;
	}
	public ArrayList<NewsItem> getRetData(){
		return this.retData;
	}

	/**
	 * Holds the list reference handed to the setter, so changes made through either reference show
	 * in both.
	 */
	private ArrayList<NewsItem> retData;
}
