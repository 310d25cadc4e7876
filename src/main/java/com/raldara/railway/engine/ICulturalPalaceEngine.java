/*
 * Declares one call that, with an Android Context, returns CulturalVo records as a List.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.CulturalVo;

import java.util.List;

public interface ICulturalPalaceEngine {

	List<CulturalVo> getCulturalPalaceList(Context context);

}
