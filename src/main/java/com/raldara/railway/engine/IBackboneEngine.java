/*
 * Declares one call that, with an Android Context, returns BackBoneVo records as a List.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.BackBoneVo;

import java.util.List;

public interface IBackboneEngine {

	List<BackBoneVo> getBackboneList(Context context);

}
