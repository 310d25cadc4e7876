package com.raldara.railway.activity.staffworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.LetterDetailActivity;
import com.raldara.railway.activity.LetterListActivity;
import com.raldara.railway.activity.LetterOneDetailActivity;
import com.raldara.railway.activity.Main;
import com.raldara.railway.activity.PaintListActivity;
import com.raldara.railway.activity.VideoDetailActivity;
import com.raldara.railway.activity.VideoListActivity;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.raldara.railway.bean.StaffWorks.Productions;
import com.raldara.railway.bean.netprotocol.StaffWorks;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;
import com.youku.player.base.YoukuPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Staff works, from Main's menu entry through photos, letters and videos. */
public class StaffWorksTest extends ServerTestCase {

	@Test
	public void photos() {
		tap(categories().findViewById(R.id.lv_activity_content_list), 5);
		PhotoListActivity photos = follow(PhotoListActivity.class);
		waitUntil(() -> texts(root(photos)).equals("返回|摄影|铁路风光|(3)|职工风采|(1)|"));
		tap(photos.findViewById(R.id.lv_activity_content_list), 0);
		PaintDetailActivity work = follow(PaintDetailActivity.class);
		assertEquals("返回|铁路风光|赵丽|刘洋|陈静|", texts(root(work)));
		tap(work.findViewById(R.id.lv_activity_content_list_m), 1);
		PaintGalleryActivity gallery = follow(PaintGalleryActivity.class);
		assertEquals("返回|晨曦中的站台|2/3|摄于北京西站|", texts(root(gallery)));
		View picture = gallery.findViewById(R.id.paint_gallery_view);
		swipe(picture, 400, 200);
		assertEquals("返回|跨越峡谷|3/3|摄于京原线|", texts(root(gallery)));
		picture.performClick();
		picture.performClick();
		Intent shown = started(StaffWorksDetailActivity.class);
		assertEquals("http://" + ConstantValue.HOST + "/img/works/pic1.png", shown.getStringExtra("id"));
		ImageView zoomed = start(StaffWorksDetailActivity.class, shown).findViewById(R.id.staff_works_gallery_view);
		waitUntil(() -> zoomed.getDrawable() != null);
		touch(zoomed, 0, MotionEvent.ACTION_DOWN, 100);
		touch(zoomed, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200);
		touch(zoomed, 50, MotionEvent.ACTION_MOVE, 100, 300);
		float[] values = new float[9];
		zoomed.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void letters() {
		tap(categories().findViewById(R.id.lv_activity_content_list), 0);
		LetterListActivity letters = follow(LetterListActivity.class);
		waitUntil(() -> texts(root(letters)).equals("返回|文学|散文|(2)|诗歌|(1)|"));
		tap(letters.findViewById(R.id.lv_activity_content_list), 0);
		LetterDetailActivity pieces = follow(LetterDetailActivity.class);
		assertEquals("返回|散文|站台上的守望|李明华|铁轨边的花|赵丽|", texts(root(pieces)));
		tap(pieces.findViewById(R.id.letter_detail_listview), 1);
		assertEquals("返回|文学|铁轨边的花|赵丽|线路旁的野花年年开放，就像我们养路工人，默默无闻却守护着每一趟列车的平安。|",
				texts(root(follow(LetterOneDetailActivity.class))));
	}

	@Test
	public void videos() {
		tap(categories().findViewById(R.id.lv_activity_content_list), 1);
		VideoListActivity videos = follow(VideoListActivity.class);
		waitUntil(() -> texts(root(videos)).equals("返回|微电影|小站春秋|北京车务段|主演：王志强|追梦高铁|动车段|主演：赵丽|"));
		tap(videos.findViewById(R.id.lv_activity_content_list), 1);
		VideoDetailActivity video = follow(VideoDetailActivity.class);
		assertEquals("返回|微电影|追梦高铁|动车段|主演：赵丽|一名年轻动车组司机的成长经历。|", texts(root(video)));
		assertEquals("vid-film-2", player(video).getVideoId());
	}

	/** The works overview lists the categories it loads; a row opens that category by its position. */
	@Test
	public void overviewListsTheLoadedCategories() {
		AbsListView rows = start(PaintListActivity.class, new Intent().putExtra("title", "作品盘点")).findViewById(R.id.lv_activity_content_list);
		waitUntil(() -> rows.getChildCount() == 7);
		assertEquals("文学|共3件作品|微电影|共2件作品|文艺演出|共2件作品|书画|共3件作品|歌曲|共2件作品|摄影|共4件作品|", texts(rows));
		tap(rows, 3);
		assertEquals("返回|书画|", texts(root(follow(SpecificCategoryStaffListActivity.class))));
	}

	/** A category opens its own kind's works by its name, wherever the server lists it; another name opens nothing. */
	@Test
	public void categoryChosenByName() {
		JSONArray served = server.data().getJSONArray("employproductioncategoary");
		Collections.reverse(served);
		served.add(0, JSON.parseObject("{\"name\":\"其他\",\"works\":\"letter\"}"));
		Object[][] opens = {{"其他"}, {"摄影", PhotoListActivity.class, "铁路风光"}, {"歌曲", VideoListActivity.class, "我是一名铁路..."},
				{"书画", PhotoListActivity.class, "国画"}, {"文艺演出", VideoListActivity.class, "春运赞歌"},
				{"微电影", VideoListActivity.class, "小站春秋"}, {"文学", LetterListActivity.class, "散文"}};
		AbsListView rows = start(StaffWorksCategoryListActivity.class, new Intent()).findViewById(R.id.lv_activity_content_list);
		waitUntil(() -> rows.getCount() == opens.length);
		tap(rows, 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		for (int i = 1; i < opens.length; i++) {
			tap(rows, i);
			@SuppressWarnings("unchecked")
			Activity works = follow((Class<? extends Activity>) opens[i][1]);
			String shown = "返回|" + opens[i][0] + "|" + opens[i][2] + "|";
			waitUntil(() -> texts(root(works)).startsWith(shown));
		}
	}

	/** The spacer under a list of works hands on nothing. */
	@Test
	public void listFootersHandOnNothing() {
		AbsListView paintings = start(PhotoListActivity.class, new Intent().putExtra("id", "painting").putExtra("title", "书画"))
				.findViewById(R.id.lv_activity_content_list);
		AbsListView letters = start(LetterListActivity.class, new Intent()).findViewById(R.id.lv_activity_content_list);
		waitUntil(() -> paintings.getCount() == 3 && letters.getCount() == 3);
		tap(paintings, 2);
		tap(letters, 2);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The gallery wraps both ways and hands on the picture shown, on a double tap only. */
	@Test
	public void galleryHandsOnTheShownPictureOnDoubleTap() {
		ArrayList<Productions> pictures = new ArrayList<Productions>();
		for (String address : new String[] {"img/works/pic1.png", "img/works/pic2.png", "img/works/icon.png"}) {
			Productions production = new Productions();
			production.setName(address);
			production.setPicAddr(address);
			pictures.add(production);
		}
		PaintGalleryActivity gallery = start(PaintGalleryActivity.class, new Intent().putExtra("content", pictures));
		View picture = gallery.findViewById(R.id.paint_gallery_view);
		swipe(picture, 100, 300);
		assertEquals("返回|img/works/icon.png|3/3|", texts(root(gallery)));
		picture.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		picture.performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		picture.performClick();
		assertEquals("http://" + ConstantValue.HOST + "/img/works/icon.png", started(StaffWorksDetailActivity.class).getStringExtra("id"));
	}

	/** A category lists each of its authors once; an author opens the gallery at their first work. */
	@Test
	public void categoryAuthorsOpenTheGalleryAtTheirFirstWork() {
		StaffWorksCategory category = new StaffWorksCategory();
		category.setName("书画");
		String[][] works = {{"张建国", "万里长城"}, {"李明华", "太行春色"}, {"张建国", "厚德载物"}};
		for (String[] work : works) {
			StaffWorks staffWorks = new StaffWorks();
			ReflectionHelpers.setField(staffWorks, "author", work[0]);
			ReflectionHelpers.setField(staffWorks, "desc", work[1]);
			ReflectionHelpers.setField(staffWorks, "icon", "http://" + ConstantValue.HOST + "/img/works/pic1.png");
			category.getElements().add(staffWorks);
		}
		PaintListActivity.staffWorksData = new StaffWorksData();
		PaintListActivity.staffWorksData.setElements(new ArrayList<StaffWorksCategory>(Collections.singletonList(category)));
		AbsListView authors = start(SpecificCategoryStaffListActivity.class, new Intent().putExtra("id", 0L))
				.findViewById(R.id.lv_activity_content_list);
		assertEquals("张建国|李明华|", texts(authors));
		tap(authors, 1);
		StaffWorksGalleryActivity gallery = follow(StaffWorksGalleryActivity.class);
		assertEquals("返回|太行春色|2/3|", texts(gallery.findViewById(R.id.header)) + texts(gallery.findViewById(R.id.staff_works_gallery_number)));
		PaintListActivity.staffWorksData = new StaffWorksData();
	}

	/** A video without a Youku id plays the default one. */
	@Test
	public void videoWithoutIdPlaysTheDefault() {
		FilmCategory song = new FilmCategory();
		song.setYoukuId("");
		VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("content", song).putExtra("title", "歌曲"));
		assertEquals("XODQwMTY4NDg0", player(video).getVideoId());
	}

	/** An open video detail given a new intent shows and plays that intent's video. */
	@Test
	public void openVideoTakesTheNewIntentsVideo() {
		FilmCategory[] films = {new FilmCategory(), new FilmCategory()};
		for (int i = 0; i < films.length; i++) {
			films[i].setName("影片" + i);
			films[i].setYoukuId("vid-" + i);
		}
		ActivityController<VideoDetailActivity> video = Robolectric
				.buildActivity(VideoDetailActivity.class, new Intent().putExtra("content", films[0])).setup();
		video.newIntent(new Intent().putExtra("content", films[1]));
		assertEquals("返回|影片1|", texts(video.get().findViewById(R.id.header)));
		assertEquals("vid-1", player(video.get()).getVideoId());
	}

	/** Main → its staff works entry → the categories with their counts and icons. */
	private static StaffWorksCategoryListActivity categories() {
		Main main = start(Main.class, new Intent());
		AbsListView unions = main.findViewById(R.id.activity_new_main_listview);
		waitUntil(() -> unions.getCount() > 0);
		main.findViewById(R.id.iv_main_staffworks).performClick();
		StaffWorksCategoryListActivity categories = follow(StaffWorksCategoryListActivity.class);
		waitUntil(() -> texts(root(categories)).equals("返回|职工作品|文学|(3)|微电影|(2)|文艺演出|(2)|书画|(3)|文艺歌曲|(2)|摄影|(4)|"));
		AbsListView rows = categories.findViewById(R.id.lv_activity_content_list);
		int[] icons = {R.drawable.letter, R.drawable.movie, R.drawable.show, R.drawable.paint, R.drawable.song, R.drawable.photo};
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = rows.getChildAt(i).findViewById(R.id.iv_item_icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		return categories;
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	private static void tap(AbsListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private static YoukuPlayer player(VideoDetailActivity video) {
		return (YoukuPlayer) ReflectionHelpers.getField(video, "youkuPlayer");
	}

	/** A quick horizontal fling from x to x. */
	private static void swipe(View view, float from, float to) {
		touch(view, 0, MotionEvent.ACTION_DOWN, from);
		touch(view, 50, MotionEvent.ACTION_MOVE, (from + to) / 2);
		touch(view, 100, MotionEvent.ACTION_UP, to);
	}

	/** A touch event at the time, with one pointer at each x (y 100). */
	private static void touch(View view, long time, int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
