package com.raldara.railway.bean;

import com.raldara.railway.bean.netprotocol.AssistDetailElement;

/**
 * One row of the help detail list: an AssistDetailElement plus its row type. Type 0 is a city
 * header; setData makes a content row of type 1.
 */
public class HelpDetailListElement extends AssistDetailElement {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HelpDetailListElement setData(AssistDetailElement data) {
		setCityName(data.getCityName());
		setTitle(data.getTitle());
		setContent(data.getContent());
		setDefaultContent(data.getDefaultContent());
		type = 1;
		return this;
	}

}
