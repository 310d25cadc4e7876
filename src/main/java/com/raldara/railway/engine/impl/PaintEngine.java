/*
 * Fetches one category of staff art works, picked by an integer key, decoding the UTF-8 JSON array
 * reply into PaintCategory objects. Each call makes a single GET and keeps no state. A non-200
 * status or a parse exception gives null, which callers must handle.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.StaffWorks.PaintCategory;
import com.raldara.railway.engine.IPaintEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import util.LogHelper;

/**
 * 绘画美术
 *
 */
public class PaintEngine extends BaseEngine implements IPaintEngine {

	private String TAG = "PatinEngine";
	@Override
	public List<PaintCategory> getPaintData(Context context, int key) {
		List<PaintCategory> objects = null;
		String urlString = null;
		// Key 0 uses the path_list_paint constant, 1 uses photograph and 2 uses letter. For
		// example, key 1 requests server_uri + "v2/employproduction/photograph".
		switch (key)
		{
			case 0:
				urlString = ConstantValue.server_uri + ConstantValue.path_list_paint;
				break;
			case 1:
				urlString = ConstantValue.server_uri + "v2/employproduction/photograph";
				break;
			case 2:
				urlString = ConstantValue.server_uri + "v2/employproduction/letter";
				break;
			default:
				break;
		}

		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		LogHelper.d(TAG, "http code :" + httpReturn.getCode());
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				// The body is logged under tag "tag" before parsing, so the raw reply is visible
				// even when parsing fails.
				Log.i("tag", "json" + jsonString);
				objects = JSON.parseArray(jsonString,
						PaintCategory.class);
			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.d(TAG, "json error");
			}
		}

		return objects;
	}
}
