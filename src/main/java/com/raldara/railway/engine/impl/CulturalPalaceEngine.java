/*
 * Loads the cultural palace list with one GET to v2/cultural on the configured server, and decodes
 * the UTF-8 JSON array into CulturalVo objects. A non-200 status or any decoding exception yields
 * null, and only the stack trace is printed.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.netprotocol.CulturalVo;
import com.raldara.railway.engine.ICulturalPalaceEngine;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import net.HttpReturn;
import net.NetworkHttpRequest;

/**
 * 文化宫业务模型
 *
 */
public class CulturalPalaceEngine extends BaseEngine implements
        ICulturalPalaceEngine {

    @Override
    public ArrayList<CulturalVo> getCulturalPalaceList(Context context) {
        ArrayList<CulturalVo> objects = null;
        String urlString = ConstantValue.server_uri + "v2/cultural";
        HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context, urlString);

        if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
            String jsonString;
            try {
                jsonString = new String(httpReturn.getBytes(), "UTF-8");
                // The method's declared type is ArrayList, so the List from parseArray is cast; an
                // exception here, including a cast failure, is caught below and null is returned.
                objects = (ArrayList<CulturalVo>) JSON.parseArray(jsonString,
                        CulturalVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objects;
    }
}
