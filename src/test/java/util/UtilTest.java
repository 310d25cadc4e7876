package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldara.railway.ServerTestCase;
import com.raldara.railway.util.SoftValueMap;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The helpers that no screen calls yet: Setting, StringUtil and SoftValueMap. */
public class UtilTest extends ServerTestCase {
	@Test
	public void removedSettingIsGone() {
		Setting.initSharedPreferences(RuntimeEnvironment.getApplication());
		Setting.putString(Setting.USER_TOKEN, "t1");
		Setting.remove(Setting.USER_TOKEN);
		assertFalse(Setting.contains(Setting.USER_TOKEN));
	}

	@Test
	public void stringChecks() {
		assertTrue(StringUtil.subString("ab", 5).startsWith("ab"));
		assertTrue(StringUtil.isEmail("zhang.san@mail.example.com"));
		assertTrue(StringUtil.isEmail("li_si@163.com"));
		assertTrue(StringUtil.isEmail("wang@Example.COM"));
		assertFalse(StringUtil.isEmail("wang@example"));
	}

	@Test
	public void softValueMapRemovesAndCounts() {
		SoftValueMap<String, String> map = new SoftValueMap<String, String>();
		map.put("a", "1");
		map.put("b", "2");
		assertEquals(2, map.size());
		assertEquals("1", map.remove("a"));
		assertFalse(map.containsKey("a"));
		assertEquals(Collections.singleton("b"), map.keySet());
		map.clear();
		assertTrue(map.isEmpty());
		assertEquals(0, map.size());
	}
}
