/*
 * Response envelope whose retData carries a list of PageNews, one per page, added to the result
 * and message inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonPageNews extends NewsJson implements Serializable{
	private static final long serialVersionUID = 8966223092860356909L;

	public ArrayList<PageNews> getRetData() {
		return retData;
	}
	public void setRetData(ArrayList<PageNews> retData) {
		this.retData = retData;
	}

	/**
	 * Stays null until the setter runs, so readers must check it before iterating.
	 */
	private ArrayList<PageNews> retData;

}
