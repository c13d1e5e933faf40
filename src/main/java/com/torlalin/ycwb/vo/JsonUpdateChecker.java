/*
 * Response envelope whose retData carries a list of UpdateChecker entries, added to the result and
 * message fields inherited from NewsJson.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class JsonUpdateChecker extends NewsJson implements Serializable {
	private static final long serialVersionUID = -1409727686057144408L;

	public ArrayList<UpdateChecker> getRetData() {
		return retData;
	}

	public void setRetData(ArrayList<UpdateChecker> retData) {
		this.retData = retData;
	}

	/**
	 * Stays null until the setter runs, so readers must check it before iterating the list.
	 */
	private ArrayList<UpdateChecker> retData;
}
