/*
 * Opens the union activity lists, either from the main menu or directly with type 5, and checks
 * row texts, praise taps and the screens that row clicks start. The open helper waits for the
 * adapter's five rows, then runs the main looper for 100 ms so the row views exist before
 * getChildAt and texts read them. The praise counts come from the server's seeded data, so a tap
 * is checked as a change of one on a known starting number.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.gild.GildTypeDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The union activities list, its praise tap and the details that its rows open. */
public class TypeGildListActivityTest extends ServerTestCase {
	private ListView open(TypeGildListActivity screen) {
		ListView list = screen.findViewById(R.id.lv_activity_content_list);
		waitUntil(() -> list.getAdapter().getCount() == 5);
		// The 100 ms of looper time lets the list lay out its row views, which the tests then read
		// by child index.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list;
	}

	@Test
	public void menuOpensListWhoseEntityRowOpensUnionDetail() {
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.iv_main_showWorkZone).performClick();
		ListView list = open(follow(TypeGildListActivity.class));
		assertTrue(texts(list), texts(list).startsWith("职工书屋读书月|阅读数:356|赞:|48|职工羽毛球联赛|"));
		assertEquals("春运一线慰问活动|阅读数:412|赞:|66|", texts(list.getChildAt(3)));
		// Row 1 carries id 102 and the list's union name into the detail intent.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = started(GildTypeDetailActivity.class);
		assertEquals(102, detail.getLongExtra("id", -1));
		assertEquals("union", detail.getStringExtra("unionName"));
	}

	@Test
	public void praiseTapAddsOneToTheTappedRow() {
		ListView list = open(start(TypeGildListActivity.class, new Intent().putExtra("type", 5)));
		// Each tap adds one to its own row only: row 0 goes from 48 to 49 and row 1 from 35 to 36.
		list.getChildAt(0).findViewById(R.id.tv_item_opt_praise_num).performClick();
		list.getChildAt(1).findViewById(R.id.tv_item_opt_praise_num).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(texts(list),
				texts(list).startsWith("职工书屋读书月|阅读数:356|赞:|49|职工羽毛球联赛|阅读数:289|赞:|36|"));
	}

	/**
	 * The generic type-one list does the same and shows its activity rows; its spacer footer opens nothing. A tall
	 * screen shows every row.
	 */
	@Test
	@Config(qualifiers = "h2000dp")
	public void typeOneListPraiseTapAddsOneAndItsFooterOpensNothing() {
		ListView list = start(TypeOneListActivity.class, new Intent().putExtra("type", 5))
				.findViewById(R.id.lv_activity_content_list);
		// Six adapter items: the five activity rows, then the footer at position 5.
		waitUntil(() -> list.getAdapter().getCount() == 6);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.getChildAt(0).findViewById(R.id.tv_item_opt_praise_num).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Only row 0 was tapped, so row 1 keeps 35 while row 0 goes from 48 to 49.
		assertEquals("职工书屋读书月|阅读数:356|赞:|49|职工羽毛球联赛|阅读数:289|赞:|35|金秋登山健步行|阅读数:198|赞:|27|"
				+ "春运一线慰问活动|阅读数:412|赞:|66|职工子女暑期托管班|阅读数:265|赞:|41|", texts(list));
		// A click at the footer's position 5 must start no activity.
		list.performItemClick(null, 5, 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void activityRowOpensItsNoticeWhosePraiseReachesServer() {
		ListView list = open(start(TypeGildListActivity.class, new Intent().putExtra("type", 5)));
		// Row 3 opens the notice detail with type 104 and typename union.
		list.performItemClick(list.getChildAt(3), 3, 0);
		Intent intent = started(TypeActivityDetailActivity.class);
		assertEquals(104, intent.getLongExtra("type", -1));
		assertEquals("union", intent.getStringExtra("typename"));
		// The captured intent is used to start the detail screen for real.
		TypeActivityDetailActivity detail = start(TypeActivityDetailActivity.class, intent);
		waitUntil(() -> detail.findViewById(R.id.contentview).getVisibility() == View.VISIBLE);
		assertTrue(texts(detail.findViewById(R.id.listview)).startsWith("春运一线慰问活动|局工会领导带队"));
		detail.findViewById(R.id.bt_praise_button).performClick();
		// The praise reaches the server asynchronously, so the test waits until the server's entry
		// at index 3 goes from 66 to 67.
		waitUntil(() -> server.data().getJSONArray("union").getJSONObject(3).getIntValue("praiseNum") == 67);
	}
}
