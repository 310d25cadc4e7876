/*
 * Drives the quick news screens against the test server. The test edits the server's data before
 * Main starts, opens the list from Main and checks the first two rows. It then opens the first
 * row's detail and presses praise. Finally it reads the server's data back, so it checks both what
 * the screens show and what the server stores.
 */
package com.raldara.railway.activity.kuaikannews;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.TypeKuaikanDetailActivity;

import org.junit.Test;

/** Quick news rows open their detail with pictures, and the server counts the praise. */
public class KuaiKanNewsListActivityTest extends ServerTestCase {
	@Test
	public void rowOpensItsDetailAndThePraiseIsCounted() {
		// Blanking the second item's summary before any screen loads makes its row show the
		// placeholder text that is asserted below.
		server.data().getJSONArray("kuaikan").getJSONObject(1).put("summary", "");
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.iv_main_kuaikan).performClick();
		KuaiKanNewsListActivity news = follow(KuaiKanNewsListActivity.class);
		// The list fills after loading, and waiting for the loading view to go means getChildAt
		// sees laid-out rows.
		waitUntil(() -> news.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		ListView list = news.findViewById(R.id.lv_activity_content_list);
		assertEquals("局工会召开第三次职代会|会议审议通过了工会工作报告和职工福利方案。|", texts(list.getChildAt(0)));
		assertEquals("动车段开展技能比武|暂无数据|", texts(list.getChildAt(1)));
		list.performItemClick(list.getChildAt(0), 0, 0);
		TypeKuaikanDetailActivity detail = follow(TypeKuaikanDetailActivity.class);
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		assertEquals("局工会召开第三次职代会|局工会第三次职工代表大会在北京召开，二百余名职工代表参加会议，审议通过了工会工作报告和职工福利方案。|赞|已赞次数:58|",
				texts(detail.findViewById(R.id.contentview)));
		assertEquals(2, ((Gallery) detail.findViewById(R.id.top_ad)).getAdapter().getCount());
		detail.findViewById(R.id.bt_praise_button).performClick();
		// The shown count is polled, 58 before the click and 59 after, and then the server's
		// stored praiseNum is checked for the same 59.
		waitUntil(() -> texts(detail.findViewById(R.id.tv_praised_times)).equals("已赞次数:59|"));
		assertEquals(59, server.data().getJSONArray("kuaikan").getJSONObject(0).getIntValue("praiseNum"));
	}
}
