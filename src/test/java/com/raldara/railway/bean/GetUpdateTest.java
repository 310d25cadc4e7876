package com.raldara.railway.bean;

import static org.junit.Assert.assertNull;

import com.raldara.railway.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The update check on a reply that does not parse (a 404 without a body) gives no bean. */
public class GetUpdateTest extends ServerTestCase {
	@Test
	public void replyThatDoesNotParseGivesNull() {
		assertNull(GetUpdate.getBean(RuntimeEnvironment.getApplication(), "x"));
	}
}
