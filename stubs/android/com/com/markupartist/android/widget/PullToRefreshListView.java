/*
 * Stand-in for the pull-to-refresh list view that the app vendored under this package, which
 * cannot be had here. A small working ListView with exactly one header row: pulling the list down
 * from its top by more than the header's height and letting go calls OnRefreshListener.onRefresh(),
 * and onRefreshComplete() resets the header.
 */
package com.com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;

public class PullToRefreshListView extends ListView {

	/** The header at rest, pulled, pulled past its height, and while refreshing. */
	private static final int RESTING = 0;
	private static final int PULLING = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private final View header;
	private final ImageView image;
	private final View progress;
	private final TextView text;
	private final int headerPaddingTop;

	private OnRefreshListener onRefreshListener;
	private int state = RESTING;
	/** Where the pull counts from, and the header's height at rest. */
	private float startY;
	private int restingHeight;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		image = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progress = header.findViewById(R.id.pull_to_refresh_progress);
		text = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerPaddingTop = header.getPaddingTop();
		// not selectable, so a tap on the header is no item click
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** Resets the header once the refresh is done. */
	public void onRefreshComplete() {
		setState(RESTING, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean refresh = false;
		if (state != REFRESHING) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = event.getY();
				restingHeight = header.getHeight();
				break;
			case MotionEvent.ACTION_MOVE:
				if (getFirstVisiblePosition() > 0 || header.getTop() < 0) {
					// not at the top yet: the pull counts from where the top is reached
					startY = event.getY();
				} else {
					int pulled = Math.max(0, (int) (event.getY() - startY));
					setState(pulled == 0 ? RESTING : pulled > restingHeight ? RELEASE : PULLING, pulled);
				}
				break;
			case MotionEvent.ACTION_UP:
				refresh = state == RELEASE;
				setState(refresh ? REFRESHING : RESTING, 0);
				break;
			case MotionEvent.ACTION_CANCEL:
				setState(RESTING, 0);
				break;
			}
		}
		boolean handled = super.dispatchTouchEvent(event);
		if (refresh) {
			onRefreshListener.onRefresh();
		}
		return handled;
	}

	/** Shows the state in the header, which is pulled down by half the distance pulled. */
	private void setState(int state, int pulled) {
		this.state = state;
		header.setPadding(header.getPaddingLeft(), headerPaddingTop + pulled / 2, header.getPaddingRight(),
				header.getPaddingBottom());
		image.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		image.setRotation(state == RELEASE ? 180 : 0);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == REFRESHING) {
			text.setText(R.string.pull_to_refresh_refreshing_label);
		} else if (state == RELEASE) {
			text.setText(R.string.pull_to_refresh_release_label);
		} else {
			text.setText(R.string.pull_to_refresh_pull_label);
		}
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
