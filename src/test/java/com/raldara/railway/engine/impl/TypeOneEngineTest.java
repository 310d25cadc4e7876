package com.raldara.railway.engine.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldara.railway.ServerTestCase;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** TypeOneEngine.getTypeOneList: each type code reads its list; an unknown code reads nothing. */
public class TypeOneEngineTest extends ServerTestCase {
	private static String ids(int type) {
		List<Long> ids = new ArrayList<Long>();
		for (TypeOneListItemInfo item : new TypeOneEngine().getTypeOneList(RuntimeEnvironment.getApplication(), type)) {
			ids.add(item.getId());
		}
		return ids.toString();
	}

	@Test
	public void typeCodesMapToTheirLists() {
		assertEquals("[201, 202, 203]", ids(1));
		assertEquals("[301, 302, 303]", ids(3));
		assertEquals("[101, 102, 103, 104, 105]", ids(5));
		assertEquals("[101, 102, 103, 104, 105]", ids(10));
		assertEquals("[504, 505, 506]", ids(11));
		assertEquals("[504, 505, 506]", ids(10001));
		assertEquals("[507, 508]", ids(10007));
		assertEquals("[509, 510]", ids(10008));
	}

	@Test
	public void detailWithoutPagesGivesNull() {
		TypeOneEngine engine = new TypeOneEngine();
		assertEquals(2, engine.getTypeOneDetail(RuntimeEnvironment.getApplication(), 3, 301).getDetailPages().size());
		server.data().getJSONArray("stadium").getJSONObject(0).remove("data");
		assertNull(engine.getTypeOneDetail(RuntimeEnvironment.getApplication(), 3, 301));
	}

	@Test
	public void unknownTypeGivesNullWithoutARequest() {
		ShadowLog.reset();
		assertNull(new TypeOneEngine().getTypeOneList(RuntimeEnvironment.getApplication(), 2));
		assertTrue(ShadowLog.getLogsForTag("NetworkHttpRequest").isEmpty());
	}
}
