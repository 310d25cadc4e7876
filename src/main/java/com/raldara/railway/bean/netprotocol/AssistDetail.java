package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * Detail of one help item: its code, a picture address (for lc) and its entries.
 */
public class AssistDetail {

	private String code;

	private String picAddr;

	private List<AssistDetailElment> data;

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

	public List<AssistDetailElment> getData() {
		return data;
	}

	public void setData(List<AssistDetailElment> data) {
		this.data = data;
	}

}
