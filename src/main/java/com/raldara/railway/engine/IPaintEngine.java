package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.StaffWorks.PaintCategory;

import java.util.List;

public interface IPaintEngine {

	/**
	 * Returns the paint categories for the given key.
	 */
	List<PaintCategory> getPaintData(Context context, int key);

}
