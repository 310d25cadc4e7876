package com.raldara.railway.bean.netprotocol;

/**
 * One comment of a notice. createTime is in milliseconds since the epoch.
 */
public class Comments {

	private String userName;

	private String content;

	private long createTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
