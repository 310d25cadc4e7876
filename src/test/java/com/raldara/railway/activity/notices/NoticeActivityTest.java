package com.raldara.railway.activity.notices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.TypeActivityDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The notices list, pulled down to refresh, opens a notice with its pictures, comments and
 * praise. A tall screen lays out every row.
 */
@Config(qualifiers = "h2000dp")
public class NoticeActivityTest extends ServerTestCase {
	@Test
	public void listRefreshesAndOpensNoticeDetail() {
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.activity_new_main_relativelayout).performClick();
		NoticeActivity notices = follow(NoticeActivity.class);
		waitUntil(() -> texts(notices.findViewById(R.id.activity_notice_listview))
				.contains("|工会会员服务卡办理须知|阅读数：876|赞:|94|"));

		server.data().getJSONArray("notice").getJSONObject(0).put("name", "春运慰问通知（更新）");
		ListView list = notices.findViewById(R.id.activity_notice_listview);
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 600, 0));
		waitUntil(() -> texts(notices.findViewById(R.id.activity_notice_listview))
				.contains("|春运慰问通知（更新）|阅读数：1024|"));

		ListView refreshed = notices.findViewById(R.id.activity_notice_listview);
		refreshed.performItemClick(refreshed.getChildAt(1), 1, 0);
		TypeActivityDetailActivity detail = follow(TypeActivityDetailActivity.class);
		LinearLayout pictures = detail.findViewById(R.id.view);
		waitUntil(() -> pictures.getChildCount() == 1
				&& ((LinearLayout) pictures.findViewById(R.id.ad_hint)).getChildCount() == 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		String firstCommentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1454202000000L);
		String shown = texts(detail.findViewById(R.id.listview));
		assertTrue(shown, shown.startsWith("春运慰问通知（更新）|各站段工会：为做好春运期间职工慰问工作，"
				+ "局工会决定开展春运职工慰问活动，请各单位认真组织落实。|阅读数:|1024|赞|130|"
				+ "李明华|1楼|已转发给车间各班组。|" + firstCommentTime + "|赵丽|2楼|慰问品什么时候发放？|"));

		detail.findViewById(R.id.bt_praise_button).performClick();
		waitUntil(() -> server.data().getJSONArray("notice").getJSONObject(0).getIntValue("praiseNum")
				== 131);
	}
}
