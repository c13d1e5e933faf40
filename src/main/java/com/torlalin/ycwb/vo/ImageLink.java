/*
 * Serializable bean for one image attached to a news item: id, content link, title, pixel width
 * and height as strings, and the image URL. Jackson binds it through the getter/setter pairs, and
 * NewsItem holds a list of these.
 */
package com.torlalin.ycwb.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ImageLink implements Serializable{
	/**
	 * A fixed value keeps Java-serialized copies readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = -5600399070472601481L;
	
	public void setImageId(String imageId){
		this.imageId=imageId;
	}
	public String getImageId(){
		return this.imageId;
	}
	public void setContentLink(String contentLink){
		this.contentLink=contentLink;
	}
	public String getContentLink(){
		return this.contentLink;
	}
	public void setTitle(String title){
		this.title=title;
	}
	public String getTitle(){
		return this.title;
	}
	/**
	 * Width and height are strings, so a caller needing numbers must parse them and handle empty
	 * or non-numeric text.
	 */
	public void setPixelWidth(String pixelWidth){
		this.pixelWidth=pixelWidth;
	}
	public String getPixelWidth(){
		return this.pixelWidth;
	}
	public void setPixelHeight(String pixelHeight){
		this.pixelHeight=pixelHeight;
	}
	public String getPixelHeight(){
		return this.pixelHeight;
	}
	public void setImageUrl(String imageUrl){
		this.imageUrl=imageUrl;
	}
	public String getImageUrl(){
		return this.imageUrl;
	}

	private String imageId;
	private String contentLink;
	private String title;
	private String pixelWidth;
	private String pixelHeight;
	private String imageUrl;
}
