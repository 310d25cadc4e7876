package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * One area of cultural palaces: its name and its palaces as list items.
 */
public class CulturalVo {

	private String areaName;

	private List<TypeOneListItemInfo> culturalList;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<TypeOneListItemInfo> getCulturalList() {
		return culturalList;
	}

	public void setCulturalList(List<TypeOneListItemInfo> culturalList) {
		this.culturalList = culturalList;
	}

}
