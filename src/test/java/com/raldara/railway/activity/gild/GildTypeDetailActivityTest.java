/*
 * Checks the union item detail: its tabbed pages with their indicator and titles, a praise that
 * updates the count, the server and an icon remembered across new screens, a failed praise that
 * changes none of these, and row recycling in a page's list. The tests reach the screen either
 * from the home list or with a hand-built intent. They edit the server's JSON beforehand, or stop
 * the server, to steer what the screen receives. praiseIcon reads which drawable resource the
 * praise button's background came from.
 */
package com.raldara.railway.activity.gild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.view.TitleProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** A home row opens the union item detail: a tab per data page, pictures, praise that is remembered. */
public class GildTypeDetailActivityTest extends ServerTestCase {
	@Test
	public void showsPagesAndRemembersPraise() {
		Main main = start(Main.class, new Intent());
		ListView list = main.findViewById(R.id.activity_new_main_listview);
		// Row 0 of the home list opens the detail; the launched intent is captured, then started.
		waitUntil(() -> list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		Intent intent = started(GildTypeDetailActivity.class);
		GildTypeDetailActivity detail = start(GildTypeDetailActivity.class, intent);
		ViewPager pager = detail.findViewById(R.id.view_pages);
		// The wait also requires two children in the indicator, matching the two titled pages
		// checked next.
		waitUntil(() -> pager.getAdapter() != null
				&& ((LinearLayout) detail.findViewById(R.id.ad_hint)).getChildCount() == 2);
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		assertEquals("简介|报名方式", titles.getTitle(0) + "|" + titles.getTitle(1));
		String pages = texts(pager);
		// Each page's rows are matched in order, with .* covering the text between the fixed
		// parts.
		assertTrue(pages, pages.matches(".*读书月活动.*\\|活动时间\\|每周六.*统一组织报名.*\\|电话报名\\|拨打.*"));

		detail.findViewById(R.id.praise_icon).performClick();
		// One praise moves the count from 48 to 49, both on screen and on the server.
		waitUntil(() -> texts(detail.findViewById(R.id.prase_num)).equals("已点赞次数:49|"));
		assertEquals(49, server.data().getJSONArray("union").getJSONObject(0).getIntValue("praiseNum"));
		assertEquals(R.drawable.heotel_praise_yet, praiseIcon(detail));
		// A new screen started with the same intent shows the praised icon even before the wait
		// for its content.
		GildTypeDetailActivity again = start(GildTypeDetailActivity.class, intent);
		assertEquals(R.drawable.heotel_praise_yet, praiseIcon(again));
		waitUntil(() -> again.findViewById(R.id.view_pagest_contentview).getVisibility() == View.VISIBLE);
	}

	/** A praise that fails leaves the count and the remembered state alone, and can be tried again. */
	@Test
	public void failedPraiseCanBeTriedAgain() {
		// num gives the starting count, 48, which the screen must keep after the failure.
		Intent intent = new Intent().putExtra("id", 101L).putExtra("num", 48).putExtra("unionName", "union");
		GildTypeDetailActivity detail = start(GildTypeDetailActivity.class, intent);
		waitUntil(() -> detail.findViewById(R.id.view_pagest_contentview).getVisibility() == View.VISIBLE);
		server.stop();
		View praise = detail.findViewById(R.id.praise_icon);
		praise.performClick();
		// The button becomes clickable again once the failed request is handled.
		waitUntil(praise::isClickable);
		// A failed praise shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("已点赞次数:48|", texts(detail.findViewById(R.id.prase_num)));
		assertNotEquals(R.drawable.heotel_praise_yet, praiseIcon(start(GildTypeDetailActivity.class, intent)));
	}

	/** A recycled row shows the picture of the item it now holds, not one still loading for its last item. */
	@Test
	public void recycledRowDropsThePictureOfItsLastItem() {
		// A third element with a picture is added to the second data page, so that page's list
		// gets another picture row.
		server.data().getJSONArray("union").getJSONObject(0).getJSONArray("data").getJSONObject(1).getJSONArray("elements")
				.add(JSON.parseObject("{\"title\":\"现场报名\",\"content\":\"书屋登记\",\"imgAddr\":\"http://"
						+ ConstantValue.HOST + "/img/union/icon.png\"}"));
		GildTypeDetailActivity detail = start(GildTypeDetailActivity.class, new Intent().putExtra("id", 101L));
		ViewPager pager = detail.findViewById(R.id.view_pages);
		waitUntil(() -> pager.getAdapter() != null);
		// The pager child at index 1 is taken as the second page's list. Its adapter wraps the
		// rows' own adapter, which is taken out next.
		ListView page = (ListView) pager.getChildAt(1);
		BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) page.getAdapter()).getWrappedAdapter();
		List<Runnable> downloads = new ArrayList<Runnable>();
		// AsyncTask work is captured instead of run, so the two picture downloads can be finished
		// in a chosen order.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		View row = rows.getView(0, null, page);
		// Rebinding the same row view to item 1 recycles it the way the list would.
		rows.getView(1, row, page);
		// Restores the normal executor; the captured tasks stay in the list.
		ShadowPausedAsyncTask.reset();
		// the download for the row's first item (480 px wide) ends after the one for its item now (96 px)
		downloads.get(1).run();
		downloads.get(0).run();
		ImageView picture = row.findViewById(R.id.img);
		// Delivers the finished downloads' results on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The late result for the row's old item must not replace the 96-pixel picture.
		assertEquals(96, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	private static int praiseIcon(GildTypeDetailActivity detail) {
		// The resource id that the background drawable was created from tells which praise icon is
		// showing.
		return shadowOf(detail.findViewById(R.id.praise_icon).getBackground()).getCreatedFromResId();
	}
}
