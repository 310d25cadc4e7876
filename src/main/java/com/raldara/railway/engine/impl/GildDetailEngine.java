/*
 * Serves union data through two independent GETs. One reads a list of AssistVo items and the other
 * reads one StadiumOneDetail by ID. Each decodes a UTF-8 JSON reply and returns null when the
 * status is not 200 or parsing throws, so callers must treat null as failure.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IGildDetailEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

/**
 * 工会详情业务模型
 *
 */
public class GildDetailEngine extends BaseEngine implements
		IGildDetailEngine {

	@Override
	public List<AssistVo> getStiodumList(Context context) {
		List<AssistVo> objects = null;
		// This uses the same path constant as HelpEngine.getHelpList, so both methods read the
		// same server list.
		String urlString = ConstantValue.server_uri + ConstantValue.path_list_help;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				objects = JSON.parseArray(jsonString,
						AssistVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objects;
	}

	@Override
	public StadiumOneDetail getGildItemDetail(Context context, long targetID) {
		StadiumOneDetail model = null;
		// The ID is appended straight after the path constant, with no separator added. For
		// example, targetID 42 requests server_uri + path_detail_union_activities + "42".
		String urlString = ConstantValue.server_uri + ConstantValue.path_detail_union_activities + targetID;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				// The reply must be a single JSON object, not an array, because it maps to one
				// StadiumOneDetail.
				model = JSON.parseObject(jsonString,
						StadiumOneDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;

	}
}
