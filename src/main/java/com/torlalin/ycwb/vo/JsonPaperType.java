/*
 * Response envelope whose retData carries a list of PaperType id and path pairs, added to the
 * result and message fields inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonPaperType extends NewsJson implements Serializable {
	private static final long serialVersionUID = -4970780995268075433L;
	
	public void setRetData(ArrayList<PaperType> retData){
		this.retData=retData;
	}
	public ArrayList<PaperType> getRetData(){
		return this.retData;
	}
	/**
	 * Stays null until the setter runs, so readers must check it before iterating.
	 */
	private ArrayList<PaperType> retData;
}
