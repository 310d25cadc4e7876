/*
 * Shows the detail page for one item chosen by the "id" and "type" intent extras, and lets the
 * user praise it. createActivityImpl sets the layout, getView finds the views, and initView then
 * starts TypeOneDetailAsyncTask, so that order has to stay. That task fetches a TypeBackBoneDetail
 * off the UI thread, and setViewData then fills the header, the list of elements, the title, the
 * content and the picture pager. A praise is stored in the "praisedRecord" preferences under a
 * "type-id" key before PraisedAsyncTask sends it, and it is removed again if the server call
 * fails.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.DetailBannerView;
import com.raldara.railway.activity.view.DetailElemetView;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.KuaikanIntroView;
import com.raldara.railway.bean.Data;
import com.raldara.railway.bean.TypeBackBoneDetail;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.engine.impl.TypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;

/**
 * 主干列车文化(4)、子网联创活动(5)、快看(8)详情对应的activity
 * 
 */
public class TypeBackBoneDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private View contentview;

	private View loadingView;

	/**
	 * Holds -1 when the intent has no "id" extra, which stops any loading in initView.
	 */
	private long targetID;

	private int targetType;

	private ITypeOneEngine engine;

	private ListView mListView;

	private TextView mTitle;

	private TextView mContent;

	private TextView praisedTimesView;

	private DetailHeaderView detailHeader;
	private DetailBannerView bannerView;
	private HotelIntroView mHotelIntroView;

	private View praiseButton;
	private SharedPreferences spPraisedRecord;
	private View praiseIconView;

	private ViewPager mViewPager;

	private LinearLayout contentPagerViews;

	/**
	 * Praise-record key built from the type and the id. Type 8 and id 42 give "8-42".
	 */
	private String key;

	/**
	 * Pages shown by DetailPagerAdapter. setViewData adds at most one view to it per call.
	 */
	private ArrayList<View> views = new ArrayList<View>();

	private View errorView;

	/**
	 * Last loaded detail. PraisedAsyncTask reads its praise count to show the new total.
	 */
	TypeBackBoneDetail typeOneDetail;

	@Override
	public void createActivityImpl() {
		Intent intent = this.getIntent();

		targetID = intent.getLongExtra("id", -1);
		targetType = intent.getIntExtra("type", -1);
		key = targetType + "-" + targetID;

		spPraisedRecord = this.getSharedPreferences("praisedRecord",
				Context.MODE_PRIVATE);// 记录我点赞的帖子id

		this.setContentView(R.layout.activity_type_backbone_detail);

		getView();

		initView();
	}

	public void getView() {

		View v = LayoutInflater.from(this).inflate(
				R.layout.activity_backbone_listviewheader, null);
		mListView = (ListView) findViewById(R.id.listView);
		// The header is not selectable, and it is added before any adapter is set. Older ListView
		// versions reject headers added after setAdapter.
		mListView.addHeaderView(v, null, false);

		mViewPager = (ViewPager) v.findViewById(R.id.view_pages);
		contentview = findViewById(R.id.contentview);

		detailHeader = (DetailHeaderView) findViewById(R.id.header);
		mTitle = (TextView) v.findViewById(R.id.titile);
		mContent = (TextView) v.findViewById(R.id.content);

		contentPagerViews = (LinearLayout) findViewById(R.id.ll_content_pager_views);

		praisedTimesView = (TextView) findViewById(R.id.tv_praised_times);
		praiseButton = findViewById(R.id.bt_praise_button);
		praiseIconView = findViewById(R.id.praise_icon);

		loadingView = this.findViewById(R.id.loading_view);

		errorView = this.findViewById(R.id.error_view);
	}

	public void initView() {

		praiseButton.setOnClickListener(this);

		// With no id, no request is made and the loading view stays up.
		if (targetID != -1) {
			boolean isPraised = spPraisedRecord.getBoolean(key, false);// 是否点赞过
			if (isPraised) {
				// This must follow setOnClickListener, because that call makes the view clickable
				// again.
				praiseButton.setClickable(!isPraised);
				praiseIconView.setBackgroundResource(R.drawable.praised_icon);
			}

			// The result comes back to onPostExecute on the UI thread, which hands it to
			// setViewData.
			new TypeOneDetailAsyncTask().execute();
		}

	}

	public void setViewData(TypeBackBoneDetail typeOneDetail) {
		this.typeOneDetail = typeOneDetail;
		if (typeOneDetail != null) {

			if (targetType == ITypeOneEngine.UNION_ACTIVITIES) {// 子网联创
				detailHeader
						.setTitle(getString(R.string.union_activities_detail_title));
			} else if (targetType == ITypeOneEngine.BACKBONE_TEAM) {// 主干列车
				detailHeader
						.setTitle(getString(R.string.backbone_team_detail_title));
			} else if (targetType == ITypeOneEngine.KUAIKAN_NEWS) {// 快看
				detailHeader
						.setTitle(getString(R.string.kuaikan_detail_title));
			} else {
				// Any other type keeps the layout's default title and passes a null phone number
				// to the header.
				detailHeader.setPhoneNumber(null);
			}

			if (typeOneDetail.getData() != null) {
				if (!typeOneDetail.equals("")) {
					mListView
							.setAdapter(new TypeBackBoneDetailAdapter(typeOneDetail
									.getData(), this));
				}
			}

			// Shows the praise count from the server. PraisedAsyncTask later shows this value plus
			// one.
			praisedTimesView.setText("已赞次数:" + typeOneDetail.getPraiseNum());

			if (typeOneDetail.getName() != null) {
				mTitle.setText(typeOneDetail.getName());
			}

			// The intro text comes only from the first Data entry, and only when the list has at
			// least one entry.
			if (typeOneDetail.getData() != null && typeOneDetail.getData().size() != 0
					&& typeOneDetail.getData().get(0).getContent() != null) {
				mContent.setText(typeOneDetail.getData().get(0).getContent());
			}

			// All picture addresses go into a single KuaikanIntroView, so the pager has one page.
			// A null or empty list hides the pager.
			if (typeOneDetail.getPicAddrs() != null) {
				if (typeOneDetail.getPicAddrs().size() != 0) {
					KuaikanIntroView kuaikanIntroView = new KuaikanIntroView(this,
							typeOneDetail.getPicAddrs());
					views.add(kuaikanIntroView);

					mViewPager.setAdapter(new DetailPagerAdapter());
				} else {
					mViewPager.setVisibility(View.GONE);
				}
			} else {
				mViewPager.setVisibility(View.GONE);
			}

			// The content is revealed only after a non-null result. A null result shows errorView
			// instead.
			contentview.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the stored View itself as each page's key, so isViewFromObject can compare by
	 * identity.
	 */
	public class DetailPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same View instance that instantiateItem added at this position.
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// The default keeps every page at its position when notifyDataSetChanged is called.
			return super.getItemPosition(object);
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

	}

	class TypeBackBoneDetailAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Data> datas;

		public TypeBackBoneDetailAdapter(ArrayList<Data> datas, Context context) {
			super();
			this.datas = datas;
			this.context = context;
		}

		@Override
		public int getCount() {
			// Rows are the elements of the first Data entry; no entry gives no rows.
			return datas.size() == 0 ? 0 : datas.get(0).getElements().size();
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
			// A new row per element, since DetailElemetView.setViewData appends to its children.
			DetailElemetView elementView = new DetailElemetView(context);
			elementView.setViewData(datas.get(0).getElements().get(position));
			return elementView;
		}

	}

	public class TypeOneDetailAsyncTask extends
			AsyncTask<Void, Void, TypeBackBoneDetail> {

		@Override
		protected TypeBackBoneDetail doInBackground(Void... params) {
			// The engine is created lazily and shared with PraisedAsyncTask, so whichever task
			// runs first sets it.
			if (engine == null) {
				engine = new TypeOneEngine();
			}

			return engine
					.getTypeBackBoneDetail(TypeBackBoneDetailActivity.this,
							targetType, targetID);
		}

		@Override
		protected void onPostExecute(TypeBackBoneDetail result) {
			if (result == null) {
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			} else {
				setViewData(result);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_praise_button:
			// The button is disabled and the praise recorded before the request is sent. A failure
			// undoes both in onPostExecute.
			praiseButton.setEnabled(false);
			praiseIconView.setBackgroundResource(R.drawable.praised_icon);
			SharedPreferences.Editor editor = spPraisedRecord.edit();
			editor.putBoolean(key, true);// 记录点赞帖子id
			// commit writes synchronously, so the record exists before the background request
			// starts.
			editor.commit();
			new PraisedAsyncTask().execute();
			break;

		default:
			break;
		}
	}

	public class PraisedAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {

			if (engine == null) {
				// Used only if the detail task has not already created an engine.
				engine = BeanFactory.get(ITypeOneEngine.class);
			}

			return engine.expressLove(
					TypeBackBoneDetailActivity.this, targetType, targetID);// 送别人的赞
		}

		@Override
		protected void onPostExecute(Boolean result) {
			/**
			 * 此处处理返回值
			 */
			if (result) {
				Toast.makeText(TypeBackBoneDetailActivity.this,
						R.string.praised_success, Toast.LENGTH_SHORT).show();
				if (typeOneDetail != null) {
					// The stored detail is not changed, so the text shows its loaded count plus
					// one.
					int times = typeOneDetail.getPraiseNum();
					times++;
					praisedTimesView.setText("已赞次数:" + times);
				}
			} else {
				// On failure the button and icon are restored and the praise record removed, so
				// the user can praise again.
				praiseButton.setEnabled(true);
				praiseIconView
						.setBackgroundResource(R.drawable.praise_icon_selector);
				spPraisedRecord.edit().remove(key).commit();
			}
		}
	}

}
