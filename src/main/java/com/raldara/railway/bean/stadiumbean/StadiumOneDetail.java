/*
 * Data bean that IGildDetailEngine.getGildItemDetail and IStiodumDetailEngine.getStiodumItemDetail
 * both return: id, name, phone, picture addresses, a praise count and a list of StadiumDetailData.
 */
package com.raldara.railway.bean.stadiumbean;

import java.util.ArrayList;

public class StadiumOneDetail {
	/**
	 * A boxed Long, so it can be null, while praiseNum is a primitive int that defaults to 0.
	 */
	private Long id;

	private String name;

	private String phoneNum;

	private ArrayList<String> picAddrs;

	private int praiseNum;

	private ArrayList<StadiumDetailData> data;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public ArrayList<StadiumDetailData> getData() {
		return data;
	}

	public void setData(ArrayList<StadiumDetailData> data) {
		this.data = data;
	}

	/**
	 * Unset reference fields print as null and praiseNum as 0.
	 */
	@Override
	public String toString() {
		return "StadiumOneDetail [id=" + id + ", name=" + name + ", phoneNum="
				+ phoneNum + ", picAddrs=" + picAddrs + ", praiseNum="
				+ praiseNum + ", data=" + data + "]";
	}

}
