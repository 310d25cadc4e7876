/*
 * Shows a self-scrolling banner of film categories with a row of dot indicators and two caption
 * lines under it. Each constructor inflates the gallery layout into this view and at once starts
 * LoadContentTask, whose doInBackground fetches the categories and whose onPostExecute keeps them
 * in list and builds one placeholder image per entry, later replaced by an icon loaded from the
 * host. After the images exist, initLinerLayout adds the dots and initGallery wires the adapter,
 * start position and listeners. Selecting an item updates dots and captions and records title,
 * which a later click sends to VideoDetailActivity.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.VideoDetailActivity;
import com.raldara.railway.activity.adapter.AdImageAdapter;
import com.raldara.railway.bean.GetAdList;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.raldara.railway.engine.IFilmEngine;
import com.raldara.railway.engine.impl.FilmEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;
import util.LeAsyncTask;

public class TopAdView extends RelativeLayout{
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
     * Categories from the last fetch; adapter item ids index into it, so it must be set before any
     * selection or click callback runs.
     */
    private List<FilmCategory> list;
    /**
     * Label written by syncViewLinerLayout for the selected item; it keeps its previous value,
     * null before any match, when the type is none of film, song or show.
     */
    private String title;
	public TopAdView(Context context) {
		super(context);
		this.context = context;
		getUi();
	}

	public TopAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getUi();
	}

	public TopAdView(Context context, AttributeSet attrs, int defStyle) {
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
		// Runs for every instance, including ones inflated from XML, so each banner makes its own
		// fetch; the argument is not read by doInBackground.
		new LoadContentTask().execute("");
	}

	protected class LoadContentTask extends LeAsyncTask<String, String, List<FilmCategory>>{
		GetAdList bean;

		protected List<FilmCategory> doInBackground(String... params) {

			engine = new FilmEngine();//获取网络数据的类的实例 用来获取网络数据
			if (engine != null) {
				// Passes this view's context and the fixed argument 3 to the engine; whatever list
				// comes back is handed to onPostExecute.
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
			// Stored before the adapter exists so that selection and click callbacks, which index
			// list by item id, find data.
			list = result;
			for(FilmCategory filmCategory:result){
				ImageView iv = getImageView(R.drawable.main_head_lab1);
				AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
				String imageUrl = "http://" + ConstantValue.HOST + "/" + filmCategory.getIcon();
				// Each view first shows the bundled placeholder; the loader swaps in the icon
				// later, taking its display options and first-show animation from the same
				// listener.
				imageLoader.displayImage(imageUrl, iv, animateFirstDisplayListener.getOptions(), animateFirstDisplayListener);
				imageViewList.add(iv);
			}
			adapter = new AdImageAdapter(getContext(), imageViewList);
			// Dots must exist before selection callbacks run, because syncViewLinerLayout reads
			// hintLayout's children.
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

			// Largest multiple of the image count not above Integer.MAX_VALUE / 2 (1073741823);
			// with 4 images that is 1073741823 - 3 = 1073741820, with 3 images the full
			// 1073741823. With one or two images the start stays 0.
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
					// The adapter's item id, not the raw gallery position, serves as both list
					// index and dot index, so it must lie within the image count.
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
            	// The item id picks the category; the whole FilmCategory goes into the intent
            	// under "content".
            	FilmCategory 	info = list.get((int) id);
            		//跳转到视频播放activity
            		Intent intent = new Intent(getContext(), VideoDetailActivity.class);
					intent.putExtra("content", info);
					// title holds the category label that the last selection wrote.
					intent.putExtra("title", title);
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
		// An id greater than the dot count is replaced by 0; an id equal to that count passes
		// through unchanged.
		if (local > hintLayout.getChildCount()) {
			local = 0;
		}
		
		// getType() must not be null, since equals is called on it; only these three types rewrite
		// title and the name line, any other leaves both as they were for the previous item.
		if(list.get(local).getType().equals("film")){
			title="微电影";
			nameTV.setText(title);
		}else if(list.get(local).getType().equals("song")){
			title="歌曲";
			nameTV.setText(title);
		}else if(list.get(local).getType().equals("show")){
			title="文艺演出";
			nameTV.setText(title);
		}
		// The author line shows the category name, with a fixed fallback text when the name is
		// null.
		if(list.get(local).getName()!=null){
			authorTV.setText(list.get(local).getName());
		}else {
			authorTV.setText("电影名不存在");
		}
		
		// Exactly one dot, the one at local, is turned on and every other is turned off, clearing
		// the highlight left by the previous item.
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
	 * Shared singleton loader used by onPostExecute to fill each placeholder view.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 初始化小点
	 */
	private void initLinerLayout() {
		// One dot per image; a single image hides the row, and with no images the row stays
		// visible but empty.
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
		// Scrolling is turned on here only if the gallery already holds child views.
		if (gallery != null && gallery.getChildCount() > 0) {

			gallery.setAutoScroll(true);
		}
		super.onFinishInflate();
	}
	@Override
	protected void onAttachedToWindow() {
		// Reattaching restarts scrolling that may have been stopped while detached or unfocused.
		if (gallery != null) {

			gallery.setAutoScroll(true);
		}
		super.onAttachedToWindow();
	}
	public void clearGallery() {
		// After clearing, adapter is null, so onItemSelected stops updating dots and a second call
		// does nothing.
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
		// The view fills its gallery cell and FIT_XY stretches the picture to it, ignoring aspect
		// ratio.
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

		 // ImageUtil.setDrawable is responsible for filling the view from imgUrl.
		 ImageUtil.setDrawable(imageView, imgUrl);

		return imageView;
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Scrolling pauses while the window lacks focus and resumes when focus returns.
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
