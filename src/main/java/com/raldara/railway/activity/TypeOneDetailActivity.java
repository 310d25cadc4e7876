/*
 * Shows the detail page of one item, identified by the "id" and "type" extras, and lets the user
 * praise it once. The praised state is kept in the "praisedRecord" SharedPreferences under the key
 * "type-id". initView reads that state to show the praised icon and then starts
 * TypeOneDetailAsyncTask, whose result setViewData renders. A click on the praise button records
 * the praise locally at once, then PraisedAsyncTask either raises the shown count or rolls the
 * record back. Both tasks share the engine field, which whichever task runs first looks up.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.DetailBannerView;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.activity.view.DetailPageView;
import com.raldara.railway.bean.Data;
import com.raldara.railway.bean.TypeBackBoneDetail;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;

/**
 * 大类1通用详细页
 * 
 *
 */
public class TypeOneDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private DetailHeaderView detailHeader;
	private DetailBannerView bannerView;
	private LinearLayout contentPagerViews;
	private TextView praisedTimesView;
	private View praiseButton;
	private View praiseIconView;

	private long targetID;
	private int targetType;

	private ITypeOneEngine engine;

	TypeBackBoneDetail typeOneDetail; // 填充ContentPageData内容

	private View contentview;
	private View loadingView;
	private View errorView;

	private String key;
	private SharedPreferences spPraisedRecord;

	@Override
	public void createActivityImpl() {

		Intent intent = getIntent();
		targetID = intent.getLongExtra("id", -1l);
		targetType  = intent.getIntExtra("type", -1);
		
		// The preference key joins type and id, for example type 3 and id 42 give "3-42", so
		// praises are tracked per item within each category.
		key = targetType + "-" + targetID;

		spPraisedRecord = getSharedPreferences("praisedRecord",
				Context.MODE_PRIVATE);

		setContentView(R.layout.activity_type_one_detail);

		getView();

		initView();

	}

	public void getView() {
		contentview = findViewById(R.id.contentview);
		detailHeader = (DetailHeaderView) findViewById(R.id.header);
		bannerView = (DetailBannerView) findViewById(R.id.dbv_banner_view);
		contentPagerViews = (LinearLayout) findViewById(R.id.ll_content_pager_views);
		praisedTimesView = (TextView) findViewById(R.id.tv_praised_times);
		praiseButton = findViewById(R.id.bt_praise_button);
		praiseIconView = findViewById(R.id.praise_icon);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
	}

	public void initView() {
		praiseButton.setOnClickListener(this);

		// Without an id, neither the praised check nor the detail fetch runs.
		if (targetID != -1l) {
			boolean isPraised = spPraisedRecord.getBoolean(key, false);
			if (isPraised) {
				// isPraised is true here, so this makes the button unclickable for an item already
				// praised on an earlier visit.
				praiseButton.setClickable(!isPraised);
				praiseIconView.setBackgroundResource(R.drawable.praised_icon);
			}

			new TypeOneDetailAsyncTask().execute();
		}
	}

	/**
	 * 用详情数据填充页面
	 * 
	 * @param typeOneDetail
	 */
	public void setViewData(TypeBackBoneDetail typeOneDetail) {
		
		// The detail is kept so PraisedAsyncTask can raise its praise count later. It is stored
		// even when null, and in that case the task skips the increment.
		this.typeOneDetail = typeOneDetail;
		
		if (typeOneDetail != null) {
			
			//设置标题
			if (targetType == ITypeOneEngine.UNION_ACTIVITIES){//活动
				detailHeader.setTitle(getString(R.string.union_activities_detail_title));
			} else if	(targetType == ITypeOneEngine.BACKBONE_TEAM) {
				detailHeader.setTitle(getString(R.string.backbone_team_detail_title));
			} else if (targetType == ITypeOneEngine.KUAIKAN_NEWS) {
				detailHeader.setTitle(getString(R.string.kuaikan_detail_title));
			} else{
				detailHeader.setPhoneNumber(typeOneDetail.getPhoneNum());
			}
			
			
			// The banner is shown only when there is at least one picture address, and is removed
			// from layout otherwise.
			if (typeOneDetail.getPicAddrs() != null
					&& typeOneDetail.getPicAddrs().size() > 0) {
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setViewData(typeOneDetail.getPicAddrs());
			} else {
				bannerView.setVisibility(View.GONE);
			}

			praisedTimesView.setText("已赞次数" + typeOneDetail.getPraiseNum());

			ArrayList<Data> detailPages = typeOneDetail.getData();
			// Each Data entry becomes a full-width, wrap-content DetailPageView, appended in
			// order. Views are added, not replaced, so each call adds another set of pages.
			for (int i = 0; i < detailPages.size(); i++) {
				DetailPageView detailPageView = new DetailPageView(this);
				android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				detailPageView.setLayoutParams(params);
				detailPageView.setViewData(detailPages.get(i));
				contentPagerViews.addView(detailPageView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_praise_button:
			// The flag is saved before the server replies and removed if the praise fails, so the
			// button starts disabled on the next visit only after a sent praise. commit writes
			// synchronously on the main thread.
			praiseButton.setEnabled(false); // 只能點讚一次
			praiseIconView.setBackgroundResource(R.drawable.praised_icon);

			SharedPreferences.Editor edit = spPraisedRecord.edit();
			edit.putBoolean(key, true);
			edit.commit();

			new PraisedAsyncTask().execute();
			break;
		}
	}

	/**
	 * 请求获取详情信息
	 * 
	 *
	 */
	public class TypeOneDetailAsyncTask extends
			AsyncTask<Void, Void, TypeBackBoneDetail> {
		@Override
		protected TypeBackBoneDetail doInBackground(Void... params) {

			// The engine is looked up lazily and shared with PraisedAsyncTask, so whichever task
			// runs first sets it.
			if (engine == null) {
				engine = BeanFactory.get(ITypeOneEngine.class);
			}

			return engine.getTypeBackBoneDetail(TypeOneDetailActivity.this,
					targetType, targetID);
		}

		@Override
		protected void onPostExecute(TypeBackBoneDetail result) {

			// A null detail shows the error view. The loading view is hidden in both cases.
			if (result == null) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				setViewData(result);
				contentview.setVisibility(View.VISIBLE);
			}

			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 点赞
	 * 
	 *
	 */
	public class PraisedAsyncTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {

			if (engine == null) {
				engine = BeanFactory.get(ITypeOneEngine.class);
			}

			// Sends the praise for this type and id. The Boolean result decides in onPostExecute
			// whether to confirm or roll back.
			return engine.expressLove(TypeOneDetailActivity.this, targetType,
					targetID);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On failure the button and icon are restored and the saved praised flag removed, so
			// the user can try again.
			if (result) {
				Toast.makeText(TypeOneDetailActivity.this,
						R.string.praised_success, Toast.LENGTH_SHORT).show();

				// 同步赞赏次数
				if (typeOneDetail != null) {
					// The shown count is raised locally to match the accepted praise, for example
					// from 7 to 8, without fetching the detail again.
					typeOneDetail.setPraiseNum(typeOneDetail.getPraiseNum() + 1);
					praisedTimesView.setText("已赞次数:"+typeOneDetail.getPraiseNum());
				}
			} else {
				praiseButton.setEnabled(true);
				praiseIconView
						.setBackgroundResource(R.drawable.praise_icon_selector);
				spPraisedRecord.edit().remove(key).commit();
			}
		}
	}
}
