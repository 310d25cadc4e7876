/*
 * Same list call as IGildDetailEngine, but its detail call takes the long id before the type
 * string, the reverse of IHelpEngine.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;

import java.util.List;

public interface IStiodumDetailEngine {

	List<AssistVo> getStiodumList(Context context);

	StadiumOneDetail getStiodumItemDetail(Context context, long id, String type);

}
