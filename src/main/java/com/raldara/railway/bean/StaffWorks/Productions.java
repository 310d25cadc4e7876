package com.raldara.railway.bean.StaffWorks;

import java.io.Serializable;

/**
 * One work of a PaintCategory. Serializable, as it is passed to the detail screens in an Intent.
 */
public class Productions implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String author;

	private String desc;

	private String picAddr;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPicAddr() {
		return picAddr;
	}

	public void setPicAddr(String picAddr) {
		this.picAddr = picAddr;
	}

}
