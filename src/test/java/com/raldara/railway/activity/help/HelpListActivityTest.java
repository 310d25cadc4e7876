/*
 * Walks the help screen from the main menu. The pager holds one page per assist group, titled by
 * that group, and each page lists its rows. Clicking a row opens the picture-text detail. Each
 * test first edits the server's assist JSON, so the screen meets either a row without a title or a
 * detail whose data list is empty.
 */
package com.raldara.railway.activity.help;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.view.TitleProvider;

import org.junit.Test;

/** Help shows one page per group, titled by the group; a zc row opens its text. */
public class HelpListActivityTest extends ServerTestCase {
	@Test
	public void groupPagesListTheirRowsAndOpenTheDetail() {
		// Removing the second row's title makes that row fall back to showing its city.
		server.data().getJSONArray("assist").getJSONObject(0).getJSONArray("vos").getJSONObject(1).remove("title");
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.iv_main_help).performClick();
		HelpListActivity help = follow(HelpListActivity.class);
		waitUntil(() -> help.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		ViewPager pager = help.findViewById(R.id.vp_help_list_activity_address_pages);
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		// Four groups give four pages; the titles of the first and the last are checked.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("帮扶政策 定点药店", titles.getTitle(0) + " " + titles.getTitle(3));
		ListView page = (ListView) pager.getChildAt(0);
		// a row without a title shows its city
		assertEquals("困难职工帮扶办法|北京|", texts(page));
		// Clicking row 0 opens its text detail, which shows the group title, the row title and the
		// text.
		page.performItemClick(page.getChildAt(0), 0, 0);
		HelpDetailPictureTextFormActivity detail = follow(HelpDetailPictureTextFormActivity.class);
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		assertEquals("返回|帮扶政策|困难职工帮扶办法|家庭人均收入低于当地最低生活保障标准的职工，可申请生活救助，每月发放救助金。|",
				texts(detail.findViewById(android.R.id.content)));
	}

	/** A text detail whose answer holds no entry shows the error view. */
	@Test
	public void emptyTextDetailShowsTheErrorView() {
		server.data().getJSONArray("assist").getJSONObject(0).getJSONArray("vos").getJSONObject(0)
				.getJSONObject("detail").getJSONArray("data").clear();
		Intent intent = new Intent().putExtra("type", "zc").putExtra("title", "帮扶政策").putExtra("id", 801L);
		HelpDetailPictureTextFormActivity detail = start(HelpDetailPictureTextFormActivity.class, intent);
		// The error view, not the content, becomes visible.
		waitUntil(() -> detail.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
	}
}
