/*
 * Sends two kinds of POST with Apache HttpClient, an upvote for a content item and a comment on a
 * notice. Each call builds its own DefaultHttpClient, sends one request, and shuts the client down
 * in finally, so no connection is shared across calls. Both calls return true only when the server
 * answers 200. Every exception is swallowed and turns into false.
 */
package com.raldara.railway.engine.impl;

import com.alibaba.fastjson.JSONObject;
import com.raldara.railway.ConstantValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 发送点赞
 *
 */
public class PraiseCulture {
	 /**
		 * 点赞的方法
		 * 参数说明：idName:点赞地址类型name
		 *           id:点赞目标
		 */
	public Boolean sendDataByHttpClientPost(String idName, long id){
		// idName picks the detail path, and the id plus "/upvote" are appended to it. For example,
		// "stadium" with id 7 gives server_uri + path_detail_gymnasium + "7/upvote". The names are
		// matched with equals, so case matters.
		String pathurlstring="";
		if(idName.equals("cultural")){
			pathurlstring = ConstantValue.server_uri + ConstantValue.path_detail_cultural_palace+ id + "/upvote";
		}
		else if(idName.equals("stadium")){
			pathurlstring = ConstantValue.server_uri + ConstantValue.path_detail_gymnasium+ id + "/upvote";
		}
		else if(idName.equals("hotel")){
			pathurlstring = ConstantValue.server_uri + ConstantValue.path_detail_hotel+ id + "/upvote";
		}
		else if(idName.equals("notice")){
			pathurlstring = ConstantValue.server_uri + ConstantValue.path_detail_notice+ id + "/upvote";
		}
		else if(idName.equals("union")){
			pathurlstring = ConstantValue.server_uri + ConstantValue.path_detail_union_activities+ id + "/upvote";
		}
		boolean result = false;
		HttpClient client = new DefaultHttpClient();//生成HttpClient对象
		HttpPost httpPost = new HttpPost(pathurlstring);//新建HttpPost对象
		try { 

			// The form body is empty, because the target is named entirely by the URL. The entity
			// only gives the request a URL-encoded content type.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");

			httpPost.setEntity(entity);//设置HttpPost请求参数

			HttpResponse httpResponse = client.execute(httpPost);//发送

			if (httpResponse.getStatusLine().getStatusCode() == 200) {//如果状态码为200,就是正常返回
				// The response body is read only to consume it before shutdown. Its content has no
				// effect on the result.
				EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				result = true;
			}
		}catch (Exception e) {
		}finally {
			// The client is created for this call alone, so shutting down its connection manager
			// here releases its connections whether execute returned or threw.
			client.getConnectionManager().shutdown();
		}
		return result;

	}
	
	 /**
	 * 发送评论的方法
	 */
	public Boolean sendTalkByHttpClientPost(long id, String username, String content){
		// Comments are posted only to notices, at the notice detail path followed by the id and
		// "/comment".
		String pathurlstring=ConstantValue.server_uri + ConstantValue.path_detail_notice+ id + "/comment";
		boolean result = false;
		HttpClient client = new DefaultHttpClient();//生成HttpClient对象
		HttpPost httpPost = new HttpPost(pathurlstring);//新建HttpPost对象
		try { 

			// The body is a JSON object with username and content fields, sent as UTF-8 with an
			// explicit application/json header rather than as form fields.
			JSONObject json = new JSONObject();
			json.put("username", username);
			json.put("content", content);
			httpPost.addHeader("Content-Type", "application/json");
			httpPost.setEntity(new StringEntity(json.toString(),"UTF-8"));
			HttpResponse httpResponse = client.execute(httpPost);//发送

			if (httpResponse.getStatusLine().getStatusCode() == 200) {//如果状态码为200,就是正常返回
				EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				result = true;
			}
		}catch (Exception e) {
		}finally {
			client.getConnectionManager().shutdown();
		}
		return result;

	}
}
