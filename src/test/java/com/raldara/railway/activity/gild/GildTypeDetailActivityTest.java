package com.raldara.railway.activity.gild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.view.TitleProvider;

import org.junit.Test;

/** J9: a home row opens the union item detail: a tab per data page, pictures, praise that is remembered. */
public class GildTypeDetailActivityTest extends ServerTestCase {
	@Test
	public void showsPagesAndRemembersPraise() {
		Main main = start(Main.class, new Intent());
		ListView list = main.findViewById(R.id.activity_new_main_listview);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		Intent intent = started(GildTypeDetailActivity.class);
		GildTypeDetailActivity detail = start(GildTypeDetailActivity.class, intent);
		ViewPager pager = detail.findViewById(R.id.view_pages);
		waitUntil(() -> pager.getAdapter() != null
				&& ((LinearLayout) detail.findViewById(R.id.ad_hint)).getChildCount() == 2);
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		assertEquals("简介|报名方式", titles.getTitle(0) + "|" + titles.getTitle(1));
		String pages = texts(pager);
		assertTrue(pages, pages.matches(".*读书月活动.*\\|活动时间\\|每周六.*统一组织报名.*\\|电话报名\\|拨打.*"));

		detail.findViewById(R.id.praise_icon).performClick();
		waitUntil(() -> texts(detail.findViewById(R.id.prase_num)).equals("已点赞次数:49|"));
		assertEquals(49, server.data().getJSONArray("union").getJSONObject(0).getIntValue("praiseNum"));
		assertEquals(R.drawable.heotel_praise_yet, praiseIcon(detail));
		GildTypeDetailActivity again = start(GildTypeDetailActivity.class, intent);
		assertEquals(R.drawable.heotel_praise_yet, praiseIcon(again));
		waitUntil(() -> again.findViewById(R.id.view_pagest_contentview).getVisibility() == View.VISIBLE);
	}

	private static int praiseIcon(GildTypeDetailActivity detail) {
		return shadowOf(detail.findViewById(R.id.praise_icon).getBackground()).getCreatedFromResId();
	}
}
