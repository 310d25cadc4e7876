/*
 * Fetches one category of staff film works, chosen by an integer key, decoding the UTF-8 JSON
 * array reply into FilmCategory objects. A single GET is made per call and nothing is kept between
 * calls. A non-200 status or a parse failure gives null.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.raldara.railway.engine.IFilmEngine;

import java.net.HttpURLConnection;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import util.LogHelper;

/**
 * 影视
 *
 */
public class FilmEngine extends BaseEngine implements IFilmEngine {

	private String TAG = "PatinEngine";
	@Override
	public List<FilmCategory> getFilmData(Context context, int key) {
		List<FilmCategory> objects = null;
		String urlString = null;
		// Key maps to the endpoint: 0 film, 1 show, 2 song, 3 video. For example, key 2 requests
		// server_uri + "v2/employproduction/song".
		switch (key)
		{
			case 0:
				urlString = ConstantValue.server_uri + "v2/employproduction/film";
				break;
			case 1:
				urlString = ConstantValue.server_uri + "v2/employproduction/show";
				break;
			case 2:
				urlString = ConstantValue.server_uri + "v2/employproduction/song";
				break;
			case 3:
				urlString = ConstantValue.server_uri + "v2/video";
				break;
			default:
				break;
		}

		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

		LogHelper.d(TAG, "http code :" + httpReturn.getCode());
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {

			try {
				String jsonString = new String(httpReturn.getBytes(), "UTF-8");
				// The full body goes to the Android log under tag "tag", separately from the
				// LogHelper entries keyed by TAG.
				Log.i("tag", "json" + jsonString);
				objects = JSON.parseArray(jsonString,
						FilmCategory.class);
			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.d(TAG, "json error");
			}
		}

		return objects;
	}
}
