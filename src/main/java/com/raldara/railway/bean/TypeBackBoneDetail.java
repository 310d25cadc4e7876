/*
 * A plain bean of getters and setters for a group's name, phone number, pictures, praise count and
 * pages.
 */
package com.raldara.railway.bean;

import java.util.ArrayList;

/**
 * Detail of one backbone team group, returned by ITypeOneEngine.getTypeBackBoneDetail.
 */
public class TypeBackBoneDetail {

	private String name;

	private String phoneNum;

	/**
	 * Addresses of the group's pictures.
	 */
	private ArrayList<String> picAddrs;

	private int praiseNum;

	/**
	 * Each Data is one page with a title, content and a list of Elements.
	 */
	private ArrayList<Data> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public ArrayList<String> getPicAddrs() {
		return picAddrs;
	}

	public void setPicAddrs(ArrayList<String> picAddrs) {
		this.picAddrs = picAddrs;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public void setData(ArrayList<Data> data) {
		this.data = data;
	}

}
