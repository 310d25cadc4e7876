/*
 * Fetches the backbone guide list with one GET to boneList.do on the configured server, and
 * decodes the UTF-8 JSON array into BackBoneVo objects. The result is null when the status is not
 * 200 or decoding throws, so callers must check for null before use.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.BackBoneVo;
import com.raldara.railway.engine.IBackboneEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import util.LogHelper;

/**
 * 骨干指南业务模型
 *
 */
public class BackboneEngine extends BaseEngine implements IBackboneEngine {

	private String TAG = "BackboneEngine";
	@Override
	public List<BackBoneVo> getBackboneList(Context context) {
		List<BackBoneVo> objects = null;
		String urlString = ConstantValue.server_uri + "boneList.do";
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		LogHelper.d(TAG, "http code :" + httpReturn.getCode());
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				// The raw body is logged before parsing, so a reply that fails to parse can still
				// be inspected next to the "json error" entry.
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				LogHelper.d(TAG, "json :" + jsonString);
				objects = JSON.parseArray(jsonString,
						BackBoneVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.d(TAG, "json error");
			}
		}

		return objects;
	}
}
