/*
 * Wraps the notice endpoints with four independent GETs: a list fetch, a detail fetch by ID, a
 * praise call and a newest-notice fetch. Each one reads a UTF-8 JSON body from
 * ConstantValue.server_uri. The calls share no state and need no particular order. Decoding
 * exceptions are caught in every method, and failure comes back as null, or as false for the
 * praise call, so callers check return values instead of catching.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.NewNotice;
import com.raldara.railway.bean.netprotocol.TypeNoticeDetailInfo;
import com.raldara.railway.bean.netprotocol.TypeNoticeListItemInfo;
import com.raldara.railway.engine.ITypeNoticeEngine;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 公告业务模型
 *
 */
public class TypeNoticeEngine extends BaseEngine implements ITypeNoticeEngine {

	@Override
	public List<TypeNoticeListItemInfo> getTypeNoticeList(Context context, int targetType) {
		List<TypeNoticeListItemInfo> objects = null;
		String urlString;

		// Only the NOTICES type has a list endpoint. Any other targetType returns null before a
		// request is made, which looks the same to callers as a failed fetch.
		switch (targetType) {
			case NOTICES:
				Log.i("shao","进入Notices");
				urlString = ConstantValue.server_uri + ConstantValue.path_list_notice;
				Log.i("shao","urlString"+urlString);
				break;
			default:
				// 只有通知类型有列表数据
				return null;
		}
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("shao", "json" + jsonString);
				objects = JSON.parseArray(jsonString,
						TypeNoticeListItemInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Log.i("shao", "解析错误");
		}
		return objects;
	}

	@Override
	public TypeNoticeDetailInfo getTypeNoticeDetail(Context context, long targetID) {
		TypeNoticeDetailInfo data;
		// The ID is appended directly to the path constant. For example, targetID 15 requests
		// server_uri + path_detail_notice + "15".
		String urlString = ConstantValue.server_uri + ConstantValue.path_detail_notice + targetID;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				data = JSON.parseObject(jsonString,
						TypeNoticeDetailInfo.class);
				Log.i("lin", "data" + data);
			} catch (Exception e) {
				e.printStackTrace();
				data = null;
			}
		}else {
			data = null;
		}

		return data;
	}

	@Override
	public boolean expressLove(Context context, int targetType, long targetID) {
		boolean loveResult = false;
		// Praise here is a GET to path_praise with the ID passed as an id parameter. PraiseCulture
		// instead POSTs to an id/upvote path.
		String urlString = ConstantValue.server_uri + ConstantValue.path_praise;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(targetID)));
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString, params);
		String jsonString;
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				jsonString = new String(httpReturn.getBytes(), "UTF-8");
				// The reply must be a JSON object, and its success field decides the result.
				// fastjson's getBooleanValue reads a missing field as false, and any exception
				// also leaves false.
				loveResult = JSON.parseObject(jsonString).getBooleanValue("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return loveResult;
	}

	@Override
	public NewNotice getTypeNewNoticeList(Context context) {
		NewNotice list ;
		// Unlike getTypeNoticeList, this parses the reply as a single NewNotice object rather than
		// as an array.
		String urlString = ConstantValue.server_uri + ConstantValue.path_new_notice;
		Log.i("shao","urlString"+urlString);
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("chen", "json" + jsonString);
				list = JSON.parseObject(jsonString,
						NewNotice.class);
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}else{
			Log.i("chen", "解析错误");
			list = null;
		}
		return list;
	}
}
