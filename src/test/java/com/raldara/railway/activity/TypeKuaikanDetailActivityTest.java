/*
 * Checks the praise memory of the detail screens and the picture view they use. A successful
 * praise disables the button on new screens opened for the same type and id only. A failed praise
 * leaves new screens praisable. The item helper builds the intent with the type and id that these
 * screens are started with.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;
import com.raldara.railway.activity.view.KuaikanIntroView;
import com.raldara.railway.activity.view.OneGallery;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A praise is remembered per type and id, so only that item's button stays off. */
public class TypeKuaikanDetailActivityTest extends ServerTestCase {
	private static Intent item(int type, long id) {
		return new Intent().putExtra("type", type).putExtra("id", id);
	}

	private static boolean praisable(Activity detail) {
		return detail.findViewById(R.id.bt_praise_button).isClickable();
	}

	@Test
	public void thePraiseIsRememberedPerTypeAndId() {
		TypeKuaikanDetailActivity detail = start(TypeKuaikanDetailActivity.class, item(8, 601));
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		detail.findViewById(R.id.bt_praise_button).performClick();
		// The shown count moves to 59 once the server answers.
		waitUntil(() -> texts(detail.findViewById(R.id.tv_praised_times)).equals("已赞次数:59|"));
		// Fresh screens show the rule: type 8 with id 601 stays off, while another id, or another
		// type with the same id, stays on.
		assertFalse(praisable(start(TypeKuaikanDetailActivity.class, item(8, 601))));
		assertTrue(praisable(start(TypeKuaikanDetailActivity.class, item(8, 602))));
		assertTrue(praisable(start(TypeOneDetailActivity.class, item(4, 601))));
	}

	/** The picture page made without a url list (with the one-argument constructor) shows no pictures. */
	@Test
	public void pictureViewMadeWithoutPicturesShowsNone() {
		// A plain activity hosts the view, so only the view's own code fills it.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		screen.setContentView(new KuaikanIntroView(screen));
		OneGallery gallery = screen.findViewById(R.id.top_ad);
		waitUntil(() -> gallery.getAdapter() != null);
		// Both the gallery and the indicator under it end up empty.
		assertEquals(0, gallery.getAdapter().getCount());
		assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_hint)).getChildCount());
	}

	@Test
	public void aFailedPraiseIsNotRemembered() {
		TypeKuaikanDetailActivity detail = start(TypeKuaikanDetailActivity.class, item(8, 601));
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		// With the server stopped, the praise request fails.
		server.stop();
		detail.findViewById(R.id.bt_praise_button).performClick();
		// The button is enabled again after the failure.
		waitUntil(() -> detail.findViewById(R.id.bt_praise_button).isEnabled());
		assertTrue(praisable(start(TypeKuaikanDetailActivity.class, item(8, 601))));
	}
}
