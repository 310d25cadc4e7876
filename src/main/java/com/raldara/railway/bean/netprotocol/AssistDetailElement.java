package com.raldara.railway.bean.netprotocol;

/**
 * One entry of an AssistDetail, such as a hospital or a pharmacy in a city.
 */
public class AssistDetailElement {

	private String cityName;

	private String title;

	private String content;

	private String defaultContent;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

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

	public String getDefaultContent() {
		return defaultContent;
	}

	public void setDefaultContent(String defaultContent) {
		this.defaultContent = defaultContent;
	}

}
