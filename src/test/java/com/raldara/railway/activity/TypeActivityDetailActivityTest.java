/*
 * Drives the notice detail screen against the test server. The comment helper fills and submits
 * the comment popup, and each result is read from the latest toast, the list adapter's row count
 * and the server's JSON, which the screen's requests change in place. The praise test edits that
 * same JSON so the server misses the notice, then puts it back and tries again.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a comment on a notice; the limits count UTF-8 bytes (16 for the name, 300 for the
 * content). A tall screen lays out every row.
 */
@Config(qualifiers = "h2000dp")
public class TypeActivityDetailActivityTest extends ServerTestCase {
	private static final String NAME_TOO_LONG = "用户名字符数不能超过5位";
	private static final String CONTENT_BAD = "评论不能为空，且不能超过150汉字";

	@Test
	public void commentChecksNameAndContentBytesThenStoresAndShows() {
		TypeActivityDetailActivity detail = start(TypeActivityDetailActivity.class,
				new Intent().putExtra("type", 501L).putExtra("typename", "notice"));
		ListView list = detail.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		JSONArray comments = server.data().getJSONArray("notice").getJSONObject(0).getJSONArray("comments");
		String hundredChinese = new String(new char[100]).replace('\0', '字');
		// Each case holds a name, a content and the expected toast. At three UTF-8 bytes per
		// Chinese character, "一二三四五ab" is 5×3+2 = 17 bytes, one over the name's 16. The hundred
		// characters plus "a" come to 301 bytes, one over 300. The empty name and the empty
		// content fail their own checks.
		String[][] rejected = {{"", "好", NAME_TOO_LONG}, {"一二三四五ab", "好", NAME_TOO_LONG},
				{"张三", "", CONTENT_BAD}, {"张三", hundredChinese + "a", CONTENT_BAD}};
		for (String[] input : rejected) {
			comment(detail, input[0], input[1]);
			// The assertion message names the failing case by its name and its content length.
			assertEquals(input[0] + ":" + input[1].length(), input[2], ShadowToast.getTextOfLatestToast());
		}
		// No rejected comment reached the server, so its list still holds the two seeded comments.
		assertEquals(2, comments.size());

		// Both inputs sit exactly on their limits: 15+1 = 16 name bytes and 100×3 = 300 content
		// bytes, so this comment is accepted.
		comment(detail, "一二三四五a", hundredChinese);
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals(3, comments.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The new row shows the name, then 3楼 for the third comment, then the content.
		assertTrue(texts(list), texts(list).contains("|一二三四五a|3楼|" + hundredChinese + "|"));
	}

	/** A praise that the server does not record is neither shown nor saved, and a second tap sends it again. */
	@Test
	public void failedPraiseCanBeRetried() {
		TypeActivityDetailActivity detail = start(TypeActivityDetailActivity.class,
				new Intent().putExtra("type", 509L).putExtra("typename", "stadium"));
		ListView list = detail.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		JSONArray notices = server.data().getJSONArray("notice");
		// Taking out index 8 makes the server miss this notice; adding it back at the same index
		// below restores the order.
		Object notice = notices.remove(8);
		View button = detail.findViewById(R.id.bt_praise_button);
		ShadowToast.reset();
		button.performClick();
		// The wait ends when the button is re-enabled or a toast appears, and the next line then
		// requires that no toast came.
		waitUntil(() -> button.isClickable() || ShadowToast.shownToastCount() > 0);
		assertEquals(0, ShadowToast.shownToastCount());
		// The remembered praise lives in preferences named by typename and type, here "stadium"
		// and 509.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("stadium509", 0).getBoolean("key_praise", false));
		notices.add(8, notice);
		button.performClick();
		waitUntil(() -> "成功点赞".equals(ShadowToast.getTextOfLatestToast()));
		// The retried praise was counted on the restored notice.
		assertEquals(48, notices.getJSONObject(8).getIntValue("praiseNum"));
	}

	private static void comment(TypeActivityDetailActivity detail, String name, String content) {
		// Resetting first makes getTextOfLatestToast report only this attempt.
		ShadowToast.reset();
		detail.findViewById(R.id.imageButton).performClick();
		// The popup opened by the button is the latest PopupWindow that Robolectric recorded.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.et_name)).setText(name);
		((EditText) popup.findViewById(R.id.et_content)).setText(content);
		popup.findViewById(R.id.ok).performClick();
	}
}
