/*
 * Names one news update entry and holds its target and source lists of strings.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") 
public class UpdateNews implements Serializable {

	private static final long serialVersionUID = 6956602794800441105L;

	private String name;
	
	/**
	 * The capitalized field names do not reach JSON; Jackson uses the accessors, giving "target"
	 * and "source".
	 */
	private ArrayList<String> Target;
	
	private ArrayList<String> Source;
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName(){
		return name;
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setTarget(ArrayList<String> target) {
		Target = target;
	}

	public ArrayList<String> getTarget() {
		return Target;
	}

	public void setSource(ArrayList<String> source) {
		Source = source;
	}

	public ArrayList<String> getSource() {
		return Source;
	}
	
}
