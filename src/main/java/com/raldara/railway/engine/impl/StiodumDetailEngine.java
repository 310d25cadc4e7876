/*
 * Fetches data from the server over HTTP GET and parses the JSON body with fastjson.
 * getStiodumList reads the help list as AssistVo objects, and getStiodumItemDetail reads one
 * cultural palace, hotel or stadium detail by id. Both return null when the status is not 200 or
 * the body cannot be parsed.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IStiodumDetailEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

/**
 * 体育馆业务模型
 *
 */
public class StiodumDetailEngine extends BaseEngine implements
		IStiodumDetailEngine {

	@Override
	public List<AssistVo> getStiodumList(Context context) {
		List<AssistVo> objects = null;
		// The list comes from the help list path and is parsed as AssistVo objects.
		String urlString = ConstantValue.server_uri + ConstantValue.path_list_help;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		// A non-200 status skips parsing, so the method returns null.
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			String jsonString;

			try {
				// The body is decoded as UTF-8; a decoding or parsing failure prints the stack
				// trace and leaves objects null.
				jsonString = new String(httpReturn.getBytes(), "UTF-8");
				objects = JSON.parseArray(jsonString,
						AssistVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objects;
	}

	@Override
	public StadiumOneDetail getStiodumItemDetail(Context context, long targetID, String targetType) {
		StadiumOneDetail model = null;
		String urlString = null;
		// The type must be "cultural", "hotel" or "stadium", matched case-sensitively; the id is
		// appended to the chosen path, so "hotel" with id 12 gives server_uri + path_detail_hotel
		// + "12".
		if(targetType.equals("cultural"))
			urlString = ConstantValue.server_uri + ConstantValue.path_detail_cultural_palace + targetID;
		else if(targetType.equals("hotel"))
			urlString = ConstantValue.server_uri + ConstantValue.path_detail_hotel + targetID;
		else if(targetType.equals("stadium"))
			urlString = ConstantValue.server_uri + ConstantValue.path_detail_gymnasium + targetID;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				model = JSON.parseObject(jsonString,
						StadiumOneDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null when the status is not 200 or the body fails to parse.
		return model;

	}
}
