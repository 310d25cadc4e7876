/*
 * Fetches an update-check response over HTTP GET and maps it with Gson onto four fields: a haveNew
 * flag, versionCode, desc and url. getBean builds the request URL from the given version string,
 * decodes the response bytes and parses them with this class's own static getBeanFromJson, since
 * GetUpdate does not extend BaseBean.
 */
package com.raldara.railway.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.raldara.railway.ConstantValue;

import net.HttpReturn;
import net.NetworkHttpRequest;

public class GetUpdate{
    private boolean haveNew;
    private String versionCode;
    private String desc;
    private String url;
    public boolean isHaveNew() {
        return haveNew;
    }
    public void setHaveNew(boolean haveNew) {
        this.haveNew = haveNew;
    }
    public String getVersionCode() {
        return versionCode;
    }
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public static GetUpdate getBean(Context context,String vc){
        // vc is appended as given, without encoding; for vc 12 the query ends in
        // checkupdate.do?ct=a&v=12.
        String url=ConstantValue.server_uri + "checkupdate.do?ct=a&v="+vc;
        HttpReturn ret = NetworkHttpRequest.executeHttpGet(context, url);
        String jsonString = new String(ret.bytes);
        Object obj=getBeanFromJson(jsonString, GetUpdate.class);
        return obj==null?null:(GetUpdate)obj;
    }
    /**
     * Returns null and prints the stack trace when Gson throws.
     */
    public static Object getBeanFromJson(String json,Class<?> clasz){
        Object bean=null;
        try {
            Gson gson=new Gson();
            bean=gson.fromJson(json, clasz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bean;
    }

}
