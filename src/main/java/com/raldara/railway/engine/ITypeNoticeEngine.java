/*
 * Declares notice calls: a NewNotice summary, a list of TypeNoticeListItemInfo for an int type, a
 * TypeNoticeDetailInfo by id alone, and expressLove, which takes a type and id and returns a
 * boolean.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.NewNotice;
import com.raldara.railway.bean.netprotocol.TypeNoticeDetailInfo;
import com.raldara.railway.bean.netprotocol.TypeNoticeListItemInfo;

import java.util.List;

public interface ITypeNoticeEngine {
    /**
     * Codes 1 to 11 carry the same names and values as in ITypeOneEngine, so a change here should
     * be made there too.
     */
    public int HOTEL = 1;
    public int CULTURAL_PALACE = 2;
    public int GYMNASIUM = 3;
    public int BACKBONE_TEAM = 4;
    public int UNION_ACTIVITIES = 5;
    public int HELP = 6;
    public int STAFF_WORKS = 7;
    public int KUAIKAN_NEWS = 8;
    public static final int NOTICES = 9;
    public static final int INDEX_MATCH = 10;
    public static final int PAINT = 11;
    NewNotice getTypeNewNoticeList(Context context);
    List<TypeNoticeListItemInfo> getTypeNoticeList(Context context, int type);

    TypeNoticeDetailInfo getTypeNoticeDetail(Context context, long id);

    boolean expressLove(Context context, int type, long id);
}
