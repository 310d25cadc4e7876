/*
 * Shows a self-scrolling gallery of film categories with dot indicators and name and author
 * captions beneath it. Each constructor inflates the gallery layout into this view and starts
 * LoadContentTask at once; doInBackground fetches the categories, and onPostExecute keeps them in
 * list, makes one placeholder image per entry, starts a LoadImageTask per image to fetch its icon
 * from the host, then adds the dots and wires the gallery. Selecting an item shows its name and
 * author and lights its dot; clicking opens VideoDetailActivity with that category.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.content.Intent;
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

import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.VideoDetailActivity;
import com.raldara.railway.activity.adapter.AdImageAdapter;
import com.raldara.railway.bean.GetAdList;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.raldara.railway.engine.IFilmEngine;
import com.raldara.railway.engine.impl.FilmEngine;
import com.raldara.railway.util.LoadImageTask;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;
import util.LeAsyncTask;

public class TopScrollView extends RelativeLayout{
	AdImageAdapter adapter;
	String[] clickUrls;
	LayoutInflater inflater;
	LinearLayout hintLayout;
	TextView nameTV;
	TextView authorTV;
    OneGallery gallery ;
    View view;
	List<ImageView> imageViewList = new ArrayList<ImageView>();
	private IFilmEngine engine;
    public List<GetAdList.adInfo> infos = new ArrayList<GetAdList.adInfo>();
    Context context;
    /**
     * Fetched categories; adapter item ids are used directly as indexes into it, so it must be
     * filled before the gallery reports any selection or click.
     */
    private List<FilmCategory> list;
    
	public TopScrollView(Context context) {
		super(context);
		this.context = context;
		getUi();
	}

	public TopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getUi();
	}

	public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		  this.context = context;
		  getUi();
	}

	private void getUi() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.gallery_layout, this, true);
		gallery = (OneGallery) view.findViewById(R.id.top_ad);
		hintLayout = (LinearLayout) view.findViewById(R.id.ad_hint);
		nameTV = (TextView) view.findViewById(R.id.name);
		authorTV = (TextView) view.findViewById(R.id.author);
		// Every instance, including ones built from XML, starts its own fetch here; the argument
		// is ignored by doInBackground.
		new LoadContentTask().execute("");
		
	}

	protected class LoadContentTask extends LeAsyncTask<String, String, List<FilmCategory>>{
		GetAdList bean;

		@Override
		protected List<FilmCategory> doInBackground(String... params) {

			engine = new FilmEngine();//获取网络数据的类的实例 用来获取网络数据
			if (engine != null) {
				// Uses this view's context and the fixed argument 3; the returned list, or null,
				// reaches onPostExecute.
				return	engine.getFilmData(getContext(),3);
			} else {
				return null;
			}
			
		}
		@Override
		protected void onPostExecute(List<FilmCategory> result) {
			// A failed fetch gives null and leaves the banner empty.
			if (result == null) {
				return;
			}
			Log.i("info", "result"+result.size());
			// Kept before the gallery is wired, since its listeners read list by item id.
			list = result;
			for(FilmCategory filmCategory:result){
				ImageView iv = getImageView(R.drawable.main_head_lab1);
				// The placeholder stays visible until this task replaces it with the icon fetched
				// from the host, so loading does not hold up building the gallery.
				new LoadImageTask(iv, "http://" + ConstantValue.HOST + "/" + filmCategory.getIcon()).execute();
				imageViewList.add(iv);
			}
			adapter = new AdImageAdapter(getContext(), imageViewList);
			// Dots are created first because syncViewLinerLayout, reached from the selection
			// listener, reads them.
			initLinerLayout();
			initGallery();
			super.onPostExecute(result);
		}
		
		
	}
	
	/**
	 * 初始化galley,设置各个参数
	 */
	private void initGallery() {
		int start_position = 0;
		/*
		 * 当imageViewList的图片个数大于两张的时候让它从中间开始，也方便后面的播放
		 */
		if (imageViewList.size() > 2) {

			// Starts at the largest multiple of the image count not above 1073741823; for 4 images
			// that is 1073741820, for 3 images 1073741823. With one or two images the gallery
			// starts at 0.
			start_position = (Integer.MAX_VALUE / 2)
					- ((Integer.MAX_VALUE / 2) % imageViewList.size());
		}
		gallery.setAdapter(adapter);
		gallery.setSelection(start_position);
		gallery.setAutoScroll(true);
		/**
		 * 为图片添加监听器，用来控制图片的点击跳转
		 */
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			    if (adapter != null) {
					// The item id, not the gallery position, selects both the category and the
					// dot, so it must stay below the image count.
					int position = (int) adapter.getItemId(arg2);
					syncViewLinerLayout(position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                    int position, long id) {  
            	Log.i("lin", "position:"+position);
            	Log.i("lin", "id:"+id);
            	// The item id selects the category passed to VideoDetailActivity under "content";
            	// unlike TopAdView, no title extra is added.
            	FilmCategory 	info = list.get((int) id);
            		//跳转到视频播放activity
            		Intent intent = new Intent(getContext(), VideoDetailActivity.class);
					intent.putExtra("content", info);
					getContext().startActivity(intent);
            }  
          });  
	}

	/**
	 * 设置各个小点
	 * 
	 * @param childId
	 */
	public void syncViewLinerLayout(int childId) {
		int local = childId;
		// Only an id greater than the dot count falls back to 0; an id equal to it is used as
		// given.
		if (local > hintLayout.getChildCount()) {
			local = 0;
		}
		// A null name or author shows as empty text.
		nameTV.setText(list.get(local).getName());
		authorTV.setText(list.get(local).getAuthor());
		// Turns on just the dot at local and turns every other dot off, removing the previous
		// highlight.
		for (int i = 0; i < hintLayout.getChildCount(); i++) {
			if (i != local) {
				 ImageView hint = (ImageView)hintLayout.getChildAt(i);
				 hint.setImageResource(R.drawable.toggle_off);
				
			} else {
				 ImageView hint = (ImageView) hintLayout.getChildAt(local);
				 hint.setImageResource(R.drawable.toggle_on);
			}
		}
	}

	/**
	 * 初始化小点
	 */
	private void initLinerLayout() {
		// Adds one dot per image, hiding the row when there is only one; with zero images it stays
		// visible with no dots.
		int count = imageViewList.size();
		for (int i = 0; i < count; i++) {

			ImageView hint = new ImageView(context);
			hint.setImageResource(R.drawable.toggle_off);
			hint.setPadding(0, 0, 16, 0);
			hintLayout.addView(hint);
		}
		if (count == 1) {
			hintLayout.setVisibility(View.GONE);
		}

	}
	
	@Override
	protected void onFinishInflate() {
		// Autoscroll is enabled here only when the gallery already has child views.
		if (gallery != null && gallery.getChildCount() > 0) {

			gallery.setAutoScroll(true);
		}
		super.onFinishInflate();
	}
	@Override
	protected void onAttachedToWindow() {
		// Resumes scrolling each time the view is attached to a window.
		if (gallery != null) {

			gallery.setAutoScroll(true);
		}
		super.onAttachedToWindow();
	}
	public void clearGallery() {
		// Clearing nulls adapter, which turns off dot syncing in onItemSelected and makes a repeat
		// call a no-op.
		if (gallery != null && adapter != null) {
			gallery.setAdapter(null);
			adapter.clearViewList();
			adapter = null;
		}
	}

	/**
	 * 从本地读取图片
	 * */
	private ImageView getImageView(int resourceId) {
		ImageView imageView = new ImageView(context);
		// Each image fills its gallery cell and is stretched to it by FIT_XY without keeping
		// aspect ratio.
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(resourceId);

		return imageView;
	}
	/**
	 * 从网络获取图片
	 * */
	private ImageView getImageView(String imgUrl, String clickUrl) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		 // Loading of the picture from imgUrl is left to ImageUtil.setDrawable.
		 ImageUtil.setDrawable(imageView, imgUrl);

		return imageView;
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Autoscroll stops when the window loses focus and restarts when it gains focus again.
		if (!hasWindowFocus) {
			if (gallery != null) {
				gallery.setAutoScroll(false);
			}

		}
		if (hasWindowFocus) {
			if (gallery != null) {
				gallery.setAutoScroll(true);
			}

		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	

}
