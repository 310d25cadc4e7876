package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * Detail of one help item: its code, a picture address (for lc) and its entries.
 */
public class AssistDetail {

	private String code;

	private String picAddr;

	private List<AssistDetailElement> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPicAddr() {
		return picAddr;
	}

	public void setPicAddr(String picAddr) {
		this.picAddr = picAddr;
	}

	public List<AssistDetailElement> getData() {
		return data;
	}

	public void setData(List<AssistDetailElement> data) {
		this.data = data;
	}

}
