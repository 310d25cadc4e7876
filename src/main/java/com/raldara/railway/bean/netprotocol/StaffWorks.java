package com.raldara.railway.bean.netprotocol;

/**
 * One staff work: its author, picture address and description.
 */
public class StaffWorks {

	private String author;

	private String icon;

	private String desc;

	public String getAuthor() {
		return author;
	}

	public String getIcon() {
		return icon;
	}

	public String getDesc() {
		return desc;
	}

}
