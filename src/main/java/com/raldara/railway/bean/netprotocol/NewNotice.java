package com.raldara.railway.bean.netprotocol;

/**
 * The newest notice, whose name Main shows in its marquee.
 */
public class NewNotice {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
