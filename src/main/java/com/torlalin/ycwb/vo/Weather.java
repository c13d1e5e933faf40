/*
 * Holds one day's weather readings as strings, all in public fields.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") 
public class Weather implements Serializable {

	private static final long serialVersionUID = 8966923092860356909L;
	
	/**
	 * Jackson detects public fields, so all seven values go to JSON under their field names,
	 * including "temperture"; wind, imageLink and uv have no accessors and are read and set
	 * directly.
	 */
	public String monthDay;
	public String temperture;
	public String moisture;
	public String description;
	public String wind;
	public String imageLink;
	public String uv;
	
	public void setMonthDay(String monthDay){
		this.monthDay = monthDay;
	}
	
	public String getMonthDay(){
		return this.monthDay;
	}
	
	public void setTemperture(String temperture){
		this.temperture = temperture;
	}
	
	public String getTemperture(){
		return this.temperture;
	}
	
	public void setMoisture(String moisture){
		this.moisture = moisture;
	}
	
	public String getMoisture(){
		return this.moisture;
	}
	
	/**
	 * The parameter name plays no part in the JSON name, which stays "description".
	 */
	public void setDescription(String desc){
		this.description = desc;
	}
	
	public String getDescription(){
		return this.description;
	}
	
	
}
