/*
 * Fetches the list of staff work categories with one GET to v2/employproductioncategoary, and
 * decodes the UTF-8 JSON array into StaffWorksCategory objects. The HTTP code is logged through
 * LogHelper, and the raw body through the Android log. The result is null when the status is not
 * 200 or parsing throws.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.engine.IStaffWorksEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import util.LogHelper;

/**
 * 职工作品分类
 *
 */
public class StaffWorksEngine extends BaseEngine implements IStaffWorksEngine {

	private String TAG = "StaffWorksEngine";
	@Override
	public List<StaffWorksCategory> getStaffWorksData(Context context) {
		List<StaffWorksCategory> objects = null;
		String urlString = null;

		urlString = ConstantValue.server_uri + "v2/employproductioncategoary";
		HttpReturn httpReturn = null;
		try {
			httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogHelper.d(TAG, "http code :" + httpReturn.getCode());
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("tag", "json" + jsonString);
				// Each array element becomes one StaffWorksCategory. An empty JSON array gives an
				// empty list, which differs from the null returned on failure.
				objects = JSON.parseArray(jsonString,
						StaffWorksCategory.class);
			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.d(TAG, "json error");
			}
		}

		return objects;
	}
}
