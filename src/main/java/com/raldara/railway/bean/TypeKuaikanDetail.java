/*
 * A plain bean of getters and setters for a news item's name, text, praise count and pictures.
 */
package com.raldara.railway.bean;

import java.util.ArrayList;

/**
 * Detail of one quick news item, returned by ITypeOneEngine.getTypeKuaikanDetail.
 */
public class TypeKuaikanDetail {

	private String name;

	private String content;

	private int praiseNum;

	/**
	 * Addresses of the item's pictures.
	 */
	private ArrayList<String> picAddrs;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public ArrayList<String> getPicAddrs() {
		return picAddrs;
	}

	public void setPicAddrs(ArrayList<String> picAddrs) {
		this.picAddrs = picAddrs;
	}

}
