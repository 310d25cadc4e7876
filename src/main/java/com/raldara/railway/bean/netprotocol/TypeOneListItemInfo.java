package com.raldara.railway.bean.netprotocol;

/**
 * One row of a union, hotel, stadium or activity list. type 0 is an entity, 1 a title row and
 * 2 an activity. toString comes from BaseModel.
 */
public class TypeOneListItemInfo extends BaseModel {

	private long id;

	private int type;

	private String name;

	private String icon;

	private int viewNum;

	private int praiseNum;

	private String cityName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
