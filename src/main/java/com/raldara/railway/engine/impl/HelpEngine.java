/*
 * Backs the help feature with two GETs. One returns the list of AssistVo entries and the other
 * returns one AssistDetail, looked up by an ID and a type code. Replies are UTF-8 JSON, and the
 * methods report a non-200 status or a parse exception as null rather than throwing.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.AssistDetail;
import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.engine.IHelpEngine;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我要帮忙业务模型
 *
 */
public class HelpEngine extends BaseEngine implements IHelpEngine {

	@Override
	public List<AssistVo> getHelpList(Context context) {
		List<AssistVo> objects = null;
		String urlString = ConstantValue.server_uri + ConstantValue.path_list_help;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				objects = JSON.parseArray(jsonString,
						AssistVo.class);
				// The logged text comes from the List's toString, so each element appears in the
				// form AssistVo's own toString gives.
				Log.i("tag", "list" + objects);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objects;
	}

	@Override
	public AssistDetail getHelpItemDetail(Context context, String type, long targetID) {
		AssistDetail model = null;
		String urlString = ConstantValue.server_uri + ConstantValue.path_detail_help;
		// Unlike the list call, the detail call passes its key as request parameters and not in
		// the path: id carries targetID as decimal text and code carries type. For example, id 9
		// with type "a" sends id=9 and code=a.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(targetID)));
		params.add(new BasicNameValuePair("code", type));
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString, params);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				model = JSON.parseObject(jsonString,
						AssistDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}
}
