/*
 * Wraps one ArrayList of StaffWorksCategory, public and also behind accessors.
 */
package com.raldara.railway.bean.netprotocol;

import java.util.ArrayList;

public class StaffWorksData {
	public ArrayList<StaffWorksCategory> elements;

	/**
	 * Delegates to ArrayList.toString, so each category prints via its own toString, or
	 * elements=null if unset.
	 */
	@Override
	public String toString() {
		return "StaffWorksData [elements=" + elements + "]";
	}

	public ArrayList<StaffWorksCategory> getElements() {
		return elements;
	}

	public void setElements(ArrayList<StaffWorksCategory> elements) {
		this.elements = elements;
	}

}
