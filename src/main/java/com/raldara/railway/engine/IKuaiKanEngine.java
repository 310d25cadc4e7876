/*
 * Declares int codes 1 to 8, implicitly public static final, with the same names and values as in
 * ITypeNoticeEngine and ITypeOneEngine; getListData takes no code.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.KuaiKanListItemInfo;

import java.util.List;

public interface IKuaiKanEngine {
	public int HOTEL = 1;
	public int CULTURAL_PALACE = 2;
	public int GYMNASIUM = 3;
	public int BACKBONE_TEAM = 4;
	public int UNION_ACTIVITIES = 5;
	public int HELP = 6;
	public int STAFF_WORKS = 7;
	public int KUAIKAN_NEWS = 8;
	
	List<KuaiKanListItemInfo> getListData(Context context);

	
}
