/*
 * Declares one call returning StaffWorksCategory records as a List, given an Android Context.
 */
package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.netprotocol.StaffWorksCategory;

import java.util.List;

public interface IStaffWorksEngine {

	List<StaffWorksCategory> getStaffWorksData(Context context);

}
