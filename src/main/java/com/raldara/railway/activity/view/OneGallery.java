package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery that can move to its next item on its own every few seconds. Past the last item it
 * starts again from the first.
 */
public class OneGallery extends Gallery {
	private static final int SCROLL_INTERVAL = 4000;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (getCount() > 1) {
				if (getSelectedItemPosition() < getCount() - 1) {
					// A right-arrow key press would not move it: only the selected item is laid out.
					setSelection(getSelectedItemPosition() + 1);
				} else {
					setSelection(0);
				}
			}
			postDelayed(this, SCROLL_INTERVAL);
		}
	};

	public OneGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts or stops the automatic scrolling. Starting again only restarts the interval, so
	 * repeated calls never run two timers.
	 */
	public void setAutoScroll(boolean autoScroll) {
		removeCallbacks(scrollTask);
		if (autoScroll) {
			postDelayed(scrollTask, SCROLL_INTERVAL);
		}
	}
}
