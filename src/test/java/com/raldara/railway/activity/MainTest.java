/*
 * Tests the home screen Main against a StubServer, often with its data edited before Main opens.
 * openMain waits until the list, the banner gallery and the marquee have loaded, then runs the
 * main looper once more so the work posted after the loads is done. The tests cover the list rows,
 * the error view and its reload, the banner dots and its timed advance, the marquee, the update
 * dialog and its download, the rotating logo, the menu entries and the back key. Main.UPDATE and
 * DataCenter are static and are set before Main opens.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.backbone.BackboneListActivity;
import com.raldara.railway.activity.culturalpalace.CulturalPalaceListActivity;
import com.raldara.railway.activity.help.HelpListActivity;
import com.raldara.railway.activity.kuaikannews.KuaiKanNewsListActivity;
import com.raldara.railway.activity.notices.NoticeActivity;
import com.raldara.railway.activity.staffworks.StaffWorksCategoryListActivity;
import com.raldara.railway.activity.view.OneGallery;
import com.raldara.railway.activity.view.TopAdView;
import com.raldara.railway.activity.view.TopScrollView;
import com.raldara.railway.bean.DataCenter;
import com.raldara.railway.bean.StaffWorks.FilmCategory;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, from Main against the stand-in (a screen tall enough for all rows). */
@Config(qualifiers = "h1200dp")
public class MainTest extends ServerTestCase {
	/**
	 * The title of the newest notice, which the marquee shows twice.
	 */
	private static final String NEWEST = "关于开展2016年春运职工慰问活动的通知";

	/** Opens Main and waits until its list, banner and marquee have loaded. */
	private static Main openMain() {
		final Main main = start(Main.class, new Intent());
		waitUntil(() -> ((ListView) main.findViewById(R.id.activity_new_main_listview)).getAdapter() != null
				&& ((OneGallery) main.findViewById(R.id.top_ad)).getAdapter() != null
				&& marquee(main).startsWith("最新通告:"));
		// The extra idle runs work that the loads posted, such as dots and dialogs, before
		// anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static String marquee(Main main) {
		return ((TextView) main.findViewById(R.id.activity_new_main_tv)).getText().toString();
	}

	private static String rows(Main main) {
		return texts(main.findViewById(R.id.activity_new_main_listview));
	}

	@Test
	public void homeListShowsUnionRowsThenAppendedRows() {
		// Five union rows with titles, then four appended rows with no title and counts of 0.
		assertEquals("职工书屋读书月|阅读:|356|赞:|48|职工羽毛球联赛|阅读:|289|赞:|35|金秋登山健步行|阅读:|198|赞:|27|"
				+ "春运一线慰问活动|阅读:|412|赞:|66|职工子女暑期托管班|阅读:|265|赞:|41|"
				+ "阅读:|0|赞:|0|阅读:|0|赞:|0|阅读:|0|赞:|0|阅读:|0|赞:|0|", rows(openMain()));
	}

	@Test
	public void emptyUnionListShowsErrorViewAndTapReloads() {
		JSONArray union = server.data().getJSONArray("union");
		// The array is emptied in place, so the server serves it empty; the clone keeps the rows
		// to put back.
		JSONArray saved = (JSONArray) union.clone();
		union.clear();
		final Main main = start(Main.class, new Intent());
		waitUntil(() -> main.findViewById(R.id.activity_new_main_error_view).getVisibility() == View.VISIBLE);
		// The rows are restored before the tap, so the reload finds them.
		union.addAll(saved);
		main.findViewById(R.id.activity_new_main_error_view).performClick();
		waitUntil(() -> rows(main).startsWith("职工书屋读书月|"));
		// Once the rows show, the error view is gone again.
		assertEquals(View.GONE, main.findViewById(R.id.activity_new_main_error_view).getVisibility());
	}

