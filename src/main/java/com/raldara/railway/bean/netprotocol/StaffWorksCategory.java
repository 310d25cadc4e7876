/*
 * A plain bean with getters and setters for a category's name, count, url and works.
 */
package com.raldara.railway.bean.netprotocol;

import java.util.ArrayList;

/**
 * One staff works category with its number of works and the works themselves.
 */
public class StaffWorksCategory {

	private String name;

	/**
	 * Stored as given, not computed from the size of elements.
	 */
	private int count;

	private String url;

	/**
	 * Starts as an empty list, so it is non-null until setElements replaces it.
	 */
	private ArrayList<StaffWorks> elements = new ArrayList<StaffWorks>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList<StaffWorks> getElements() {
		return elements;
	}

	public void setElements(ArrayList<StaffWorks> elements) {
		this.elements = elements;
	}

}
