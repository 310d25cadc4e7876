/*
 * An auto-scrolling image banner built from three fixed drawables, with a row of dot indicators
 * underneath. Every constructor inflates the layout and starts LoadContentTask. That task fills
 * imageViewList, then builds the adapter, one dot per image, and the gallery, in that order.
 * Selecting an item lights the matching dot. Auto-scroll is switched on when the view is attached
 * or inflated, and toggled with window focus.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.adapter.AdImageAdapter;
import com.raldara.railway.bean.GetAdList;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;
import util.LeAsyncTask;

public class AdapterTopView extends RelativeLayout {
	AdImageAdapter adapter;
	View view;
	OneGallery gallery;
	LinearLayout hintLayout;
	LayoutInflater inflater;
	List<ImageView> imageViewList = new ArrayList<ImageView>();
	String[] clickUrls;
	/**
	 * Gets one empty entry per load; only its size is logged.
	 */
	public List<GetAdList.adInfo> infos = new ArrayList<GetAdList.adInfo>();
	TextView nameTV, authorTV;
	Context context;

	public AdapterTopView(Context context) {
		super(context);
		this.context = context;
		getUi();
	}

	public AdapterTopView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		getUi();
	}

	public AdapterTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		getUi();
	}

	private void getUi() {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.gallery_layout_adapter, this, true);

		gallery = (OneGallery) findViewById(R.id.top_ad);

		hintLayout = (LinearLayout) findViewById(R.id.ad_hint);

		// The string argument is not read by doInBackground.
		new LoadContentTask().execute("");

	}

	private void initGallery() {
		// With two images or fewer the gallery starts at position 0.
		int position = 0;

		// start in the middle so the gallery can scroll both ways
		if (imageViewList.size() > 2) {
			position = Integer.MAX_VALUE / 2;
			// Rounds down to a multiple of the image count. Example: Integer.MAX_VALUE / 2 is
			// 1073741823, which is already a multiple of 3, so with three images it stays
			// unchanged.
			position -= position % (imageViewList.size());
		}

		gallery.setAdapter(adapter);
		gallery.setSelection(position);
		gallery.setAutoScroll(true);



		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				if (adapter != null){
					// The adapter's item id is used as the dot index.
					syncViewLinerLayout((int) adapter.getItemId(position));
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	public void syncViewLinerLayout(int id) {

		// Only an id greater than the dot count is reset to 0. An id equal to the count passes
		// through, and then no dot lights.
		if (id > hintLayout.getChildCount()) {
			id = 0;

		}
		// When id is in range, exactly one dot is on and all the others are off.
		for (int i = 0; i < hintLayout.getChildCount(); i++) {

			if (i != id) {

				((ImageView) hintLayout.getChildAt(i))
						.setImageResource(R.drawable.toggle_off);
			} else {
				((ImageView) hintLayout.getChildAt(id))
						.setImageResource(R.drawable.toggle_on);
			}
		}
	
	}

	private void initLinerLayout() {
		int count = imageViewList.size();
		// One dot per image, all off at first, each with 16 px of right padding. Dots are appended
		// without clearing earlier ones.
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.toggle_off);
			imageView.setPadding(0, 0, 16, 0);
			hintLayout.addView(imageView);
		}
		// A single image hides the row. With zero images the row stays visible but empty.
		if (count == 1) {
			hintLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		if (gallery != null && gallery.getChildCount() > 0) {
			gallery.setAutoScroll(true);
		}
		super.onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow() {
		if (gallery != null) {
			gallery.setAutoScroll(true);
		}
		super.onAttachedToWindow();
	}

	public void clearGallery() {
		if (gallery != null) {
			gallery.setAdapter(null);
			// The adapter is detached from the gallery before its view list is cleared and the
			// reference dropped.
			adapter.clearViewList();
			adapter = null;
		}
	}

	private ImageView getImageView(String imgUrl, String clickUrl) {
		ImageView mImageView = new ImageView(context);
		mImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT));
		// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageUtil.setDrawable(mImageView, imgUrl);
		return mImageView;
	}

	private ImageView getImageView(int resourceId) {
		ImageView mImageView = new ImageView(context);
		mImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT));
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageView.setImageResource(resourceId);
		return mImageView;
	}



	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Auto-scroll pauses when the window loses focus and resumes when it regains it.
		if (!hasWindowFocus && gallery != null) {
			gallery.setAutoScroll(false);
		}
		if (hasWindowFocus && gallery != null) {
			gallery.setAutoScroll(true);
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	protected class LoadContentTask extends LeAsyncTask<String, Void, Boolean> {
		GetAdList bean;

		@Override
		protected Boolean doInBackground(String... params) {



			// Three fixed drawables are added, but only one adInfo, so infos has one entry while
			// imageViewList has three.
			ImageView img = getImageView(R.drawable.hotel_list);
			imageViewList.add(img);

			GetAdList.adInfo info = new GetAdList.adInfo();
			infos.add(info);

			img = getImageView(R.drawable.image_lab);
			imageViewList.add(img);

			img = getImageView(R.drawable.main_head_lab3);
			imageViewList.add(img);


			new GetAdList.adInfo();

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i("info", "result" + infos.size());
			// The adapter must exist before initGallery sets it, and the dots are created first so
			// the selection listener has children to recolour.
			adapter = new AdImageAdapter(context, imageViewList);
			initLinerLayout();
			initGallery();
			super.onPostExecute(result);
		}

	}

}
