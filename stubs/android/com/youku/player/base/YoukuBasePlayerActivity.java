/*
 * Stand-in for the base activity of the Youku player SDK (com.youku.player.base), which cannot be
 * had here; a video renderer is not rebuilt. It has only the members that VideoDetailActivity
 * uses, and plays nothing.
 */
package com.youku.player.base;

import android.app.Activity;

public abstract class YoukuBasePlayerActivity extends Activity {

	/** The id of the video to play, set by the subclass. */
	protected String id;

	/** Called by YoukuPlayerView.initialize with the player. */
	public abstract void onInitializationSuccess(YoukuPlayer player);

	public abstract void onFullscreenListener();

	public abstract void onSmallscreenListener();

	public void setPadHorizontalLayout() {
	}

	/** Adds the player's plugins; the stand-in has none. */
	protected void addPlugins() {
	}
}
