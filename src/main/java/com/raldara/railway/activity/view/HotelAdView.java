/*
 * Auto-scrolling banner gallery with a row of dot indicators. Construction inflates the layout and
 * starts LoadContentTask, which fills the parallel image and info lists. onPostExecute then builds
 * the adapter, creates one indicator per image and only then sets up the gallery, so the selection
 * listener finds its indicators. Window focus and attachment turn auto-scroll on and off, and
 * clearGallery detaches the adapter.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldara.railway.R;
import com.raldara.railway.activity.adapter.AdImageAdapter;
import com.raldara.railway.bean.GetAdList;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;
import util.LeAsyncTask;

public class HotelAdView extends RelativeLayout {
	OneGallery gallery;
	LinearLayout hintLayout;
	AdImageAdapter adapter;
	LayoutInflater inflater;
	View view;
	Context context;
	/**
	 * Parallel to infos: entry i of each list describes the same slide.
	 */
	List<ImageView> imageViewList = new ArrayList<ImageView>();
	List<GetAdList.adInfo> infos = new ArrayList<GetAdList.adInfo>();
	String[] clickUrls;
	public HotelAdView(Context context) {
		super(context);
		this.context = context;
		getUi();
	}

	public HotelAdView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		getUi();
	}
	
	public HotelAdView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		getUi();
	}
	
	private void getUi() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.gallery_layout, this,true);
		gallery = (OneGallery) findViewById(R.id.top_ad);
		hintLayout = (LinearLayout) findViewById(R.id.ad_hint);
		new LoadContentTask().execute("");
	}

	private void initGallery() {
		// 开头设置为最大范围的中间值
		int mIndex = 0;
		int imgCount = imageViewList.size();// 子控件个数
		if(imgCount>2){
			// The start is rounded down to a multiple of the image count. For example, with 5
			// images, 1073741823 minus its remainder 3 gives 1073741820.
			mIndex = Integer.MAX_VALUE / 2;
			mIndex -= (mIndex % imgCount);
		}
		gallery.setAdapter(adapter);
		gallery.setSelection(mIndex);
		gallery.setAutoScroll(true);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int index, long arg3) {
						if(adapter!=null){
							// The adapter's item id, not the raw gallery position, picks the
							// indicator to light.
							syncViewLinerLayout((int) adapter.getItemId(index));
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			
			}
		});
	}
	/**
	 * 显示选中的指示图标
	 */
	public void syncViewLinerLayout(int childId) {
		// For example, with five indicators an id of 7 is reset to 0 and the first dot is lit;
		// every other dot is switched off in the same pass.
		if (childId > hintLayout.getChildCount()) {
			childId = 0;// 指向位置越界归0
		}
		for (int i = 0; i < hintLayout.getChildCount(); i++) {
			if (i != childId) {
				ImageView image = (ImageView) hintLayout.getChildAt(i);
				image.setImageResource(R.drawable.toggle_off);
			} else {
				ImageView image = (ImageView) hintLayout.getChildAt(childId);
				image.setImageResource(R.drawable.toggle_on);
			}
		}
	}

	/**
	 * 初始化指示图标容器
	 */
	private void initLinerLayout() {
		int childCount = imageViewList.size();
		for (int i = 0; i < childCount; i++) {
			ImageView hint = new ImageView(context);
			hint.setImageResource(R.drawable.toggle_off);
			hint.setPadding(0, 0, 16, 0);
			hintLayout.addView(hint);
		}
		// A single image gets no visible indicator row.
		if(childCount==1){
			hintLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		// At inflate time auto-scroll is enabled only if the gallery already has children;
		// onAttachedToWindow enables it whenever the gallery exists.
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
			// Leaves adapter null; the selection listener checks for that before using it.
			gallery.setAdapter(null);
			adapter.clearViewList();
			adapter = null;
		}
	}

	/**
	 * 获取广告图片
	 */
	private ImageView getImageView(String imgUrl, String clickUrl) {
		// Both builders make full-size FIT_XY slides for the gallery; this one loads the picture
		// from a URL through ImageUtil, the other from a drawable resource.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// 设置图片
		ImageUtil.setDrawable(imageView, imgUrl);
		return imageView;
	}
	private ImageView getImageView(int resourceId) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(resourceId);
		return imageView;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Scrolling pauses while the window lacks focus, for example behind a dialog, and resumes
		// when focus returns.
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
		protected Boolean doInBackground(String... param) {
			
			// Fills five fixed slides, each with a bundled drawable and an info entry holding a
			// name and an author, and always reports success.
			ImageView imageView = getImageView(R.drawable.main_head_lab1);
			imageViewList.add(imageView);
			GetAdList.adInfo info = new GetAdList.adInfo();
			info.setName("微电影-外婆的火车");
			info.setAuthor("张三");
			infos.add(info);
			imageView = getImageView(R.drawable.main_head_lab2);
			imageViewList.add(imageView);
			info = new GetAdList.adInfo();
			info.setName("微电影-外婆的布娃娃");
			info.setAuthor("李四");
			infos.add(info);
			imageView = getImageView(R.drawable.main_head_lab3);
			imageViewList.add(imageView);
			info = new GetAdList.adInfo();
			info.setName("微电影-外婆的xxxx");
			info.setAuthor("王五");
			infos.add(info);
			imageView = getImageView(R.drawable.main_head_lab4);
			imageViewList.add(imageView);
			info = new GetAdList.adInfo();
			info.setName("微电影-外婆的yyy");
			info.setAuthor("赵六");
			infos.add(info);
			imageView = getImageView(R.drawable.main_head_lab5);
			imageViewList.add(imageView);
			info = new GetAdList.adInfo();
			info.setName("微电影-外婆的mmmm");
			info.setAuthor("郑七");
			infos.add(info);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the main thread after the lists are filled. The indicators must exist before
			// initGallery, because setting the selection can fire onItemSelected.
			adapter = new AdImageAdapter(context, imageViewList);// 实例广告适配器
			initLinerLayout();
			initGallery();
			super.onPostExecute(result);
		}

	}
}