	@Test
	public void emptyVideoBannerLeavesNoDotsAndMainShowsItsRows() {
		JSONObject works = server.data().getJSONObject("employproduction");
		// Every work of every kind loses its banner, so the banner has nothing to show.
		for (String kind : works.keySet()) {
			for (Object work : works.getJSONArray(kind)) {
				((JSONObject) work).remove("banner");
			}
		}
		final Main main = start(Main.class, new Intent());
		waitUntil(() -> rows(main).startsWith("职工书屋读书月|") && marquee(main).startsWith("最新通告:"));
		shadowOf(Looper.getMainLooper()).idle();
		// Main still loads, but the gallery has no items and no dots.
		assertEquals(0, ((OneGallery) main.findViewById(R.id.top_ad)).getAdapter().getCount());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_hint)).getChildCount());
	}

	@Test
	public void marqueeShowsNewestNoticeTwice() {
		String text = marquee(openMain());
		// The text starts and ends with the prefix and the newest title, with a space between the
		// two copies.
		assertTrue(text, text.startsWith("最新通告:" + NEWEST + " ") && text.endsWith(" 最新通告:" + NEWEST));
	}

	@Test
	public void moduleNamesTitleTheQuickNewsSection() {
		// With the stored name cleared, the title can only come from what Main loads.
		DataCenter.getInstance().setModuleName(null);
		Main main = openMain();
		assertEquals("快看快讲", DataCenter.getInstance().getModuleName().getKktd());
		main.findViewById(R.id.iv_main_kuaikan).performClick();
		assertEquals("快看快讲", title(follow(KuaiKanNewsListActivity.class)));
	}

	@Test
	public void videoBannerScrollsWithDotsAndTapOpensTheVideo() {
		Main main = openMain();
		View banner = main.findViewById(R.id.main_activity_title_topview);
		// Three banner works, three dots.
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.ad_hint)).getChildCount());
		assertEquals("微电影|小站春秋|", texts(banner));
		// After 4 s the banner has moved on to the second work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("文艺演出|春运赞歌|", texts(banner));
		OneGallery gallery = (OneGallery) main.findViewById(R.id.top_ad);
		// The selected item is clicked as the user would, with its own view, position and id.
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), gallery.getSelectedItemId());
		Intent intent = started(VideoDetailActivity.class);
		// The video screen gets the work itself, as the serializable "content" extra.
		assertEquals("春运赞歌", ((FilmCategory) intent.getSerializableExtra("content")).getName());
		assertTrue(texts(start(VideoDetailActivity.class, intent).getWindow().getDecorView()).contains("|春运赞歌|"));
	}

	/** TopScrollView is the same banner with name and author labels; no screen shows it. */
	@Test
	public void videoBannerClearedTwiceOrBeforeItsFetchDoesNotCrash() {
		Main main = openMain();
		TopAdView banner = (TopAdView) main.findViewById(R.id.main_activity_title_topview);
		// A second clear must not fail, and the adapter ends up null.
		banner.clearGallery();
		banner.clearGallery();
		assertNull(((OneGallery) main.findViewById(R.id.top_ad)).getAdapter());
		// This banner was never fetched, and clearing it must not fail either.
		new TopScrollView(main).clearGallery();
	}

	@Test
	public void videoBannerStaysEmptyWhenTheServerIsDown() {
		// The server stops before Main opens, so every load fails.
		server.stop();
		final Main main = start(Main.class, new Intent());
		waitUntil(() -> main.findViewById(R.id.activity_new_main_error_view).getVisibility() == View.VISIBLE);
		assertNull(((OneGallery) main.findViewById(R.id.top_ad)).getAdapter());
	}

	/** Opens Main with the update offer still to come, and gives its dialog. */
	private static Dialog updateDialog() {
		// Main.UPDATE is static and is set before Main opens so that the update offer comes.
		Main.UPDATE = true;
		openMain();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void updateDialogShowsDescAndCancelCloses() {
		Dialog dialog = updateDialog();
		// The dialog shows the served version description.
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("|发现新版本2.0：\n1. 新增职工作品栏目"));
		dialog.findViewById(R.id.negative).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void updateDownloadsThenSignatureCheckRejectsTheFile() {
		final Dialog dialog = updateDialog();
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.updateprogress);
		dialog.findViewById(R.id.posistive).performClick();
		// Confirming shows the progress bar and hides the cancel button.
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.negative).getVisibility());
		waitUntil(() -> !dialog.isShowing());
		// The bar reaches 100, so the download finished before the file was refused.
		assertEquals(100, bar.getProgress());
		// Exactly one toast, the download failure.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast().trim());
	}

	/** The update file served with no content length (chunked) is still checked when complete. */
	@Test
	public void updateWithoutContentLengthStillReachesTheSignatureCheck() throws IOException {
		// Port 0 lets the system choose a free port.
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", exchange -> {
			try (InputStream apk = MainTest.class.getResourceAsStream("/download/tieluju.apk")) {
				// A length of 0 makes the server send the body chunked, with no content length.
				exchange.sendResponseHeaders(200, 0);
				apk.transferTo(exchange.getResponseBody());
			}
			exchange.close();
		});
		chunked.start();
		// The update url points at this server, so the download comes from it.
		server.data().getJSONObject("appVersion").put("url", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/tieluju.apk");
		try {
			final Dialog dialog = updateDialog();
			dialog.findViewById(R.id.posistive).performClick();
			waitUntil(() -> !dialog.isShowing());
			assertEquals("下载失败", ShadowToast.getTextOfLatestToast().trim());
		} finally {
			// The extra server is stopped even when an assertion fails.
			chunked.stop(0);
		}
	}

	private static int logo(ImageView icon) {
		// The resource id tells which logo frame is shown.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void titleLogoRotatesUntilMainIsDestroyed() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, new Intent()).setup();
		final Main main = controller.get();
		waitUntil(() -> ((ListView) main.findViewById(R.id.activity_new_main_listview)).getAdapter() != null);
		ImageView icon = (ImageView) main.findViewById(R.id.main_activity_title_icon);
		int shown = logo(icon);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Within 200 ms the logo moves to another frame.
		assertNotEquals(shown, logo(icon));
		controller.pause().stop().destroy();
		shown = logo(icon);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After destroy, a whole second passes without a change.
		assertEquals(shown, logo(icon));
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void menuEntriesOpenTheirScreensWithTheirType() {
		Main main = openMain();
		int[] entries = { R.id.iv_main_help, R.id.iv_main_hotel, R.id.iv_main_backbone, R.id.iv_main_staffworks,
				R.id.iv_main_showWorkZone, R.id.iv_main_kuaikan, R.id.iv_main_gymnasium, R.id.iv_main_culturalPalace,
				R.id.activity_new_main_relativelayout, R.id.activity_new_main_macth_ll };
		Class<?>[] screens = { HelpListActivity.class, TypeHotelListActivity.class, BackboneListActivity.class,
				StaffWorksCategoryListActivity.class, TypeGildListActivity.class, KuaiKanNewsListActivity.class,
				StiodumListActivity.class, CulturalPalaceListActivity.class, NoticeActivity.class,
				TypeOneContentActivity.class };
		// Types and titles line up with entries and screens by index, ten of each.
		int[] types = { 6, 1, 4, 7, 5, 8, 3, 2, 9, 10 };
		String[] titles = { "帮扶救助", "宾馆", "干部队伍", "职工作品", "工会活动", "快看快讲", "体育馆", "文化宫", "最新通告", "赛事" };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			Intent intent = started(screens[i]);
			assertEquals(types[i], intent.getIntExtra("type", -1));
			// asSubclass turns the Class<?> into an Activity class, as start() needs.
			assertEquals(titles[i], title(start(screens[i].asSubclass(Activity.class), intent)));
		}
	}

	private static void back(Main main) {
		// Main sees a full press, down then up.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Main reads the wall clock (System.currentTimeMillis), so the test sleeps. */
	@Test
	public void backTwiceWithinTwoSecondsGoesHome() throws InterruptedException {
		Main main = openMain();
		back(main);
		// Sleeping past 2 s makes the second press count as a new first press.
		Thread.sleep(2100);
		back(main);
		// Both presses only showed the exit hint, so nothing was started.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// A press within 2 s of the last one starts the home screen.
		back(main);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
