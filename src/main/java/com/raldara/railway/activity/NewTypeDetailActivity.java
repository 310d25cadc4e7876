/*
 * Shows a detail screen of five swipeable pages with a tab title strip, where the tab labels and
 * the page views come from two lists kept index for index. getData fills both lists with fixed
 * content: three HotelIntroView pages and two ListViews, each list showing ten copies of one row
 * layout. DetailPagerAdapter hands the stored views to the ViewPager by position. The same adapter
 * supplies titles by position to the TitlePageIndicator through TitleProvider. DetailAsyncTask
 * appends the same five titles and pages again and then rebuilds the pager through initView.
 */
package com.raldara.railway.activity;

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

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.netprotocol.CulturalVo;

import java.util.ArrayList;
import java.util.List;

public class NewTypeDetailActivity extends BaseActivity {

	private HeaderView headerView;
	private TitlePageIndicator pageIndicator;
	private ViewPager addressPagers;
	private DetailPagerAdapter detailPagerAdapter;
	private View loadingView;
	private View errorView;
	private View contentview;

	/**
	 * Parallel to titles: views.get(i) is the page whose tab label is titles.get(i), so both lists
	 * must grow together and keep the same length.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	// 定义一个存放每个页的title的集合。
	private ArrayList<String> titles = new ArrayList<String>();
	/**
	 * One controller is shared by every list that createListView builds, so the rows of each page
	 * play the same entry animation.
	 */
	private LayoutAnimationController controller;

	@Override
	public void createActivityImpl() {
		// getView must run first because getData uses contentview, loadingView and the list
		// animation controller; initView runs last so the pager adapter is attached only after
		// views and titles are filled.
		setContentView(R.layout.view_pagest);
		Log.i("info", "进入New");
		// 获取layout文件中的控件
		getView();
		// 获取数据
		getData();
		// 初始化控件
		initView();
	}

	private void getView() {
		contentview = findViewById(R.id.view_pagest_contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		addressPagers = (ViewPager) findViewById(R.id.view_pages);
		// 加载ListView的item动画
		controller = AnimationUtils.loadLayoutAnimation(this,R.anim.layout_anim_content_list_view);
	}

	private void initView() {
		detailPagerAdapter = new DetailPagerAdapter();
		// The loading and error overlays are hidden before the adapter is attached, so only the
		// pager content is left visible.
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		addressPagers.setAdapter(detailPagerAdapter);
		// The indicator is bound after setAdapter so that it can read the page count and the
		// titles through the adapter's TitleProvider methods.
		pageIndicator.setViewPager(addressPagers);
		contentview.setVisibility(View.VISIBLE);
	}

	private void getData() {

		// 给集合添加标题
		titles.add("简介");
		titles.add("餐饮");
		titles.add("住宿");
		titles.add("会议");
		titles.add("购物");
		// 把相对应的页面添加到集合中
		HotelIntroView  imgViewPagerView = new HotelIntroView(this);		
		// Resulting page order: index 0 intro view, 1 list, 2 intro view, 3 list, 4 intro view,
		// which lines up with the five titles added above.
		views.add(imgViewPagerView);
		ListView detailListView = createListView();
		detailListView.setAdapter(new DetailListAdapter());
		HotelIntroView mapView2 = new HotelIntroView(this);
		views.add(detailListView);
		HotelIntroView mapView = new HotelIntroView(this);
		views.add(mapView);
		detailListView = createListView();
		detailListView.setAdapter(new DetailListAdapter());
		HotelIntroView mapView1 = new HotelIntroView(this);
		views.add(detailListView);
		HotelIntroView mapView3 = new HotelIntroView(this);
		views.add(mapView3);
		
		contentview.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		
	}
	
	/**
	 * A new ListView is made on each call because a View can have only one parent, and the pager
	 * adds every page to its container.
	 */
	private ListView createListView(){
		ListView detailListView = new ListView(NewTypeDetailActivity.this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		detailListView.setLayoutParams(layoutParams);
		detailListView.setDivider(null);
		detailListView.setSelector(R.drawable.list_item_selector);
		detailListView.setLayoutAnimation(controller);
		return detailListView;
	}

	/**
	 * 异步获取数据类
	 */
	public class DetailAsyncTask extends
			AsyncTask<Void, Void, List<CulturalVo>> {

		/**
		 * Holds the activity so that onPostExecute can call its private initView once the pages
		 * are added.
		 */
		private NewTypeDetailActivity context;

		public DetailAsyncTask(NewTypeDetailActivity context) {
			this.context = context;
		}

		@Override
		protected List<CulturalVo> doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(List<CulturalVo> result) {

			// 给集合添加标题
			titles.add("简介");
			titles.add("餐饮");
			titles.add("住宿");
			titles.add("会议");
			titles.add("购物");
			// 把相对应的页面添加到集合中
			HotelIntroView  imgViewPagerView = new HotelIntroView(NewTypeDetailActivity.this);		
			views.add(imgViewPagerView);
			ListView detailListView = createListView();
			detailListView.setAdapter(new DetailListAdapter());
			HotelIntroView mapView2 = new HotelIntroView(NewTypeDetailActivity.this);
			views.add(detailListView);
			HotelIntroView mapView = new HotelIntroView(NewTypeDetailActivity.this);
			views.add(mapView);
			detailListView = createListView();
			detailListView.setAdapter(new DetailListAdapter());
			HotelIntroView mapView1 = new HotelIntroView(NewTypeDetailActivity.this);
			views.add(detailListView);
			HotelIntroView mapView3 = new HotelIntroView(NewTypeDetailActivity.this);
			views.add(mapView3);

			// initView creates a fresh DetailPagerAdapter over views and titles as they stand at
			// this point and attaches it again.
			context.initView();
		}

	}

	class DetailListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Every list shows exactly ten rows of one fixed layout with no bound data, so getItem
			// gives null and every id is 0.
			return 10;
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
			// Recycled rows are returned as they are, because nothing in a row depends on its
			// position.
			if (convertView == null) {
				convertView = View.inflate(NewTypeDetailActivity.this,
						R.layout.list_item_type_one_detai, null);
			}

			return convertView;
		}
	}

	/**
	 * ViewPager适配器
	 *
	 */
	public class DetailPagerAdapter extends PagerAdapter implements
			TitleProvider {

		@Override
		public int getCount() {
			// The page count follows views alone, so titles needs at least as many entries or
			// getTitle fails with an index error.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are keyed by the View itself, because instantiateItem returns the page view as
			// its key object.
			return arg0 == arg1;
		}

		/**
		 * 销毁position位置的界面
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing views.get(position) matches the passed object, since instantiateItem
			// returned that same view for the position.
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// The PagerAdapter default reports POSITION_UNCHANGED, so notifyDataSetChanged does
			// not rebuild pages that are already created.
			return super.getItemPosition(object);
		}

		/**
		 * 初始化position位置的界面
		 */
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// The view must not have a parent here; destroyItem detaches it first, so the same
			// view can be added again when the page comes back.
			container.addView(views.get(position));
			return views.get(position);
		}

		/**
		 * 此方法用来显示tab上的名字
		 */
		@Override
		public String getTitle(int position) {
			return titles.get(position);
		}

	}

}
