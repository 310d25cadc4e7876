package com.raldara.railway.bean.stadiumbean;

/**
 * One element of a detail page: an optional title, an image address and text.
 */
public class StadiumDetailElements {

	private String title;

	private String content;

	private String imgAddr;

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

	public String getImgAddr() {
		return imgAddr;
	}

	public void setImgAddr(String imgAddr) {
		this.imgAddr = imgAddr;
	}

}
