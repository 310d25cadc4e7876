/*
 * A plain bean with getters and setters for a page's title, content and elements.
 */
package com.raldara.railway.bean.stadiumbean;

import java.util.ArrayList;

/**
 * One page of a StadiumOneDetail: a title, its content and its elements.
 */
public class StadiumDetailData {

	private String title;

	private String content;

	/**
	 * Each element has a title, a content text and an image address.
	 */
	private ArrayList<StadiumDetailElements> elements;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<StadiumDetailElements> getElements() {
		return elements;
	}

	public void setElements(ArrayList<StadiumDetailElements> elements) {
		this.elements = elements;
	}

}
