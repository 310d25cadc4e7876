package com.raldara.railway.bean.StaffWorks;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of paintings, photographs or letters with its works. Serializable, as it is
 * passed to the detail screens in an Intent.
 */
public class PaintCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cname;

	private int count;

	private String icon;

	private ArrayList<Productions> productions;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public ArrayList<Productions> getProductions() {
		return productions;
	}

	public void setProductions(ArrayList<Productions> productions) {
		this.productions = productions;
	}

}
