/*
 * Checks the type-4 backbone detail screens against the test server. One test follows a team group
 * from the backbone list to its detail and checks the banner, the pages and the praise count.
 * Another checks that the banner reloads when it is given new picture urls, and a third checks the
 * list form, which shows a group's first page. firstPictureWidth reads the size of the first
 * banner picture so that tests can wait until the loader has shown a given image.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.backbone.BackboneListActivity;
import com.raldara.railway.activity.view.DetailBannerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

/** A team group opens its detail (type 4) with banner and pages; the server counts the praise. */
public class TypeOneDetailActivityTest extends ServerTestCase {
	@Test
	public void teamGroupOpensItsDetailAndThePraiseIsCounted() {
		BackboneListActivity backbone = start(BackboneListActivity.class, new Intent().putExtra("type", 4));
		waitUntil(() -> backbone.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		// Runs queued main-looper work so the list's rows exist before getChildAt(0).
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) backbone.findViewById(R.id.back_list)).getChildAt(0).performClick();
		TypeOneDetailActivity detail = follow(TypeOneDetailActivity.class);
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		// The banner pager holds two pages.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_detail_banner_pager)).getAdapter().getCount());
		assertEquals("团队简介|团队现有成员十八人，其中高级技师六人。|攻关成果|近三年完成技术革新十二项|"
				+ "主要荣誉|先后获得全国铁路先进集体等称号。|全国铁路先进集体|二〇一五年获得|",
				texts(detail.findViewById(R.id.ll_content_pager_views)));
		detail.findViewById(R.id.bt_praise_button).performClick();
		// The server adds one and the screen shows the new count, 65.
		waitUntil(() -> texts(detail.findViewById(R.id.tv_praised_times)).equals("已赞次数:65|"));
		// The server's stored count for the first member of the first group matches the screen.
		assertEquals(65, server.data().getJSONArray("boneList").getJSONObject(0).getJSONArray("backBoneVo")
				.getJSONObject(0).getIntValue("praiseNum"));
	}

	/** The width of the picture that the banner's page 0 shows; 0 until the loader has shown one. */
	private static float firstPictureWidth(ViewPager pager) {
		// Until the loader finishes, page 0 is missing or holds another drawable, and returning 0
		// keeps the caller's wait polling.
		if (pager.getChildCount() == 0 || !(((ImageView) pager.getChildAt(0)).getDrawable() instanceof RoundedDrawable)) {
			return 0;
		}
		try {
			// The private RectF field is read by reflection, and its width is taken as the
			// picture's width.
			Field picture = RoundedDrawable.class.getDeclaredField("mBitmapRect");
			picture.setAccessible(true);
			return ((RectF) picture.get(((ImageView) pager.getChildAt(0)).getDrawable())).width();
		} catch (ReflectiveOperationException e) {
			// A missing or unreadable field fails the test instead of quietly returning 0.
			throw new AssertionError(e);
		}
	}

	@Test
	public void bannerGivenOtherPicturesShowsThem() {
		TypeOneDetailActivity detail = start(TypeOneDetailActivity.class, new Intent().putExtra("type", 4).putExtra("id", 701L));
		ViewPager pager = detail.findViewById(R.id.vp_detail_banner_pager);
		// Page 0 first shows a 480-pixel-wide picture; after setViewData it must switch to a
		// 96-pixel one.
		waitUntil(() -> firstPictureWidth(pager) == 480);
		((DetailBannerView) detail.findViewById(R.id.dbv_banner_view)).setViewData(Arrays.asList(
				"http://" + ConstantValue.HOST + "/img/backbone/icon.png", "http://" + ConstantValue.HOST + "/img/backbone/pic2.png"));
		waitUntil(() -> firstPictureWidth(pager) == 96);
	}

	/** The backbone detail lists a group's first page with its elements, and shows a group without pages. */
	@Test
	public void backboneDetailShowsTheFirstPageOrNoPage() {
		// Emptying the second member's data pages sets up the case of a group with no page.
		server.data().getJSONArray("boneList").getJSONObject(0).getJSONArray("backBoneVo").getJSONObject(1)
				.put("data", new JSONArray());
		String[] shown = {"动车组检修骨干团队|团队现有成员十八人，其中高级技师六人。|攻关成果|近三年完成技术革新十二项|",
				"线路养护骨干团队|"};
		for (int i = 0; i < shown.length; i++) {
			TypeBackBoneDetailActivity detail = start(TypeBackBoneDetailActivity.class,
					new Intent().putExtra("type", 4).putExtra("id", 701L + i));
			waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Id 701 lists its name and the elements of its first page; id 702 lists only its
			// name.
			assertEquals(shown[i], texts(detail.findViewById(R.id.listView)));
		}
	}
}
