/*
 * Fetches the quick-view film list with one GET to path_list_kuaikan and decodes the UTF-8 JSON
 * array into KuaiKanListItemInfo objects. A non-200 status or a decoding exception leaves the
 * result null, and only a stack trace is printed.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.KuaiKanListItemInfo;
import com.raldara.railway.engine.IKuaiKanEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

/**
 * 影视快看业务模型
 *
 */
public class KuaiKanEngine extends BaseEngine implements IKuaiKanEngine {

	@Override
	public List<KuaiKanListItemInfo> getListData(Context context) {
		List<KuaiKanListItemInfo> objects = null;
		String urlString = ConstantValue.server_uri + ConstantValue.path_list_kuaikan;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String jsonString = new String(httpReturn.getBytes(),"UTF-8");
				objects = JSON.parseArray(jsonString, KuaiKanListItemInfo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
		return objects;
	}
}
