package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.backbone.BackboneListActivity;

import java.time.Duration;

import org.junit.Test;

/** J12: a team group opens its detail (type 4) with banner and pages; the server counts the praise. */
public class TypeOneDetailActivityTest extends ServerTestCase {
	@Test
	public void teamGroupOpensItsDetailAndThePraiseIsCounted() {
		BackboneListActivity backbone = start(BackboneListActivity.class, new Intent().putExtra("type", 4));
		waitUntil(() -> backbone.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) backbone.findViewById(R.id.back_list)).getChildAt(0).performClick();
		TypeOneDetailActivity detail = follow(TypeOneDetailActivity.class);
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_detail_banner_pager)).getAdapter().getCount());
		assertEquals("团队简介|团队现有成员十八人，其中高级技师六人。|攻关成果|近三年完成技术革新十二项|"
				+ "主要荣誉|先后获得全国铁路先进集体等称号。|全国铁路先进集体|二〇一五年获得|",
				texts(detail.findViewById(R.id.ll_content_pager_views)));
		detail.findViewById(R.id.bt_praise_button).performClick();
		waitUntil(() -> texts(detail.findViewById(R.id.tv_praised_times)).equals("已赞次数:65|"));
		assertEquals(65, server.data().getJSONArray("boneList").getJSONObject(0).getJSONArray("backBoneVo")
				.getJSONObject(0).getIntValue("praiseNum"));
	}

	/** The backbone detail lists a group's first page with its elements, and shows a group without pages. */
	@Test
	public void backboneDetailShowsTheFirstPageOrNoPage() {
		server.data().getJSONArray("boneList").getJSONObject(0).getJSONArray("backBoneVo").getJSONObject(1)
				.put("data", new JSONArray());
		String[] shown = {"动车组检修骨干团队|团队现有成员十八人，其中高级技师六人。|攻关成果|近三年完成技术革新十二项|",
				"线路养护骨干团队|"};
		for (int i = 0; i < shown.length; i++) {
			TypeBackBoneDetailActivity detail = start(TypeBackBoneDetailActivity.class,
					new Intent().putExtra("type", 4).putExtra("id", 701L + i));
			waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(shown[i], texts(detail.findViewById(R.id.listView)));
		}
	}
}
