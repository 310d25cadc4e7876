package com.raldara.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import railwaystub.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server (stubs/server) runs for each test on the port
 * that railway.host names, and the helpers drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(Integer.parseInt(ConstantValue.HOST.split(":")[1]));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Creates, starts and resumes the activity with the intent. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The intent that the app started last; fails if it is for another class. */
	protected static Intent started(Class<?> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that the app started last, as Android would. */
	protected static <T extends Activity> T follow(Class<T> cls) {
		return start(cls, started(cls));
	}

	/** The texts of the visible TextViews under root, joined by "|". */
	protected static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
