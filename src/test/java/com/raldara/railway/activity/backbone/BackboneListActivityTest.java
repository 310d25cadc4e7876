/*
 * Drives the person tab of the backbone list. showPersonTab waits for loading to end, taps the
 * person tab and stores the activity and its list in fields that the tests and search then read,
 * so it must run before either of them. Each tap or text change is followed by idle, so that
 * main-looper work posted by the screen has run before the rows are read.
 */
package com.raldara.railway.activity.backbone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.Main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The person side of the backbone screen. */
public class BackboneListActivityTest extends ServerTestCase {
	/**
	 * The three groups that the person tab lists before a group is opened, and again after a
	 * search is cleared.
	 */
	private static final String GROUPS = "机务段|车辆段|工务段|";
	private BackboneListActivity backbone;
	private ListView list;

	/** Waits for the groups and opens the person tab. */
	private void showPersonTab(BackboneListActivity activity) {
		backbone = activity;
		list = backbone.findViewById(R.id.back_list);
		waitUntil(() -> backbone.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		backbone.findViewById(R.id.person).performClick();
		idle();
	}

	/**
	 * Runs every task queued on the main looper without advancing the clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void search(String name) {
		((EditText) backbone.findViewById(R.id.search_input)).setText(name);
		idle();
	}

	/** A person-tab group lists its persons; one person is expanded at a time; the call drops the "-". */
	@Test
	public void groupListsPersonsThatExpandOneAtATimeAndCall() {
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.iv_main_backbone).performClick();
		showPersonTab(follow(BackboneListActivity.class));
		assertEquals(GROUPS, texts(list));
		// Opening group 0 replaces the group rows with that group's two persons.
		list.getChildAt(0).performClick();
		idle();
		assertEquals("张建国|高级技师，动车组司机|李明华|技师，机车检修工|", texts(list));
		list.getChildAt(0).findViewById(R.id.top_layout).performClick();
		idle();
		// the detail lines in orderNum order
		assertEquals("张建国|高级技师，动车组司机|详情|岗位：动车组司机，安全行车一百二十万公里\n荣誉：全国五一劳动奖章获得者\n|拨打电话|",
				texts(list.getChildAt(0)));
		// Expanding person 1 collapses person 0, so only one detail is visible at a time.
		list.getChildAt(1).findViewById(R.id.top_layout).performClick();
		idle();
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.detail).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.detail).getVisibility());
		list.getChildAt(1).findViewById(R.id.phone).performClick();
		// The call button starts an ACTION_CALL intent with a tel: uri.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01051860722", call.getDataString());
	}

	@Test
	public void searchListsThePersonsOfAnyGroupWhoseNameMatches() {
		showPersonTab(start(BackboneListActivity.class, new Intent().putExtra("type", 4)));
		// A partial name is matched across every group, and here only one person results.
		search("王志");
		assertEquals("王志强|高级技师，车辆钳工|", texts(list));
	}

	@Test
	public void backAfterASearchShowsTheGroupsThenLeaves() {
		showPersonTab(start(BackboneListActivity.class, new Intent().putExtra("type", 4)));
		search("李");
		// The on-screen back button first clears the search and brings back the groups without
		// finishing the activity.
		backbone.findViewById(R.id.back).performClick();
		idle();
		assertEquals("", ((EditText) backbone.findViewById(R.id.search_input)).getText().toString());
		assertEquals(GROUPS, texts(list));
		assertFalse(backbone.isFinishing());
		// Only a second back, now with no search active, finishes the activity.
		backbone.onBackPressed();
		assertTrue(backbone.isFinishing());
	}
}
