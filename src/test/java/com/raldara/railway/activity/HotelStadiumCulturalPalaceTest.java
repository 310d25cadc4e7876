/*
 * Drives the hotel, stadium and cultural palace screens against a StubServer whose data each test
 * may edit first, then reads what the screens show through texts(). The helpers chain together:
 * menu clicks an entry on a fresh Main and follows the started intent, rows and tab wait until a
 * list shows an exact number of rows, click records the intent an item starts, and detail opens
 * that intent and checks its header, tab titles and first page. Praise tests check both the count
 * on screen and the server's stored praiseNum, so the two must stay in step. Because every wait
 * polls with a time limit, a wrong expected row count fails as "timed out" rather than as a
 * mismatch.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.culturalpalace.CulturalPalaceListActivity;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.OneGallery;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.engine.impl.PraiseCulture;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Hotels, stadiums, cultural palaces, and the rules their lists rest on. A tall screen shows every row. */
@Config(qualifiers = "h800dp")
public class HotelStadiumCulturalPalaceTest extends ServerTestCase {
	/**
	 * Each row of a list reads name, read count, praise label and praise count, joined by "|" as
	 * texts() gives them. These three rows come first in each list, with activity rows after them
	 * or nothing when no activities remain.
	 */
	private static final String HOTELS = "铁路大厦宾馆|阅读数:523|赞:|72|滨海铁路宾馆|阅读数:347|赞:|51|石门铁路招待所|阅读数:211|赞:|19|";
	private static final String STADIUMS = "丰台铁路体育馆|阅读数:640|赞:|88|天津铁路游泳馆|阅读数:455|赞:|63|石家庄铁路网球场|阅读数:178|赞:|22|";

	/** Main's menu entry, then the list that it opens, once it shows its rows. */
	private static ListView menu(int entry, Class<? extends Activity> cls, int rows) {
		// Clicking the entry only records an intent; follow() checks that it names cls and then
		// opens that screen.
		start(Main.class, new Intent()).findViewById(entry).performClick();
		return rows(follow(cls), rows);
	}

	private static ListView rows(Activity screen, int rows) {
		ListView list = screen.findViewById(R.id.lv_activity_content_list);
		// The list fills in the background, so the test waits for the exact count; the tall screen
		// lets every row exist as a child. For example, the hotel list has 3 hotels, a title row
		// and 2 activities, so 6.
		waitUntil(() -> list.getChildCount() == rows);
		return list;
	}

	/** The list of tab i of the cultural palaces, once it shows its rows. */
	private static ListView tab(CulturalPalaceListActivity screen, int i, int rows) {
		ViewPager pager = screen.findViewById(R.id.view_pages);
		// The pager's three pages appear only after the areas have loaded.
		waitUntil(() -> pager.getAdapter().getCount() == 3);
		pager.setCurrentItem(i);
		waitUntil(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
		for (int c = 0; c < pager.getChildCount(); c++) {
			// The pager lays its pages side by side, page i starting at i * width, and its child
			// order need not follow page order; with a width of 480, tab 1 is the child whose left
			// edge is 480.
			if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
				ListView list = (ListView) pager.getChildAt(c);
				waitUntil(() -> list.getChildCount() == rows);
				return list;
			}
		}
		// Reached when no child sits at that offset, so a page that was not created fails here and
		// not later.
		throw new AssertionError("no tab " + i);
	}

	private static Intent click(ListView list, int position, Class<?> cls) {
		// Positions count the title row, so in the hotel list 0 to 2 are hotels, 3 is the title
		// and 4 and 5 are the activities. A null view and an id of 0 are passed; only the position
		// is chosen.
		list.performItemClick(null, position, 0);
		return started(cls);
	}

