package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * One help group (code zc, lc, yy or yf) with its items. toString comes from BaseModel.
 */
public class AssistVo extends BaseModel {

	private String code;

	private String name;

	private List<AssistInnerVo> vos;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AssistInnerVo> getVos() {
		return vos;
	}

	public void setVos(List<AssistInnerVo> vos) {
		this.vos = vos;
	}

}
