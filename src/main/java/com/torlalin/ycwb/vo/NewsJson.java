/*
 * Base envelope for every Json* response class: a result string and a retmesg message. Each
 * subclass adds its own typed retData list. A caller reads result and retmesg here before using
 * the subclass's list.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class NewsJson implements Serializable {
	private static final long serialVersionUID = -9092823110073219827L;
	
	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return this.result;
	}

	public void setRetmesg(String retmesg) {
		this.retmesg = retmesg;
	}

	public String getRetmesg() {
		return this.retmesg;
	}

	/**
	 * Both are plain strings; nothing here checks their values, so callers compare the text
	 * themselves.
	 */
	private String result;
	private String retmesg;
}
