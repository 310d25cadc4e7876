/*
 * Returns a list of AssistVo, and an AssistDetail looked up by a type string followed by a long
 * id.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.AssistDetail;
import com.raldara.railway.bean.netprotocol.AssistVo;

import java.util.List;

public interface IHelpEngine {

	List<AssistVo> getHelpList(Context context);

	AssistDetail getHelpItemDetail(Context context, String type, long id);

}
