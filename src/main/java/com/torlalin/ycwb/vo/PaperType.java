/*
 * Pairs a paper id with a path string; JsonPaperType.retData carries a list of these.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PaperType implements Serializable {
	private static final long serialVersionUID = -8522436334785148392L;
	/**
	 * Jackson takes the property name from the accessor, so this pair binds a JSON key spelled
	 * "pagerPath".
	 */
	public void setPagerPath(String pagerPath){
		this.pagerPath=pagerPath;
	}
	public String getPagerPath(){
		return this.pagerPath;
	}
	
	public void setPaperId(String paperId){
		this.paperId=paperId;
	}
	public String getPaperId(){
		return this.paperId;
	}
	private String pagerPath;
	private String paperId;

}
