/*
 * A plain bean with getters and setters for a row's id, name, summary and icon.
 */
package com.raldara.railway.bean.netprotocol;

/**
 * One row of the quick news list.
 */
public class KuaiKanListItemInfo {

	private long id;

	private String name;

	private String summary;

	private String icon;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
