/*
 * Stand-in for the player of the Youku player SDK (com.youku.player.base), which cannot be had
 * here; a video renderer is not rebuilt. It plays nothing and keeps the id it was given.
 */
package com.youku.player.base;

public class YoukuPlayer {

	private String videoId;

	public void playVideo(String vid) {
		videoId = vid;
	}

	public void playLocalVideo(String vid) {
		videoId = vid;
	}

	/** The id last given to playVideo or playLocalVideo. */
	public String getVideoId() {
		return videoId;
	}
}
