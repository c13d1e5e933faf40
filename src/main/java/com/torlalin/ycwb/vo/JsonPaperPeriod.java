/*
 * Response envelope whose retData carries a list of PaperPeriod issue descriptions, added to the
 * result and message fields inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonPaperPeriod extends NewsJson implements Serializable {
	private static final long serialVersionUID = -3756005322863495822L;

	public void setRetData(ArrayList<PaperPeriod> retData){
		this.retData=retData;
	}
	public ArrayList<PaperPeriod> getRetData(){
		return this.retData;
	}
	/**
	 * Stays null until the setter runs, so readers must check it before iterating.
	 */
	private ArrayList<PaperPeriod> retData;
}
