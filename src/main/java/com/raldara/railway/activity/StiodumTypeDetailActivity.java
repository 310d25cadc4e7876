/*
 * Loads one stadium's detail record off the main thread and shows each of its detail elements as a
 * separate page in a ViewPager with a title indicator. DetailAsyncTask fetches the record through
 * the engine and hands it to showView on the UI thread. showView fills the shared views and titles
 * lists in step, then initView attaches DetailPagerAdapter, which reads both lists by position.
 * Each page holds a one-row list whose adapter sets the element's text and starts a BitmapTask to
 * download its image over HTTP.
 */
package com.raldara.railway.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.ImageViewZoomXY;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.stadiumbean.StadiumDetailData;
import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IStiodumDetailEngine;
import com.raldara.railway.engine.impl.StiodumDetailEngine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class StiodumTypeDetailActivity extends BaseActivity {

	private TitlePageIndicator pageIndicator;
	private ViewPager addressPagers;
	private DetailPagerAdapter detailPagerAdapter;
	private LayoutAnimationController controller;
	private HeaderView headerView;

	/**
	 * Loading, error and content views are switched by visibility to show which state the screen
	 * is in.
	 */
	private View loadingView;
	private View errorView;
	private View contentview;

	// 各个 loation内容
	private ArrayList<View> views = new ArrayList<View>();

	private IStiodumDetailEngine engine;
	/**
	 * Falls back to -1 when the launching intent has no "id" extra; it is passed to the engine as
	 * is.
	 */
	private Long id;

	private ArrayList<String> titles = new ArrayList<String>();// 缓存标题

	private int targetType;

	@Override
	public void createActivityImpl() {

		setContentView(R.layout.view_pagest);
		id = getIntent().getLongExtra("id", -1);
		targetType = getIntent().getIntExtra("type", -1);
		Log.i("info", "进入New");
		// The views must be looked up before getData starts, because showView touches errorView,
		// loadingView and contentview when the task finishes.
		getView();
		getData();
	}

	private void getView() {
		this.contentview = findViewById(R.id.view_pagest_contentview);
		this.loadingView = findViewById(R.id.loading_view);
		this.errorView = findViewById(R.id.error_view);
		this.headerView = (HeaderView) findViewById(R.id.header);
		this.pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		this.addressPagers = (ViewPager) findViewById(R.id.view_pages);
		// This one layout animation is given to every list page built in createListView.
		controller = AnimationUtils
				.loadLayoutAnimation(this, R.anim.layout_anim_content_list_view);
	}

	/**
	 * Runs only after showView has filled views and titles, so the adapter reports the full page
	 * count when it is attached.
	 */
	private void initView() {
		detailPagerAdapter = new DetailPagerAdapter();
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		addressPagers.setAdapter(detailPagerAdapter);
		// The indicator is bound after the pager has its adapter, so it can read page titles
		// through TitleProvider.
		pageIndicator.setViewPager(addressPagers);
		contentview.setVisibility(View.VISIBLE);

	}

	private void getData() {
		// Titles are added in showView, one per element page, so index i names page i.
		new DetailAsyncTask(this).execute();
	}

	public class DetailAsyncTask extends
			AsyncTask<Void, Void, StadiumOneDetail> {
		private StiodumTypeDetailActivity context;

		public DetailAsyncTask(StiodumTypeDetailActivity context) {
			this.context = context;
		}

		@Override
		protected StadiumOneDetail doInBackground(Void... params) {
			// Runs on a background thread; the engine is asked for the record with this id under
			// the "stadium" kind.
			engine = new StiodumDetailEngine();
			return engine != null ? engine.getStiodumItemDetail(
					StiodumTypeDetailActivity.this, id, "stadium") : null;
		}

		@Override
		protected void onPostExecute(StadiumOneDetail result) {
			Log.i("chen", "result" + result);
			// onPostExecute runs on the UI thread, so showView may change views directly.
			context.showView(result);
		}
	}

	/**
	 * A null result shows the error view instead of pages. Otherwise every element of every data
	 * entry becomes one page. For example, two entries with 3 and 1 elements give 4 titles and 4
	 * pages, added in the same order.
	 */
	private void showView(StadiumOneDetail result) {
		if (result == null) {
			errorView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < result.getData().size(); i++) {
			StadiumDetailData mData = result.getData().get(i);
			for (int j = 0; j < mData.getElements().size(); j++) {

				titles.add(mData.getElements().get(j).getTitle());
			}
			// 序列化ViewPager数据
			// 图片数据
			result.getPicAddrs();
			mData.getContent();
			ArrayList<StadiumDetailElements> elements=mData.getElements();

			// 每个元素对应一页列表
			for (StadiumDetailElements stadiumDetailElements : elements) {
				
				ListView mListView=createListView();
				mListView.setAdapter(new DetailListAdapter(stadiumDetailElements));
				views.add(mListView);
			}

		}
		contentview.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		initView();
	}

	/**
	 * Pages are the ListView objects kept in views, and titles are read from titles at the same
	 * index.
	 */
	public class DetailPagerAdapter extends PagerAdapter implements
			TitleProvider {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so the key object and the view are the
			// same reference.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view from the pager; it stays in views and is re-added if the page
			// is instantiated again.
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public String getTitle(int position) {
			return titles.get(position);
		}

	}

	private ListView createListView() {
		ListView listView = new ListView(this);
		// FILL_PARENT makes each list fill the whole pager page.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		listView.setLayoutParams(params);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setLayoutAnimation(controller);

		return listView;
	}
	
	/**
	 * Shows exactly one row per page, holding the element's text and image.
	 */
	class DetailListAdapter extends BaseAdapter {
		private StadiumDetailElements mStadiumDetailElements;

		public DetailListAdapter() {
		}

		public DetailListAdapter(StadiumDetailElements mStadiumDetailElements) {
			this.mStadiumDetailElements = mStadiumDetailElements;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and each call starts a new image download.
			View view = View.inflate(StiodumTypeDetailActivity.this,
					R.layout.list_item_type_stiodum_detai, null);
			TextView mContentView = (TextView) view
					.findViewById(R.id.content);
			mContentView.setText(mStadiumDetailElements.getContent());
			ImageViewZoomXY mImgView = (ImageViewZoomXY) view
					.findViewById(R.id.image_view);
			String ImgAddr = mStadiumDetailElements.getImgAddr();
			new BitmapTask(mImgView, ImgAddr).execute();
			return view;

		}

		class BitmapTask extends AsyncTask<String, String, Bitmap> {
			Bitmap myBitmap = null;
			ImageViewZoomXY mImgView;
			String ImgAddr;

			public BitmapTask(ImageViewZoomXY mImgView, String ImgAddr) {
				this.mImgView = mImgView;
				this.ImgAddr = ImgAddr;
			}

			@Override
			protected Bitmap doInBackground(String... urls) {

				HttpURLConnection connection = null;
				try {
					URL url = new URL(ImgAddr);
					connection = (HttpURLConnection) url
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					// If anything in the try block throws, the exception is printed and myBitmap
					// stays null, so null is returned.
					myBitmap = BitmapFactory.decodeStream(input);
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				return myBitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// myBitmap is the same bitmap passed in as result; when it is null, the image view
				// is given no bitmap.
				mImgView.setImageBitmap(myBitmap);
			}
		}
	}

}
