/*
 * Serializable record of one item in the list IBackboneEngine returns: a count, a name, a code and
 * a nested list of SimpleBackBoneVo; its toString comes from BaseModel.
 */
package com.raldara.railway.bean.netprotocol;

import java.io.Serializable;
import java.util.List;

public class BackBoneVo extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as given; nothing here ties allCount to the size of backBoneVo.
	 */
	private int allCount;
	private String name;
	private String code;
	
	private List<SimpleBackBoneVo> backBoneVo;

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SimpleBackBoneVo> getBackBoneVo() {
		return backBoneVo;
	}

	public void setBackBoneVo(List<SimpleBackBoneVo> backBoneVo) {
		this.backBoneVo = backBoneVo;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	

	

}
