package com.raldara.railway.bean.StaffWorks;

import java.io.Serializable;

/**
 * One video: a film, a show or a song (type film, show or song), played by its youkuId.
 * Serializable, as it is passed to VideoDetailActivity in an Intent.
 */
public class FilmCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String author;

	private String desc;

	private String content;

	private String icon;

	private String youkuId;

	private String type;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getYoukuId() {
		return youkuId;
	}

	public void setYoukuId(String youkuId) {
		this.youkuId = youkuId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
