/*
 * Response envelope whose retData carries a list of Periodicals, added to the result and message
 * fields inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonPeriodicals extends NewsJson implements Serializable{
	private static final long serialVersionUID = 8966223092860356909L;

	public void setRetData(ArrayList<Periodicals> retData){
		this.retData=retData;
	}
	public ArrayList<Periodicals> getRetData(){
		return this.retData;
	}
	/**
	 * Stays null until the setter runs, so readers must check it before iterating.
	 */
	private ArrayList<Periodicals> retData;
}
