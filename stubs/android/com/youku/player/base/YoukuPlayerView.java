/*
 * Stand-in for the player view of the Youku player SDK (com.youku.player.base), which cannot be
 * had here; a video renderer is not rebuilt. An empty FrameLayout that hands its activity a
 * player.
 */
package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Reports the player ready at once: calls back the activity's onInitializationSuccess. */
	public void initialize(YoukuBasePlayerActivity activity) {
		activity.onInitializationSuccess(new YoukuPlayer());
	}
}
