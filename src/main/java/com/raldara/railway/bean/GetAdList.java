/*
 * Models a JSON response that adds a list of adInfo records to BaseBean's res_code and res_time.
 * getBean fetches over HTTP GET, decodes the returned bytes with the platform default charset and
 * hands the text to BaseBean.getBeanFromJson, where Gson fills each field from the JSON key of the
 * same name.
 */
package com.raldara.railway.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

public class GetAdList extends BaseBean{
	/**
	 * Static, so instances need no outer GetAdList; Serializable, so they can be written with Java
	 * serialization.
	 */
	public static class adInfo implements Serializable{
		@Override
		public String toString() {
			return "adInfo [ad_img=" + ad_img + ", content_text="
					+ content_text + ", name=" + name + ", author=" + author
					+ ", company_name=" + company_name + ", id=" + id
					+ ", performer=" + performer + "]";
		}
		public String getPerformer() {
			return performer;
		}
		public void setPerformer(String performer) {
			this.performer = performer;
		}
		public String getCompany_name() {
			return company_name;
		}
		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}
		public String getContent_text() {
			return content_text;
		}
		public void setContent_text(String content_text) {
			this.content_text = content_text;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getAd_img() {
			return ad_img;
		}
		public void setAd_img(String ad_img) {
			this.ad_img = ad_img;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getAuthor() {
			return author;
		}
		public void setAuthor(String author) {
			this.author = author;
		}
		private String ad_img;
		private String content_text;
		private String name;
		private String author;
		private String company_name;
		private String id;
		private String performer;
	}
	/**
	 * Shares its name with the nested class; renaming the field changes the JSON key Gson reads,
	 * and it stays null when that key is absent.
	 */
	private List<adInfo> adInfo;
	public List<adInfo> getAdInfo() {
		return adInfo;
	}
	public void setAdInfo(List<adInfo> adInfo) {
		this.adInfo = adInfo;
	}
	
	public static GetAdList getBean(Context context){
		String url="";
		HttpReturn ret = NetworkHttpRequest.executeHttpGet(context, url);
		String jsonString = new String(ret.bytes);
		Object obj=BaseBean.getBeanFromJson(jsonString, GetAdList.class);
		// Null when parsing threw; otherwise Gson built a GetAdList, so the cast holds.
		return obj==null?null:(GetAdList)obj;
	}
}
