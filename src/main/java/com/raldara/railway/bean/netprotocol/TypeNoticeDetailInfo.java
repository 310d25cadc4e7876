/*
 * A plain bean with getters and setters for a notice's name, text, counts, pictures and comments.
 */
package com.raldara.railway.bean.netprotocol;

import java.util.ArrayList;

/**
 * Detail of one notice, with its pictures and comments. toString comes from BaseModel.
 */
public class TypeNoticeDetailInfo extends BaseModel {

	private String name;

	private String content;

	/**
	 * Praise and view counts as the server sends them.
	 */
	private int praiseNum;

	private int viewNum;

	/**
	 * Addresses of the notice's pictures.
	 */
	private ArrayList<String> picAdds;

	/**
	 * Each comment has a user name, its text and a creation time in milliseconds since the epoch.
	 */
	private ArrayList<Comments> comments;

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

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public ArrayList<String> getPicAdds() {
		return picAdds;
	}

	public void setPicAdds(ArrayList<String> picAdds) {
		this.picAdds = picAdds;
	}

	public ArrayList<Comments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comments> comments) {
		this.comments = comments;
	}

}
