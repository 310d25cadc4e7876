/*
 * Returns a list of AssistVo, and a StadiumOneDetail looked up by a long id with no type argument.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;

import java.util.List;

public interface IGildDetailEngine {

	List<AssistVo> getStiodumList(Context context);

	StadiumOneDetail getGildItemDetail(Context context, long id);

}
