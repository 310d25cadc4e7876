/*
 * Response beans extend this for res_code and res_time; its static Gson helper turns JSON text
 * into an instance of a given class.
 */
package com.raldara.railway.bean;

import com.google.gson.Gson;

public class BaseBean {
	public static final int SUCCESS = 0;
	public static final int NULL_CODE=10000000;
	private int res_code;
	private String res_time;
	public int getRes_code() {
		return res_code;
	}

	public void setRes_code(int res_code) {
		this.res_code = res_code;
	}

	public String getRes_time() {
		return res_time;
	}

	public void setRes_time(String res_time) {
		this.res_time = res_time;
	}

	/**
	 * Any Throwable from Gson is printed and swallowed, so callers get null and must check before
	 * casting.
	 */
	public static Object getBeanFromJson(String json,Class<?> clasz){
		Object bean=null;
		try {
			Gson gson=new Gson();
			bean=gson.fromJson(json, clasz);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bean;
	}
}
