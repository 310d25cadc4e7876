package com.raldara.railway.bean.netprotocol;

/**
 * One staff works category with its number of works.
 */
public class StaffWorksCategory {

	private String name;

	private int count;

	private String url;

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

}
