/*
 * Shows one item's details as swipeable titled pages and lets the user praise it once.
 * createActivityImpl reads the id, praise count, type and title from the Intent, binds the views,
 * then starts DetailAsyncTask, which fetches a StadiumOneDetail in the background and hands it to
 * showView. showView turns the first data entry into a HotelIntroView and each later entry into a
 * ListView, filling the views and titles lists in step, and only then does initView attach the
 * pager adapter. A successful LoadPraiseTask is remembered in SharedPreferences named after type
 * plus id, so later visits show the icon as already praised.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.ImageViewZoomXY;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.stadiumbean.StadiumDetailData;
import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IStiodumDetailEngine;
import com.raldara.railway.engine.impl.PraiseCulture;
import com.raldara.railway.engine.impl.StiodumDetailEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HotelTypeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Item id from the Intent extra "type"; -1 when that extra is absent.
	 */
	private Long id;
	// 根据PAGER的TYPE得到不同的URL
	private String targetType;
	private ImageButton praise_icon;
	private TextView prase_num;
	/**
	 * Praise count given by the caller; it is shown as is, or plus one after a successful praise,
	 * and is never read again from the server.
	 */
	private int num;
	private View loadingView;
	private View errorView;
	private View contentview;
	private DetailPagerAdapter detailPagerAdapter;
	private TitlePageIndicator pageIndicator;
	private ViewPager addressPagers;
	private IStiodumDetailEngine engine;
	private LayoutAnimationController controller;
	/**
	 * views and titles are appended together in showView, so index i of one matches index i of the
	 * other; the pager adapter and the title indicator both read them.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ArrayList<String> titles = new ArrayList<String>();
	private String titlecontent;
	/**
	 * Becomes true only after a successful praise in this activity instance, and then blocks
	 * further praise requests from onClick.
	 */
	private Boolean isPraise;
	/**
	 * Praise flag saved on an earlier visit; when it is true the icon gets no click listener.
	 */
	private Boolean key;
	private HeaderView headerView;
	
	@Override
	public void createActivityImpl() {
		setContentView(R.layout.view_pagest_detail);
		id = getIntent().getLongExtra("type",-1);
		num = getIntent().getIntExtra("num", -1);
		targetType = getIntent().getStringExtra("typename");
		titlecontent = getIntent().getStringExtra("titlecontent");
		// The preferences name is targetType followed by id, e.g. type "hotel" and id 12 give
		// "hotel12", so each item keeps its own flag; LoadPraiseTask writes under the same name.
		key=getSharedPreferences(targetType+id,Context.MODE_PRIVATE).getBoolean("key", false);
		isPraise=false;
		// getView must run before getData, because the fetch ends in showView, which uses the
		// views found here.
		getView();
		getData();
	}

	private void getView() {
		praise_icon = (ImageButton) findViewById(R.id.praise_icon);
		prase_num = (TextView) findViewById(R.id.prase_num);
		// Shows -1 when the Intent carried no "num".
		prase_num.setText("已点赞次数:" + num);
		// listview的controller
		controller = AnimationUtils.loadLayoutAnimation(this,
				R.anim.layout_anim_content_list_view);
		// 获取内容View，加载等待View，出错View
		contentview = findViewById(R.id.view_pagest_contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header); 
		headerView.setTitle(""+ titlecontent);
		// 标题指示器
		pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		addressPagers = (ViewPager) findViewById(R.id.view_pages);
		// An item that was already praised only shows the praised image and gets no listener, so
		// onClick never fires for it.
		if(!key){
		praise_icon.setOnClickListener(this);
		}else{
			praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
		}
		
	}

	/**
	 * Runs only after showView has filled views and titles, so the adapter reports the final page
	 * count; it then shows the content and hides the loading and error views.
	 */
	private void initView() {
		detailPagerAdapter = new DetailPagerAdapter();
		addressPagers.setAdapter(detailPagerAdapter);
		pageIndicator.setViewPager(addressPagers);
		// 显示内容布局

		contentview.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

	}

	private void getData() {
		// 获取数据
		new DetailAsyncTask(this).execute();

	}

	/**
	 * 填充PAGER内容
	 */
	public class DetailPagerAdapter extends PagerAdapter implements
			TitleProvider {

		public DetailPagerAdapter() {
		}

		@Override
		public int getCount() {
			// Page count comes straight from views; it matches titles because showView appends to
			// both.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the View itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages stay in views after removal, so instantiateItem can add the same instance
			// again later.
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
			// Relies on titles having an entry for every page index.
			return titles.get(position);
		}

	}

	/**
	 * 获取数据
	 * 
	 */
	public class DetailAsyncTask extends
			AsyncTask<Void, Void, StadiumOneDetail> {

		private HotelTypeDetailActivity context;

		public DetailAsyncTask(HotelTypeDetailActivity context) {
			this.context = context;
		}

		@Override
		protected StadiumOneDetail doInBackground(Void... params) {
			// A new engine is created for each fetch and kept in the engine field.
			engine = new StiodumDetailEngine();
			if (engine != null) {
				// Fetches by id and targetType on the background thread; the detail, or null, goes
				// through onPostExecute to showView.
				return engine.getStiodumItemDetail(HotelTypeDetailActivity.this,
						id, targetType);
			} else {
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				contentview.setVisibility(View.GONE);
			}

			return null;
		}

		@Override
		protected void onPostExecute(StadiumOneDetail result) {
			// Runs on the UI thread, so showView can build views and attach them.
			context.showView(result);
		}
	}

	/**
	 * list的适配器
	 * 
	 */
	class DetailListAdapter extends BaseAdapter {

		
		public DetailListAdapter() {
		}

		private String content;
		private ArrayList<StadiumDetailElements> elements_list;

		private StadiumDetailElements mStadiumDetailElements;

		/**
		 * Used by showView for every page after the first; elements_list gives one row per
		 * element.
		 */
		public DetailListAdapter(String content,
				ArrayList<StadiumDetailElements> elements_list) {
			this.content = content;
			this.elements_list = elements_list;
		}

		@Override
		public int getCount() {
			// The row count covers only the elements; the header view that showView adds is
			// counted by the ListView, not here.
			return elements_list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return elements_list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder viewholder;
			// A row is inflated and its child views cached in a ViewHolder only when convertView
			// is null; a recycled row's holder is taken from its tag.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(HotelTypeDetailActivity.this)
						.inflate(R.layout.listview_item_introduction, null);
				viewholder.title = (TextView) convertView
						.findViewById(R.id.title);
				viewholder.content = (TextView) convertView
						.findViewById(R.id.content);
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(viewholder);
			}
			viewholder = (ViewHolder) convertView.getTag();

			// A null or empty title hides the title view. Both branches set visibility, because a
			// recycled row may still carry the visibility set for an earlier position.
			if (elements_list.get(position).getTitle() == null
					|| elements_list.get(position).getTitle().equals("")) {
				viewholder.title.setVisibility(View.GONE);
			} else {
				viewholder.title.setVisibility(View.VISIBLE);
				viewholder.title.setText("" + elements_list.get(position).getTitle()); // 标题
			}

			if (elements_list.get(position).getContent() == null
					|| elements_list.get(position).getContent().equals("")) {
				viewholder.content.setVisibility(View.GONE);
			} else {
				viewholder.content.setVisibility(View.VISIBLE);
				viewholder.content.setText(""
						+ elements_list.get(position).getContent()); // 内容
			}

			// Images load through the shared ImageLoader with a new AnimateFirstDisplayListener
			// for each bind, whose options are also used for the request.
			if (elements_list.get(position).getImgAddr() != null
					&& !elements_list.get(position).getImgAddr().equals("")) {
				ImageView imageview = viewholder.img;
				imageview.setVisibility(View.VISIBLE);
 				AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
				// 图片
				HotelTypeDetailActivity.this.imageLoader.displayImage(
						elements_list.get(position).getImgAddr(),
						imageview,
						animateFirstDisplayListener.getOptions(),
						animateFirstDisplayListener);

			} else {
				// Hidden for rows without an image address, so a recycled row does not keep
				// showing an earlier row's image.
				ImageView imageview = viewholder.img;
				imageview.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ViewHolder {
			public TextView title;// 标题，总标题/接待方式
			public TextView content; // 内容
			public ImageView img; // 图片
		}

	}

	@SuppressWarnings("deprecation")
	private ListView createListView() {
		ListView listView = new ListView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(params);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setLayoutAnimation(controller);
		return listView;
	}

	/**
	 * 展示View
	 * 
	 * @param result
	 */
	private void showView(StadiumOneDetail result) {
		// Index 0 of result.getData() becomes the intro page together with result.getPicAddrs(),
		// and every later index becomes a list page. For example, three data entries give three
		// pages, an intro page and two lists, each titled by its entry's title.
		if (result != null) {
			// 判断有多少数据
			int size = result.getData().size();
			for (int i = 0; i < size; i++) {
				// 如果i==0为详情,其他默认为接待方式
				if (i == 0) {
					// 详情数据
					StadiumDetailData mData = result.getData().get(i);
					titles.add(mData.getTitle());
					ArrayList<String> imgs = result.getPicAddrs();//获取Imgs集合URL
					// 构建View
					HotelIntroView view = new HotelIntroView(this, null,
							mData.getElements(), mData.getContent(), imgs);
					views.add(view);
				} else {
					// 数据
					StadiumDetailData mData = result.getData().get(i);
					titles.add(mData.getTitle());
					String content = mData.getContent();
					ArrayList<StadiumDetailElements> elements = mData
							.getElements();
					// 构建ListView
					ListView listView = createListView();
					// The entry's content is shown in a header row above the element rows and is
					// hidden when null or empty.
					View convertView = LayoutInflater.from(HotelTypeDetailActivity.this).inflate(R.layout.listview_header, null);
					TextView content_title = (TextView) convertView.findViewById(R.id.header);
					if (mData.getContent()==null || mData.getContent().equals("")) {
						content_title.setVisibility(View.GONE);
					} else {
						content_title.setVisibility(View.VISIBLE);
						content_title.setText("" + mData.getContent());
					}
					listView.addHeaderView(convertView);
					listView.setAdapter(new DetailListAdapter(content, elements));
					views.add(listView);
				}

			}
			// Also reached when getData() is empty, which gives a pager with no pages.
			initView();

		} else {
			// A null result shows only the error view.
			errorView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			contentview.setVisibility(View.GONE);
		}

	}

	/**
	 * 下载网络图片并显示到ImageView
	 */
	class BitmapTask extends AsyncTask<String, String, Bitmap> {
		/**
		 * Downloads imgAddr with HttpURLConnection and decodes it into myBitmap; arguments passed
		 * to execute are ignored, because the address comes from the constructor.
		 */
		Bitmap myBitmap = null;
		ImageViewZoomXY mImgView;
		String imgAddr;

		public BitmapTask(ImageViewZoomXY mImgView, String imgAddr) {
			this.mImgView = mImgView;
			this.imgAddr = imgAddr;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			HttpURLConnection connection = null;
			try {
				URL url = new URL(imgAddr);
				connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				myBitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception e) {
				// On any exception the stack trace is printed and myBitmap stays null, which is
				// then set on the view.
				e.printStackTrace();
			} finally {
				if (connection != null) {
					// The connection is closed in finally, whether or not decoding succeeded.
					connection.disconnect();
				}
			}
			return myBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// myBitmap holds the same value as result.
			mImgView.setImageBitmap(myBitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.praise_icon:
			// While a request runs the icon is made unclickable, so repeated taps cannot start
			// overlapping requests; after a success isPraise blocks new ones.
			if(!isPraise){
				praise_icon.setClickable(false);
				new LoadPraiseTask().execute();
			}
			break;

		default:
			break;
		}
	}

	class LoadPraiseTask extends AsyncTask<String, String, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			// Posts the praise for targetType and id; true means the server accepted it.
			return new PraiseCulture().sendDataByHttpClientPost(
					targetType, id);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(HotelTypeDetailActivity.this, "成功点赞",
						Toast.LENGTH_SHORT).show();
				// The shown count is the local num plus one, not a value from the server.
				prase_num.setText("已点赞次数:" + (num + 1));
				praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
				isPraise = true;
				// Writes the same preferences name that createActivityImpl reads, so the next time
				// this item opens, the icon starts in its praised state; commit writes before
				// returning.
				SharedPreferences sp = getSharedPreferences(targetType+id,Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("key", true);
				edit.commit();
			} else {
				// A failed praise is neither shown nor saved, so the user can try again.
				praise_icon.setClickable(true);
			}
			super.onPostExecute(result);
		}

	}

}
