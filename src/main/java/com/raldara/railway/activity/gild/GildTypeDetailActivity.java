/*
 * Shows one union activity as swipeable titled pages and lets the user praise it once.
 * createActivityImpl reads the id, count and union name from the intent and checks a per-activity
 * preferences flag, getView finds the widgets, and getData starts DetailAsyncTask, whose result
 * reaches showView on the UI thread. showView builds one page per data entry into views and
 * titles, then initView attaches DetailPagerAdapter, which serves those prebuilt pages. Tapping
 * the praise icon runs LoadPraiseTask, which on success raises the shown count and stores the flag
 * so that later visits start in the praised state.
 */
package com.raldara.railway.activity.gild;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.ImageViewZoomXY;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.stadiumbean.StadiumDetailData;
import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IGildDetailEngine;
import com.raldara.railway.engine.impl.GildDetailEngine;
import com.raldara.railway.engine.impl.PraiseCulture;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GildTypeDetailActivity extends BaseActivity implements
		OnClickListener {

	private HeaderView headerView;
	private TitlePageIndicator pageIndicator;
	private ViewPager addressPagers;
	private View loadingView;
	private View contentview;
	private ArrayList<View> views = new ArrayList<View>();
	private List<String> titles = new ArrayList<String>();
	private LayoutAnimationController controller;
	private DetailPagerAdapter detailPagerAdapter;
	private IGildDetailEngine engine;
	/**
	 * Intent extra "id", -1 when absent; it is sent with the praise and combined with unionName to
	 * name the preferences file.
	 */
	private Long id;
	private View errorView;
	private ImageButton praise_icon;
	private TextView prase_num;
	/**
	 * Praise count passed in by the caller; it is shown as is, and as num + 1 after a successful
	 * praise, without being re-read from the server.
	 */
	private int num;
	private int targetType;// 赞类型
	private String unionName;// 点赞组织名字
	/**
	 * Stored flag read at start: true means this union and id were already praised on an earlier
	 * visit.
	 */
	private Boolean key;
	/**
	 * Set only after a successful praise in this session; onClick checks it so that a later tap
	 * sends nothing.
	 */
	private boolean isPraise;// 是否已点赞

	@Override
	public void createActivityImpl() {
		setContentView(R.layout.activity_gild_detail);
		id = this.getIntent().getLongExtra("id", -1);
		targetType = this.getIntent().getIntExtra("type", -1);
		num = this.getIntent().getIntExtra("num", -1);
		unionName = this.getIntent().getStringExtra("unionName");

		// One preferences file per union name and id, so with unionName "A" and id 7 the flag
		// lives in file "A7"; LoadPraiseTask writes under the same name.
		SharedPreferences sp = this.getSharedPreferences(unionName + id,
				Context.MODE_PRIVATE);
		key = sp.getBoolean("key", false);
		Log.i("info", "进入New");
		// The widgets must be found before getData, because the task's result is drawn into them.
		getView();
		getData();
	}

	/**
	 * 找到控件
	 */
	private void getView() {
		contentview = findViewById(R.id.view_pagest_contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		headerView.setTitle("工会活动");
		praise_icon = (ImageButton) findViewById(R.id.praise_icon);
		prase_num = (TextView) findViewById(R.id.prase_num);
		prase_num.setText("已点赞次数:" + num);
		pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		addressPagers = (ViewPager) findViewById(R.id.view_pages);
		// Loaded here, before showView builds the lists that use it.
		controller = AnimationUtils.loadLayoutAnimation(GildTypeDetailActivity.this,
				R.anim.layout_anim_content_list_view);
		// Already praised: no click listener is set, so the icon only shows the praised image.
		if (!key)
			praise_icon.setOnClickListener(this);
		else
			praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
	}

	/**
	 * 构建视图
	 */
	private void initView() {
		detailPagerAdapter = new DetailPagerAdapter();
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		// Called only after showView has filled views and titles, so the pager and indicator see
		// the full page count when they are attached.
		addressPagers.setAdapter(detailPagerAdapter);
		pageIndicator.setViewPager(addressPagers);
		contentview.setVisibility(View.VISIBLE);

		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 初始化数据
	 */
	private void getData() {

		DetailAsyncTask task = new DetailAsyncTask(this);
		task.execute();
	}

	public class DetailAsyncTask extends
			AsyncTask<Void, Void, StadiumOneDetail> {

		private GildTypeDetailActivity context;

		public DetailAsyncTask(GildTypeDetailActivity context) {
			this.context = context;
		}

		@Override
		protected StadiumOneDetail doInBackground(Void... params) {
			// The request for this id runs here, off the UI thread; a null result is handled by
			// showView, which then shows the error view.
			engine = new GildDetailEngine();
			StadiumOneDetail data = null;
			if (engine != null) {
				data = engine.getGildItemDetail(GildTypeDetailActivity.this, id);
			} else {
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				contentview.setVisibility(View.GONE);
			}
			return data;
		}

		@Override
		protected void onPostExecute(StadiumOneDetail result) {
			// Runs on the UI thread, so showView can add pages and change visibility.
			context.showView(result);
		}
	}

	private ListView createListView() {
		ListView list = new ListView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		list.setLayoutParams(params);
		list.setDivider(null);
		list.setSelector(R.drawable.list_item_selector);
		list.setLayoutAnimation(controller);
		return list;
	}

	private void showView(StadiumOneDetail result) {
		if (result != null) {
			// titles and views are appended together, so page i's title is titles.get(i); with
			// three entries the pager gets an intro page followed by two list pages.
			for (int i = 0, len = result.getData().size(); i < len; i++) {
				if (i == 0) {
					// 第一条数据显示所有图片
					StadiumDetailData mData = result.getData().get(i);
					titles.add(mData.getTitle());

					// Only the first page receives the picture addresses, alongside its elements
					// and content.
					ArrayList<String> imgs = result.getPicAddrs();
					HotelIntroView view = new HotelIntroView(this, null,
							mData.getElements(), mData.getContent(), imgs);
					views.add(view);
				} else {
					// 其他单个视图数据
					StadiumDetailData mData = result.getData().get(i);
					titles.add(mData.getTitle());
					mData.getContent();
					mData.getElements();
					ListView listView = createListView();
					View v = LayoutInflater.from(this).inflate(
							R.layout.listview_header, null);
					TextView content_title = (TextView) v
							.findViewById(R.id.header);
					content_title.setText("" + mData.getContent());
					// The header is added before setAdapter and shows the entry's content above
					// the element rows.
					listView.addHeaderView(v);
					listView.setAdapter(new DetailListAdapter(mData
							.getContent(), mData.getElements()));
					views.add(listView);
				}
			}
			this.initView();
		} else {
			// A null result builds no pages and leaves only the error view visible.
			errorView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			contentview.setVisibility(View.GONE);
			return;
		}
	}

	/**
	 * 详情适配器实现多页面
	 * 
	 */
	public class DetailPagerAdapter extends PagerAdapter implements
			TitleProvider {

		@Override
		public int getCount() {
			// Pages are all built beforehand in showView, so the count is just the size of views.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays in views and is added again when the pager
			// returns to this position.
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does
			// not rebuild existing pages.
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

	// listview的适配器
	class DetailListAdapter extends BaseAdapter {

		/**
		 * Element rows of one data entry; getCount reads its size, so it must be set before the
		 * list asks for rows.
		 */
		private ArrayList<StadiumDetailElements> elements_list;
		private StadiumDetailElements mStadiumDetailElements;
		private String content;

		public DetailListAdapter() {
		}

		public DetailListAdapter(String content,
				ArrayList<StadiumDetailElements> elements_list) {
			this.content = content;
			this.elements_list = elements_list;
		}

		@Override
		public int getCount() {
			return elements_list.size();
		}

		@Override
		public Object getItem(int position) {
			return elements_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The holder is stored as the tag on first inflate, and recycled rows reuse it. Each bind
		 * still starts a new image download, and only the latest one for a view is shown.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				// 优化 convertView
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(GildTypeDetailActivity.this).inflate(
						R.layout.listview_item_introduction, null);
				viewholder.title = (TextView) convertView
						.findViewById(R.id.title);
				viewholder.content = (TextView) convertView
						.findViewById(R.id.content);
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(viewholder);
			}
			// 取得 holder
			viewholder = (ViewHolder) convertView.getTag();
			// Prefixing with "" turns a null title or content into the text "null" rather than
			// passing null.
			viewholder.title
					.setText("" + elements_list.get(position).getTitle());
			viewholder.content.setText(""
					+ elements_list.get(position).getContent());
			ImageView imageview = viewholder.img;
			LoadImgTask task = new LoadImgTask(imageview, elements_list.get(
					position).getImgAddr());
			// The view remembers its latest task, so a download for the row it showed before is
			// dropped.
			imageview.setTag(task);
			task.execute();
			return convertView;
		}

		class ViewHolder {
			public TextView title;
			public TextView content;
			public ImageView img;
		}

		/**
		 * AsyncTask 加载另外一个线程，从网络获取图片
		 * 
		 */
		class LoadImgTask extends AsyncTask<String, String, Bitmap> {
			ImageView mImgView;
			String imgAddr;

			public LoadImgTask(ImageView mImgView, String imgAddr) {
				this.mImgView = mImgView;
				this.imgAddr = imgAddr;
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				URL url;
				Bitmap myBitmap = null;
				try {
					// A stream that cannot be decoded makes decodeStream return null; any
					// exception on the way is logged, and null is returned as well.
					url = new URL(imgAddr);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					myBitmap = BitmapFactory.decodeStream(input);
					input.close();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return myBitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// A null bitmap from a failed download still passes this check and clears the
				// image.
				if (mImgView.getTag() == this)
					mImgView.setImageBitmap(result);
			}
		}
	}

	/**
	 * AsyncTask 加载另外一个线程，从网络获取图片
	 * 
	 */
	class BitmapTask extends AsyncTask<String, String, Bitmap> {
		Bitmap myBitmap = null;
		ImageViewZoomXY mImgView;
		String imgAddr;

		public BitmapTask(ImageViewZoomXY mImgView, String imgAddr) {
			this.mImgView = mImgView;
			this.imgAddr = imgAddr;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			URL url;

			try {
				url = new URL(imgAddr);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				myBitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return myBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// myBitmap holds the same bitmap that doInBackground returned, so this shows the
			// result.
			mImgView.setImageBitmap(myBitmap);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.praise_icon:
			if(!isPraise){
				// Disabled before the request starts, so further taps cannot send a second praise
				// while this one is in flight.
				praise_icon.setClickable(false);
				LoadPraiseTask mLoadPraiseTask=new LoadPraiseTask();
				mLoadPraiseTask.execute();
			}
			
			break;
		default:
			break;
		}
	}

	class LoadPraiseTask extends AsyncTask<String, String, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			PraiseCulture mPraiseCulture = new PraiseCulture();
			// Returns whether the praise for this union name and id was accepted; the call blocks,
			// so it runs in the background.
			return mPraiseCulture.sendDataByHttpClientPost(unionName,
					id);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(GildTypeDetailActivity.this, "成功点赞", Toast.LENGTH_SHORT)
						.show();
				// Shows num + 1, for example 4 when the activity was opened with num 3; num itself
				// is left unchanged.
				prase_num.setText("已点赞次数:" + (num + 1));
				praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
				isPraise = true;
				SharedPreferences sp = getSharedPreferences(unionName+id,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				// Written under the same file name that createActivityImpl reads, so the next
				// visit for this union and id starts with key true; commit writes synchronously on
				// the UI thread.
				edit.putBoolean("key", true);
				edit.commit();
			} else {
				// A failed praise leaves the button clickable so the user can try again.
				praise_icon.setClickable(true);
			}
			super.onPostExecute(result);

		}
	}

}
