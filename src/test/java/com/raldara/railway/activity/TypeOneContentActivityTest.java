package com.raldara.railway.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The match screen shows the union rows, then the title row and the three content rows. A tall
 * screen lays out every row.
 */
@Config(qualifiers = "h2000dp")
public class TypeOneContentActivityTest extends ServerTestCase {
	@Test
	public void showsUnionRowsThenTitleAndContentRows() {
		Main main = start(Main.class, new Intent());
		main.findViewById(R.id.activity_new_main_macth_ll).performClick();
		TypeOneContentActivity match = follow(TypeOneContentActivity.class);
		ListView list = match.findViewById(R.id.activity_type_content_content_list);
		// five union rows, four appended rows and the footer
		waitUntil(() -> list.getAdapter().getCount() == 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		String rows = texts(list);
		assertTrue(rows,
				rows.startsWith("职工书屋读书月|阅读数:356|赞:|48|") && rows.endsWith("|相关活动|赞:|赞:|赞:|"));
	}
}
