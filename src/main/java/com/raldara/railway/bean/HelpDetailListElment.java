package com.raldara.railway.bean;

import com.raldara.railway.bean.netprotocol.AssistDetailElment;

/**
 * One row of the help detail list: an AssistDetailElment plus its row type. Type 0 is a city
 * header; setData makes a content row of type 1.
 */
public class HelpDetailListElment extends AssistDetailElment {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HelpDetailListElment setData(AssistDetailElment data) {
		setCityName(data.getCityName());
		setTitle(data.getTitle());
		setContent(data.getContent());
		setDefaultContent(data.getDefaultContent());
		type = 1;
		return this;
	}

}