	/** The detail the intent opens: titled by the item, one tab per page, the first with gallery dots, content and (first) element. */
	private static Activity detail(Class<? extends Activity> cls, Intent intent, String title, String tabs, String firstTab) {
		Activity detail = start(cls, intent);
		ViewPager pager = detail.findViewById(R.id.view_pages);
		waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		// The header shows the back label and the item's name.
		assertEquals("返回|" + title + "|", texts(detail.findViewById(R.id.header)));
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// The adapter is read through TitleProvider; each title gets a trailing "|" to match
			// the expected tabs string.
			titles.append(((TitleProvider) pager.getAdapter()).getTitle(i)).append('|');
		}
		assertEquals(tabs, titles.toString());
		View first = pager.getChildAt(0);
		// The first page must settle on exactly two gallery dots before its text is checked.
		waitUntil(() -> ((ViewGroup) first.findViewById(R.id.ad_hint)).getChildCount() == 2);
		// Only the start is compared, since the page can hold more text below the first element.
		waitUntil(() -> texts(first).startsWith(firstTab));
		return detail;
	}

	@Test
	public void hotelsOpenTheirDetailWithPraiseAndTheirActivities() {
		// Six rows: three hotels, the title row and two activities.
		ListView list = menu(R.id.iv_main_hotel, TypeHotelListActivity.class, 6);
		assertEquals(HOTELS + "相关活动|铁路大厦宾馆职工优惠入住活动|阅读数:402|赞:|52|滨海铁路宾馆海鲜美食节|阅读数:233|赞:|31|", texts(list));
		Intent intent = click(list, 0, HotelTypeDetailActivity.class);
		Activity detail = detail(HotelTypeDetailActivity.class, intent, "铁路大厦宾馆", "简介|住宿|餐饮|",
				"铁路大厦宾馆位于北京西站南广场，步行五分钟可达。|交通|地铁七号线北京西站B口出|");
		detail.findViewById(R.id.praise_icon).performClick();
		// One tap takes the shown count from 72 to 73.
		waitUntil(() -> texts(detail.findViewById(R.id.prase_num)).equals("已点赞次数:73|"));
		// The server's first hotel now stores the same count, so the praise was saved, not just
		// shown.
		assertEquals(73, server.data().getJSONArray("hotel").getJSONObject(0).getIntValue("praiseNum"));
		// A fresh detail for the same intent leaves the icon without a listener once the praise
		// has been recorded.
		assertFalse(start(HotelTypeDetailActivity.class, intent).findViewById(R.id.praise_icon).hasOnClickListeners());
		// Position 5 is the second activity, the seafood festival.
		TypeActivityDetailActivity activity = start(TypeActivityDetailActivity.class, click(list, 5, TypeActivityDetailActivity.class));
		waitUntil(() -> texts(activity.findViewById(R.id.listview)).startsWith("滨海铁路宾馆海鲜美食节|滨海铁路宾馆二楼餐厅"));
	}

	/** The intro page that a screen makes without a url list (as NewTypeDetailActivity does) shows no pictures. */
	@Test
	public void introViewMadeWithoutPicturesShowsNone() {
		// A bare Activity hosts the intro view, built from the context alone.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		screen.setContentView(new HotelIntroView(screen));
		OneGallery gallery = screen.findViewById(R.id.top_ad);
		waitUntil(() -> gallery.getAdapter() != null);
		// The gallery gets an adapter, but one with no items.
		assertEquals(0, gallery.getAdapter().getCount());
		assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_hint)).getChildCount());
	}

	/** On a short screen, the hotel row scrolled onto a hotel without icon shows the default icon, not the image it had. */
	@Test
	@Config(qualifiers = "h200dp")
	public void hotelRowReusedForAHotelWithoutIconShowsTheDefaultIcon() {
		// The third hotel, the one that scrolling brings in, loses its icon.
		server.data().getJSONArray("hotel").getJSONObject(2).put("icon", "");
		// On the short screen only two rows fit.
		ListView list = rows(start(TypeHotelListActivity.class, new Intent().putExtra("type", 1)), 2);
		ImageView icon = list.getChildAt(0).findViewById(R.id.iv_item_icon);
		// Picasso hands its results over in timed batches, so the clock has to move.
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The first row's icon counts as loaded once its drawable no longer comes from the
			// default resource.
			return shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.item_default_icon;
		});
		// Scrolling 150 pixels pushes the first row off the top, and its view is reused for the
		// row that comes in.
		list.scrollListBy(150);
		// Child 1 holds the very ImageView of the first row, which proves reuse, so the next check
		// is about a reused row.
		assertEquals(icon, list.getChildAt(1).findViewById(R.id.iv_item_icon));
		// The reused row shows the default icon and not the picture it held before.
		assertEquals(R.drawable.item_default_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void stadiumsOpenTheirDetailWithPraiseAndTheirActivities() {
		// Six rows: three stadiums, the title row and two activities.
		ListView list = menu(R.id.iv_main_gymnasium, StiodumListActivity.class, 6);
		assertEquals(STADIUMS + "相关活动|丰台铁路体育馆篮球赛报名|阅读数:389|赞:|47|天津铁路游泳馆夏季开放时间调整|阅读数:256|赞:|29|", texts(list));
		Activity detail = detail(StiodumDetailActivity.class, click(list, 0, StiodumDetailActivity.class), "丰台铁路体育馆", "简介|开放时间|",
				"馆内设篮球、羽毛球、乒乓球场地，职工凭卡免费使用。|篮球场|两片标准场地，需提前一天预约|");
		detail.findViewById(R.id.praise_icon).performClick();
		// The stadium count goes from 88 to 89, on screen and on the server.
		waitUntil(() -> texts(detail.findViewById(R.id.prase_num)).equals("已点赞次数:89|"));
		assertEquals(89, server.data().getJSONArray("stadium").getJSONObject(0).getIntValue("praiseNum"));
		// Position 4 is the first activity, the basketball sign-up.
		TypeActivityDetailActivity activity = start(TypeActivityDetailActivity.class, click(list, 4, TypeActivityDetailActivity.class));
		waitUntil(() -> texts(activity.findViewById(R.id.listview)).startsWith("丰台铁路体育馆篮球赛报名|丰台铁路体育馆举办"));
	}

	/** A praise that the server does not record is neither shown nor saved, and a second tap sends it again. */
	@Test
	@SuppressWarnings("unchecked")
	public void failedPraiseOfAHotelOrStadiumCanBeRetried() {
		// Each entry holds the detail class, the key of the served array (also sent as typename),
		// the item id sent as "type", and the starting praise count.
		Object[][] items = { { HotelTypeDetailActivity.class, "hotel", 201L, 72 }, { StiodumDetailActivity.class, "stadium", 301L, 88 } };
		for (Object[] item : items) {
			Class<? extends Activity> cls = (Class<? extends Activity>) item[0];
			Intent intent = new Intent().putExtra("type", (Long) item[2]).putExtra("num", (Integer) item[3]).putExtra("typename", (String) item[1]);
			Activity detail = start(cls, intent);
			JSONArray served = server.data().getJSONArray((String) item[1]);
			// The first entry is taken out of the served array and kept, so the first tap's praise
			// is not recorded.
			Object praised = served.remove(0);
			View icon = detail.findViewById(R.id.praise_icon);
			// The toast count is cleared so that only toasts from this tap count.
			ShadowToast.reset();
			icon.performClick();
			// The request is over once the icon can be tapped again or a toast appears.
			waitUntil(() -> icon.isClickable() || ShadowToast.shownToastCount() > 0);
			assertEquals(0, ShadowToast.shownToastCount());
			// The count still reads its starting value.
			assertEquals("已点赞次数:" + item[3] + "|", texts(detail.findViewById(R.id.prase_num)));
			// A fresh detail still offers the praise.
			assertTrue(start(cls, intent).findViewById(R.id.praise_icon).hasOnClickListeners());
			// The entry goes back at index 0, so the second tap on the same icon can be recorded.
			served.add(0, praised);
			icon.performClick();
			// Only the second tap raises the count, by exactly one.
			waitUntil(() -> texts(detail.findViewById(R.id.prase_num)).equals("已点赞次数:" + ((Integer) item[3] + 1) + "|"));
		}
	}

	/** With no stadiums and a single stadium activity, the list shows the title row and that activity, also once resized. */
	@Test
	public void stadiumListOfOneActivityAlone() {
		server.data().put("stadium", new JSONArray());
		// Dropping notice 510 leaves one stadium activity, so two rows: the title and that
		// activity.
		server.data().getJSONArray("notice").removeIf(notice -> ((JSONObject) notice).getIntValue("id") == 510);
		ListView list = rows(start(StiodumListActivity.class, new Intent().putExtra("type", 3)), 2);
		// The list is shrunk to half its height and laid out again, and it must still show both
		// rows.
		list.getLayoutParams().height = list.getHeight() / 2;
		list.requestLayout();
		waitUntil(() -> !list.isLayoutRequested());
		assertEquals("相关活动|丰台铁路体育馆篮球赛报名|阅读数:389|赞:|47|", texts(list));
	}

	/** The stadium detail by elements: one page per element, titled by it; a stadium the server lacks shows the error view. */
	@Test
	public void stadiumElementPagesAreTitledByTheirElement() {
		// Stadium 301 has three elements, so three pages.
		Activity detail = start(StiodumTypeDetailActivity.class, new Intent().putExtra("id", 301L));
		ViewPager pager = detail.findViewById(R.id.view_pages);
		waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("篮球场|乒乓球室|预约电话", titles.getTitle(0) + "|" + titles.getTitle(1) + "|" + titles.getTitle(2));
		// The first page shows only its element's text.
		waitUntil(() -> texts(pager.getChildAt(0)).equals("两片标准场地，需提前一天预约|"));
		// No stadium with id 399 is served, so the error view must show.
		View error = start(StiodumTypeDetailActivity.class, new Intent().putExtra("id", 399L)).findViewById(R.id.error_view);
		waitUntil(() -> error.getVisibility() == View.VISIBLE);
	}

	@Test
	public void culturalPalacesShowOneTabPerAreaWithItsPalacesAndOnlyItsActivities() {
		start(Main.class, new Intent()).findViewById(R.id.iv_main_culturalPalace).performClick();
		CulturalPalaceListActivity screen = follow(CulturalPalaceListActivity.class);
		// The Beijing tab has 4 rows: two palaces, the title row and one activity.
		ListView beijing = tab(screen, 0, 4);
		ViewPager pager = screen.findViewById(R.id.view_pages);
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		// One tab per area, in the served order.
		assertEquals("北京|天津|石家庄", titles.getTitle(0) + "|" + titles.getTitle(1) + "|" + titles.getTitle(2));
		assertEquals("北京铁路文化宫|阅读数:732|赞:|95|丰台职工文化活动中心|阅读数:315|赞:|40|相关活动|北京铁路文化宫书法培训班开课|阅读数:321|赞:|45|", texts(beijing));
		Intent palace = click(beijing, 1, HotelTypeDetailActivity.class);
		// Palaces open the hotel detail screen, told apart by typename.
		assertEquals("cultural", palace.getStringExtra("typename"));
		detail(HotelTypeDetailActivity.class, palace, "丰台职工文化活动中心", "简介|", "活动中心面向丰台地区职工，设棋牌室和健身房。|棋牌室|每天九点至二十一点|");
		// Position 3 is the tab's only activity, after the two palaces and the title row.
		TypeActivityDetailActivity activity = start(TypeActivityDetailActivity.class, click(beijing, 3, TypeActivityDetailActivity.class));
		waitUntil(() -> texts(activity.findViewById(R.id.listview)).startsWith("北京铁路文化宫书法培训班开课|书法培训班"));
	}

	@Test
	public void culturalPalacesShowTheErrorViewWhenTheServerHasNoneAndLoadAgainOnTap() {
		// put returns the areas it replaces, which are kept to be served again.
		Object areas = server.data().put("cultural", new JSONArray());
		CulturalPalaceListActivity screen = start(CulturalPalaceListActivity.class, new Intent().putExtra("type", 2));
		View error = screen.findViewById(R.id.error_view);
		waitUntil(() -> error.getVisibility() == View.VISIBLE);
		// The areas are back before the tap, so the reload finds them.
		server.data().put("cultural", areas);
		error.performClick();
		// Tab 1 of the reloaded pager shows its three rows.
		tab(screen, 1, 3);
	}

	@Test
	public void titleRowGoesWhenThereAreNoActivities() {
		// Every notice whose assType is not 0 goes, so none of these lists has activities left.
		server.data().getJSONArray("notice").removeIf(notice -> ((JSONObject) notice).getIntValue("assType") != 0);
		assertEquals(HOTELS, texts(rows(start(TypeHotelListActivity.class, new Intent().putExtra("type", 1)), 3)));
		assertEquals(STADIUMS, texts(rows(start(StiodumListActivity.class, new Intent().putExtra("type", 3)), 3)));
		CulturalPalaceListActivity palaces = start(CulturalPalaceListActivity.class, new Intent().putExtra("type", 2));
		// Tab 1 then holds its single palace and no title row.
		assertEquals("天津铁路文化宫|阅读数:402|赞:|57|", texts(tab(palaces, 1, 1)));
	}

	/** Each list sends the detail it opens a typename under which the praise reaches the server. */
	@Test
	public void eachListSendsATypenameWhosePraiseReachesServer() {
		ListView hotels = rows(start(TypeHotelListActivity.class, new Intent().putExtra("type", 1)), 6);
		ListView stadiums = rows(start(StiodumListActivity.class, new Intent().putExtra("type", 3)), 6);
		ListView palaces = tab(start(CulturalPalaceListActivity.class, new Intent().putExtra("type", 2)), 0, 4);
		// Each list starts one detail and one activity, six intents in all.
		Intent[] sent = { click(hotels, 0, HotelTypeDetailActivity.class), click(hotels, 4, TypeActivityDetailActivity.class),
				click(stadiums, 0, StiodumDetailActivity.class), click(stadiums, 4, TypeActivityDetailActivity.class),
				click(palaces, 0, HotelTypeDetailActivity.class), click(palaces, 3, TypeActivityDetailActivity.class) };
		for (Intent intent : sent) {
			String typename = intent.getStringExtra("typename");
			// The typename is the failure message, so a failing post names the list that sent it.
			assertTrue(typename, new PraiseCulture().sendDataByHttpClientPost(typename, intent.getLongExtra("type", -1)));
		}
	}
}
