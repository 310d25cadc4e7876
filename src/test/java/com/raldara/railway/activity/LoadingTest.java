package com.raldara.railway.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldara.railway.ServerTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: the splash opens Main after 3 s and finishes. */
public class LoadingTest extends ServerTestCase {
	@Test
	public void opensMainAfterThreeSeconds() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(loading.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(loading.isFinishing());
		started(Main.class);
	}
}
