/*
 * Declares list and detail calls keyed by an int type: a list of TypeOneListItemInfo, then
 * TypeOneDetail, TypeKuaikanDetail and TypeBackBoneDetail lookups, and expressLove, which returns
 * a boolean.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.TypeBackBoneDetail;
import com.raldara.railway.bean.TypeKuaikanDetail;
import com.raldara.railway.bean.TypeOneDetail;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;

import java.util.List;

public interface ITypeOneEngine
{
    /**
     * Interface fields are implicitly public static final, so the explicit modifiers on codes 9 to
     * 11 add nothing; codes 1 to 8 also appear in IKuaiKanEngine.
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
    
    public List<TypeOneListItemInfo> getTypeOneList(Context context, int type);
    
    /**
     * Each detail method here takes the same targetType and targetID pair.
     */
    TypeOneDetail getTypeOneDetail(Context context, int targetType, long targetID);
    
    TypeKuaikanDetail getTypeKuaikanDetail(Context context, int targetType, long targetID);
    
    boolean expressLove(Context context, int targetType, long targetID);
    
    TypeBackBoneDetail getTypeBackBoneDetail(Context context, int targetType, long targetID);
}
