package com.raldara.railway.bean.netprotocol;

import java.io.Serializable;
import java.util.List;

/**
 * A backbone group or person. A group holds its persons in elements; a person holds its detail
 * lines. Serializable, as BackBoneVo requires of its fields.
 */
public class SimpleBackBoneVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long sid;
	private String name;
	private String icon;
	private String desc;
	private String phoneNo;

	private List<SimpleBackBoneVo> elements;

	private List<Detail> detail;

	/**
	 * One detail line of a person. The lines are sorted by orderNum, and each shows as
	 * "title：content" on its own line.
	 */
	public static class Detail implements Comparable<Detail>, Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		private String content;
		private int orderNum;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setOrderNum(int orderNum) {
			this.orderNum = orderNum;
		}

		@Override
		public int compareTo(Detail another) {
			return orderNum - another.orderNum;
		}

		@Override
		public String toString() {
			return title + "：" + content + "\n";
		}
	}

	public long getSid() {
		return sid;
	}

	public void setSid(long sid) {
		this.sid = sid;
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public List<SimpleBackBoneVo> getElements() {
		return elements;
	}

	public void setElements(List<SimpleBackBoneVo> elements) {
		this.elements = elements;
	}

	public List<Detail> getDetail() {
		return detail;
	}

	public void setDetail(List<Detail> detail) {
		this.detail = detail;
	}

}
