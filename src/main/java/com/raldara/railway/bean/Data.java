package com.raldara.railway.bean;

import java.util.List;

/**
 * One page of a TypeBackBoneDetail: a title, its content and its elements.
 */
public class Data {

	private String title;

	private String content;

	private List<Elements> elements;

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

	public List<Elements> getElements() {
		return elements;
	}

	public void setElements(List<Elements> elements) {
		this.elements = elements;
	}

}
