package com.raldara.railway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.activity.Loading;
import com.raldara.railway.activity.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README: mvn -B test -Pstart). With the stand-in server running on the port of
 * railway.host (ServerTestCase), it builds the launcher activity Loading, lets its 3 s pass so
 * that Main opens, waits for Main's loads, prints what Main shows and saves Main's screen as
 * target/main.png. Its name is no test name, so the normal test run skips it.
 */
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestCase {
	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(Loading.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		final Main main = follow(Main.class);
		final ListView list = (ListView) main.findViewById(R.id.activity_new_main_listview);
		final TextView marquee = (TextView) main.findViewById(R.id.activity_new_main_tv);
		waitUntil(() -> list.getAdapter() != null && marquee.getText().toString().startsWith("最新通告:")
				&& ((ViewGroup) main.findViewById(R.id.ad_hint)).getChildCount() > 0
				&& ShadowDialog.getLatestDialog() != null);
		StringBuilder out = new StringBuilder("\n==== Main ====\n");
		// the banner moves on by itself every 4 s
		for (int i = 0; i < ((ViewGroup) main.findViewById(R.id.ad_hint)).getChildCount(); i++) {
			out.append("banner:  ").append(texts(main.findViewById(R.id.main_activity_title_topview))).append('\n');
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		}
		out.append("marquee: ").append(marquee.getText()).append('\n');
		for (int i = 0; i < list.getChildCount(); i++) {
			out.append("row ").append(i + 1).append(":   ").append(texts(list.getChildAt(i))).append('\n');
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		out.append("dialog:  ").append(texts(dialog.getWindow().getDecorView()).replace('\n', ' ')).append('\n');
		// the pictures load in the background
		long end = System.currentTimeMillis() + 2000;
		waitUntil(() -> System.currentTimeMillis() > end);
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target", "main.png");
		try (FileOutputStream file = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		out.append("screen:  ").append(png.getAbsolutePath()).append('\n');
		System.out.println(out);
	}
}
