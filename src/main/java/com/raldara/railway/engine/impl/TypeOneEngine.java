/*
 * Fetches list and detail data for several content types from the server and turns the JSON
 * replies into app beans. Each method picks a URL from ConstantValue by target type, issues a
 * blocking GET through NetworkHttpRequest, decodes the body as UTF-8 and parses it with fastjson.
 * None of the methods share state. A non-200 status or a parse exception ends in null, or false
 * for praise, so callers must check every result. Detail replies are mapped by hand from the
 * network protocol beans into TypeOneDetail pages, elements and members.
 */
package com.raldara.railway.engine.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.bean.ElementOfTypeOneDetail;
import com.raldara.railway.bean.MemberOfElement;
import com.raldara.railway.bean.TypeBackBoneDetail;
import com.raldara.railway.bean.TypeKuaikanDetail;
import com.raldara.railway.bean.TypeOneDetail;
import com.raldara.railway.bean.TypeOneDetailPage;
import com.raldara.railway.bean.netprotocol.Element;
import com.raldara.railway.bean.netprotocol.NetProtocolDetail;
import com.raldara.railway.bean.netprotocol.NetProtocolDetailPage;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ITypeOneEngine;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TypeOneEngine extends BaseEngine implements ITypeOneEngine {
	
	/**
	 * Returns null without any request when the type has no case here, and null when the status is
	 * not 200 or the body is not a JSON array of TypeOneListItemInfo.
	 */
	@Override
	public List<TypeOneListItemInfo> getTypeOneList(Context context,
			int targetType) {
		String urlString = null;
		// Several cases share one path. UNION_ACTIVITIES and INDEX_MATCH both read the union
		// activities list, and the raw codes 10001 and 11 both read the cultural activity path.
		// Unlike the named cases, 10001, 11, 10007 and 10008 are matched as plain numbers.
		switch (targetType) {
		case HOTEL:
			// 酒店
			urlString = ConstantValue.server_uri + ConstantValue.path_list_hotel;
			break;
		case GYMNASIUM:
			urlString = ConstantValue.server_uri + ConstantValue.path_list_gymnasium;
			break;
		case UNION_ACTIVITIES:
		case INDEX_MATCH:
			urlString = ConstantValue.server_uri + ConstantValue.path_list_union_activities;
			break;
		case 10001:
		case 11:
			urlString = ConstantValue.server_uri + ConstantValue.path_detail_cultural_activity;
			break;
		case 10007:
			urlString = ConstantValue.server_uri + ConstantValue.path_list_hotel_activity;
			break;
		case 10008:
			urlString = ConstantValue.server_uri + ConstantValue.path_list_gymnasium_activity;
			break;
		default:
			return null;
		}

		List<TypeOneListItemInfo> mTypeOneList = null;
		
		Log.i("shao", "urlString" + urlString);
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context,
				urlString);
		if (httpReturn.getCode() != HttpURLConnection.HTTP_OK) {
			Log.i("shao", "解析错误");
		} else {
			try {
				// This String constructor declares UnsupportedEncodingException, so decoding sits
				// in the same try as parsing, and any failure leaves the list null.
				String json = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("shao", "json" + json);
				mTypeOneList = JSON.parseArray(json, TypeOneListItemInfo.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTypeOneList;
	}
	@Override
	public TypeOneDetail getTypeOneDetail(Context context, int targetType,
			long targetID) {
		// Only GYMNASIUM and KUAIKAN_NEWS put targetID into the path, as in path_detail_gymnasium
		// + 42. Every case also sends targetID as the "id" parameter, so the other types carry it
		// only in that parameter.
		String urlString = null;
		switch (targetType) {
		case HOTEL:
			// 酒店
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_hotel;
			break;
		case CULTURAL_PALACE:
			// 文化
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_cultural_palace;
			break;
		case GYMNASIUM:
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_gymnasium+targetID;
			break;
		case BACKBONE_TEAM:
			// 骨干力量
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_backbone_team;
			break;
		case UNION_ACTIVITIES:
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_union_activities;
			break;
		case KUAIKAN_NEWS:
			urlString=ConstantValue.server_uri + ConstantValue.path_detail_kuaikan_news+targetID;
			break;
		default:
			break;
		}
		
		Log.i("chen", "urlString"+ urlString);
		TypeOneDetail mTypeOneDetail = null;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(targetID)));
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context,
				urlString, params);
		Log.i("chen", "1");
		if (httpReturn.getCode() != HttpURLConnection.HTTP_OK) {
			Log.i("chen", "2");
		} else {
			Log.i("chen", "3");
			NetProtocolDetail detailProtocol = null;
			try {
				String json = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("lin","json==========="+json);
				// The protocol bean keeps the page list in its data field. A parse exception
				// returns null at once rather than a half-filled detail.
				detailProtocol = JSON.parseObject(json,
						NetProtocolDetail.class);
				Log.i("chen", "detailProtocol" + detailProtocol);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// An empty body or a detail without pages is a failure too.
			if (detailProtocol == null || detailProtocol.getData() == null) {
				return null;
			}
			// Top-level fields are copied one to one, with praiseNo stored as praised times.
			mTypeOneDetail = new TypeOneDetail();
			mTypeOneDetail.setId(detailProtocol.getId());
			mTypeOneDetail.setPhoneNum(detailProtocol.getPhoneNum());
			mTypeOneDetail.setPicAddr(detailProtocol.getPicAddr());
			mTypeOneDetail.setPraisedTimes(detailProtocol.getPraiseNo());

			List<NetProtocolDetailPage> pages = detailProtocol
					.getData();

			List<TypeOneDetailPage> detailPages = new ArrayList<TypeOneDetailPage>();
			// Pages keep server order, and within each page the elements keep list order; orderNum
			// is copied but not used to sort here.
			for (int i = 0; i < pages.size(); ++i) {
				NetProtocolDetailPage netProtocolDetailPage = pages.get(i);
				TypeOneDetailPage detailpage = new TypeOneDetailPage();
				detailpage.setTitle(netProtocolDetailPage.getTitle());
				detailpage.setDefaultContent(netProtocolDetailPage
						.getContent());
				detailpage.setPicAddr(netProtocolDetailPage.getPicAddr());
				List<ElementOfTypeOneDetail> elementsOfTypeOneDetail = new ArrayList<ElementOfTypeOneDetail>();
				List<Element> elements = netProtocolDetailPage.getElements();
				for (int j = 0; j < elements.size(); ++j) {
					Element element = elements.get(j);
					ElementOfTypeOneDetail elementOfTypeOneDetail = new ElementOfTypeOneDetail();
					elementOfTypeOneDetail.setTitle(element.getTitle());
					elementOfTypeOneDetail.setType(element.getType());
					elementOfTypeOneDetail.setOrderNum(element.getOrderNum());
					List<MemberOfElement> members = new ArrayList<MemberOfElement>();
					// Each element yields at most one member, built only when content or image
					// address is non-empty. Content "" with imgAddr "a.jpg" gives one member
					// holding both values, while both empty gives an empty member list rather than
					// null.
					if (!TextUtils.isEmpty(element.getContent()) || !TextUtils.isEmpty(element.getImgAddr())) {
						MemberOfElement memberOfElement = new MemberOfElement();
						memberOfElement.setContent(element.getContent());
						memberOfElement.setPicAddress(element.getImgAddr());
						members.add(memberOfElement);
					}
					
					
					elementOfTypeOneDetail.setMembers(members);
					elementsOfTypeOneDetail.add(elementOfTypeOneDetail);
				}
				detailpage.setElements(elementsOfTypeOneDetail);
				detailPages.add(detailpage);
			}
			mTypeOneDetail.setDetailPages(detailPages);
			Log.i("chen", "urlString"+ urlString);
			Log.i("chen", "detail"+ mTypeOneDetail);
		}
		return mTypeOneDetail;
	}
	/**
	 * Only KUAIKAN_NEWS gets a URL, path_detail_kuaikan_news with targetID appended. The body is
	 * parsed straight into TypeKuaikanDetail, without the page mapping used for TypeOneDetail, and
	 * null comes back on a non-200 status or a parse failure.
	 */
	@Override
	public TypeKuaikanDetail getTypeKuaikanDetail(Context context,
			int targetType, long targetID) {
		String urlString = null;
		switch (targetType) {
		case KUAIKAN_NEWS:
			urlString = ConstantValue.server_uri + ConstantValue.path_detail_kuaikan_news + targetID;
			break;
		default:
			break;
		}

		Log.i("chen", "urlString==" + urlString);
		TypeKuaikanDetail mTypeKuaikanDetail = null;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context,
				urlString);
		if (httpReturn.getCode() != HttpURLConnection.HTTP_OK) {
			Log.i("chen", "解析错误");
		} else {
			try {
				String json = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("chen", "json" + json);
				mTypeKuaikanDetail = JSON.parseObject(json,
						TypeKuaikanDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTypeKuaikanDetail;
	}

	/**
	 * targetType is not read, and the URL is always the backbone detail path followed by targetID.
	 * The reply is parsed directly into TypeBackBoneDetail, with null on a non-200 status or a
	 * parse failure.
	 */
	@Override
	public TypeBackBoneDetail getTypeBackBoneDetail(Context context,
			int targetType, long targetID) {
		String urlString =ConstantValue.server_uri + ConstantValue.path_detail_backbone_detail+ targetID;
		Log.i("chen", "urlString==" + urlString);
		TypeBackBoneDetail  mTypeBackBoneDetail = null;
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context,
				urlString);
		if (httpReturn.getCode() != HttpURLConnection.HTTP_OK) {
			Log.i("chen", "解析错误");
		} else {
			try {
				String json = new String(httpReturn.getBytes(), "UTF-8");
				Log.i("chen", "json" + json);
				mTypeBackBoneDetail = JSON.parseObject(json,
						TypeBackBoneDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTypeBackBoneDetail;
	}
	
	/**
	 * targetType is not read; the praise path receives the target only as the "id" parameter.
	 */
	@Override
	public boolean expressLove(Context context, int targetType, long targetID) {
		boolean result = false;
		String urlString = ConstantValue.server_uri + ConstantValue.path_praise;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(targetID)));
		HttpReturn httpReturn = NetworkHttpRequest.executeHttpGet(context,
				urlString, params);
		// Returns true only on HTTP 200 with a JSON object whose success is true. Anything else,
		// including an exception, returns false.
		if (httpReturn.getCode() == HttpURLConnection.HTTP_OK) {
			try {
				String json = new String(httpReturn.getBytes(), "UTF-8");			
				// fastjson's getBooleanValue yields false when the success key is missing, so a
				// reply without it counts as a failed praise.
				result = JSON.parseObject(json).getBooleanValue("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return result;
	}

}
