/*
 * Draws a row of page titles for a ViewPager and follows the pager by acting as its page change
 * listener. onPageScrolled, onPageSelected and onPageScrollStateChanged update mCurrentPage and
 * mPageOffset and call invalidate; onDraw then lays out every title from those two values. Each
 * callback is forwarded to the listener set through setOnPageChangeListener after the indicator's
 * own state changes. setViewPager must come before setCurrentItem, which uses the stored pager.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows the titles of a ViewPager's pages in one row, the current page's title centred, in the
 * selected colour and bold, and underlined, with its neighbours on either side. The row slides
 * with the pager while it scrolls. The pager's adapter must implement TitleProvider. The pages are
 * counted at each draw, so pages added later show at the next draw.
 */
public class TitlePageIndicator extends View implements PageIndicator {
	/**
	 * FOOTER_COLOR paints both the full-width footer line and the selected title's underline.
	 */
	private static final int TEXT_COLOR = 0xFF666666;
	private static final int SELECTED_COLOR = 0xFF000000;
	private static final int FOOTER_COLOR = 0xFF33B5E5;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * mCurrentPage is the page at or left of the scroll position, and mPageOffset is the fraction
	 * from 0 toward the next page, as onPageScrolled reports them.
	 */
	private int mCurrentPage;
	private float mPageOffset;
	private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFooter = new Paint();
	/**
	 * Sizes in pixels, converted once from dp in the constructor.
	 */
	private final float mTitlePadding;
	private final float mTopPadding;
	private final float mFooterPadding;
	private final float mFooterLineHeight;
	private final float mFooterIndicatorHeight;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Text size is given in sp, so it follows the user's font scale.
		mPaintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
		mPaintFooter.setColor(FOOTER_COLOR);
		mTitlePadding = dp(5);
		mTopPadding = dp(7);
		mFooterPadding = dp(7);
		mFooterLineHeight = dp(2);
		mFooterIndicatorHeight = dp(4);
	}

	private float dp(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// Without an exact height: top padding, text height (ascent is negative), footer
			// padding, underline and footer line, rounded up to whole pixels.
			height = (int) Math.ceil(mTopPadding + mPaintText.descent() - mPaintText.ascent() + mFooterPadding
					+ mFooterIndicatorHeight + mFooterLineHeight);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		PagerAdapter adapter = mViewPager.getAdapter();
		// A ClassCastException is thrown here if the adapter does not implement TitleProvider.
		TitleProvider titles = (TitleProvider) adapter;
		int count = adapter.getCount();
		float bottom = getHeight();
		canvas.drawRect(0, bottom - mFooterLineHeight, getWidth(), bottom, mPaintFooter);
		if (count == 0) {
			return;
		}
		// The page count can shrink after the last callback, so the page is clamped to the last
		// one.
		if (mCurrentPage >= count) {
			mCurrentPage = count - 1;
			mPageOffset = 0;
		}

		// Centre of each title along the row, each title taking its text width plus padding.
		float[] widths = new float[count];
		float[] centers = new float[count];
		for (int i = 0; i < count; i++) {
			widths[i] = mPaintText.measureText(String.valueOf(titles.getTitle(i))) + 2 * mTitlePadding;
			// Neighbouring centres are half of each width apart: widths 60 and 80 give centres 0
			// and 70.
			centers[i] = i == 0 ? 0 : centers[i - 1] + (widths[i - 1] + widths[i]) / 2;
		}
		float position = centers[mCurrentPage];
		if (mCurrentPage + 1 < count) {
			// Interpolated toward the next centre: page 0, offset 0.25, centres 0 and 70 give
			// 17.5.
			position += mPageOffset * (centers[mCurrentPage + 1] - centers[mCurrentPage]);
		}
		// The highlight moves to the next title once the scroll is past halfway.
		int selected = mPageOffset > 0.5f && mCurrentPage + 1 < count ? mCurrentPage + 1 : mCurrentPage;
		// Moves the interpolated position to the view's middle: width 400 and position 17.5 give a
		// shift of 182.5.
		float shift = getWidth() / 2f - position;
		float baseline = mTopPadding - mPaintText.ascent();

		for (int i = 0; i < count; i++) {
			float left = centers[i] + shift - widths[i] / 2;
			// Titles lying wholly outside the view are skipped.
			if (left + widths[i] < 0 || left > getWidth()) {
				continue;
			}
			mPaintText.setColor(i == selected ? SELECTED_COLOR : TEXT_COLOR);
			mPaintText.setFakeBoldText(i == selected);
			canvas.drawText(String.valueOf(titles.getTitle(i)), left + mTitlePadding, baseline, mPaintText);
			if (i == selected) {
				// The underline covers the title's padded width and sits just above the footer
				// line.
				canvas.drawRect(left, bottom - mFooterLineHeight - mFooterIndicatorHeight, left + widths[i],
						bottom - mFooterLineHeight, mPaintFooter);
			}
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Takes the pager's listener slot; other listeners receive events through
		// setOnPageChangeListener.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		mPageOffset = 0;
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		mPageOffset = 0;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While a scroll is under way, onPageScrolled drives the position, so the selection is
		// applied only at rest.
		if (mPageOffset == 0) {
			mCurrentPage = position;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// At rest the state is reset from the pager itself and the offset cleared.
			mCurrentPage = mViewPager.getCurrentItem();
			mPageOffset = 0;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
