package com.raldara.railway.bean.netprotocol;

/**
 * One item of a help group, shown by its title or else by its city name.
 */
public class AssistInnerVo {

	private long id;

	private String title;

	private String cityName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
