/*
 * Checks the splash screen Loading: it plays the voice sound, finishes and starts Main once three
 * seconds pass, and starts nothing when back is pressed and the screen is destroyed first.
 */
package com.raldara.railway.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The splash plays raw/voice, opens Main after 3 s and finishes. */
public class LoadingTest extends ServerTestCase {
	@Test
	public void playsVoiceAndOpensMainAfterThreeSeconds() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// soundPool is private, so it is read by reflection to ask whether the voice resource was
		// played.
		SoundPool soundPool = ReflectionHelpers.getField(loading, "soundPool");
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.voice));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		// At 2.9 s the splash is still open; the next 100 ms reach the three seconds.
		assertFalse(loading.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(loading.isFinishing());
		started(Main.class);
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<Loading> controller = Robolectric.buildActivity(Loading.class).setup();
		controller.get().onBackPressed();
		// The screen is torn down fully before the clock moves, so pending work cannot start Main.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
