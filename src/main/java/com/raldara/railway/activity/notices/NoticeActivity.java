/*
 * Shows a pull-to-refresh list of notices for the category in the "type" extra and opens a detail
 * screen for the tapped row. createActivityImpl inflates the layout, finds the views, attaches the
 * adapter, builds the image options and starts a background task. The task's onPostExecute
 * replaces the shared list field, then shows either the content or the error view and ends the
 * refresh animation. NoticesAdapter reads that field directly, so rows reflect whatever list holds
 * when a row is drawn. Pulling to refresh runs the whole createActivityImpl sequence again.
 */
package com.raldara.railway.activity.notices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.markupartist.android.widget.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.TypeActivityDetailActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.TypeNoticeListItemInfo;
import com.raldara.railway.engine.ITypeNoticeEngine;
import com.raldara.railway.engine.impl.TypeNoticeEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 最新通知
 */
public class NoticeActivity extends BaseActivity{

	private PullToRefreshListView listview;
	private View contentview;
	private View loadingView;
	private View errorView;
	private ITypeNoticeEngine engine;
	private NoticesAdapter adapter;
	/**
	 * Shared with NoticesAdapter, which reads it for the row count and each row; onPostExecute
	 * swaps in a new list object rather than changing this one.
	 */
	private List<TypeNoticeListItemInfo> list = new ArrayList<TypeNoticeListItemInfo>();;

	private HeaderView header;
	
	/**
	 * Category sent to the engine; 0 when the Intent has no "type" extra.
	 */
	private int targetType;

	@Override
	public void createActivityImpl() {
		targetType = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.activity_notice);  
		init();
		setAdapter();
		getData();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 列表带有下拉刷新的头部，位置需减一
				entryTargetPage(TypeActivityDetailActivity.class, list.get(position-1).getId(), list.get(position - 1).getPraiseNum());
			}
		});
		// Refresh reruns createActivityImpl, which re-inflates the layout, re-finds every view
		// field, creates a new adapter and registers these listeners again before refetching.
		listview.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				createActivityImpl();
			}
		});
	}

	private void init() {
		header = (HeaderView) findViewById(R.id.activity_notice_header);
		header.setTitle("最新通告");
		listview = (PullToRefreshListView) findViewById(R.id.activity_notice_listview);
		listview.setDividerHeight(0);
		contentview = findViewById(R.id.content);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
	}
	
	// get network data
	DisplayImageOptions options;
	/**
	 * Built before the task starts, so getView already has options when the first rows are drawn;
	 * the rounded displayer uses a corner radius of 20.
	 */
	private void getData() {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.banner_picture_default) // resource or drawable
		.showImageOnFail(R.drawable.banner_picture_default) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.showImageForEmptyUri(null)
		.build();
		new TypeNoticeListAsyncTask().execute();
	}
	
	 /**
	  * doInBackground fetches off the main thread; onPostExecute runs on the main thread, so it
	  * may touch views.
	  */
	 public class TypeNoticeListAsyncTask extends AsyncTask<Void, Void, List<TypeNoticeListItemInfo>>{

			@Override
			protected List<TypeNoticeListItemInfo> doInBackground(Void... params) {
				engine = new TypeNoticeEngine();
				if(engine!= null){
				// The engine's list, or null, becomes the argument to onPostExecute.
				return engine.getTypeNoticeList(NoticeActivity.this, targetType);
				}else{
					return null;
				}
			}
			
			protected void onPostExecute(List<TypeNoticeListItemInfo> result) {
				// A null result and an empty list are treated alike and both show the error view;
				// the refresh indicator is stopped in either branch.
				if(result != null && result.size() != 0){
					// Because the adapter reads the list field when it is called, assigning a new
					// list and setting the adapter again makes the ListView rebuild its rows from
					// the new data.
					list = new ArrayList<TypeNoticeListItemInfo>();
					list.addAll(result);
					listview.setAdapter(adapter);
					contentview.setVisibility(View.VISIBLE);
					errorView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					listview.onRefreshComplete();
				}else{
					errorView.setVisibility(View.VISIBLE);
					contentview.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					listview.onRefreshComplete();
				}
				
			};
			 
	 }
	
	/**
	 * The notice id goes under the key "type" as a long, with the praise count and the fixed
	 * typename "notice".
	 */
	private void entryTargetPage(Class<? extends Activity> clazz, long id, int praiseNum) {
 		Intent intent = new Intent();
 		intent.setClass(NoticeActivity.this, clazz);
 		intent.putExtra("type", id);
 		intent.putExtra("praiseNum", praiseNum);
 		intent.putExtra("typename", "notice");
 		startActivity(intent);
 	}
	
	private void setAdapter() {
		adapter = new NoticesAdapter(NoticeActivity.this);
		listview.setAdapter(adapter);
	}

	/**
	 * Inner class, so it reads the enclosing activity's list, options and imageLoader rather than
	 * holding its own copy of the data.
	 */
	public class NoticesAdapter extends BaseAdapter{
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private LayoutInflater inflater;
		private Context context;

		public NoticesAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, not the notice id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// Rows are recycled: a new row is inflated only when none is passed in, and its child
			// views are cached in a ViewHolder stored as the view's tag.
			if(convertView == null){
				viewholder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_notices, null);
				viewholder.viewholder_iv = (ImageView) convertView.findViewById(R.id.list_item_notice_iv1);
				viewholder.viewholder_tv1 = (TextView) convertView.findViewById(R.id.list_item_notice_tv1);
				viewholder.viewNum = (TextView) convertView.findViewById(R.id.list_item_notice_tv2);
				viewholder.praiseNum = (TextView) convertView.findViewById(R.id.list_item_notice_tv3);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder) convertView.getTag();;
			}
			
			TypeNoticeListItemInfo noticeInfo = list.get(position);
			ImageView mImageView = viewholder.viewholder_iv;
			String url = "http://" + ConstantValue.HOST + "/" + noticeInfo.getIcon();
			mImageView.setTag(url);
			// An empty icon path hides the image; getIcon must return a non-null string here,
			// since length() is called on it.
			if(noticeInfo.getIcon().length() > 0){
				mImageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(url, mImageView, options, animateFirstListener);
			}else{
				mImageView.setVisibility(View.GONE);
			}
			viewholder.viewholder_tv1.setText(noticeInfo.getName());
			viewholder.viewNum.setText("阅读数："+noticeInfo.getViewNum());
			// Appending "" turns the int into text; passing a bare int to setText would be taken
			// as a string resource id.
			viewholder.praiseNum.setText(noticeInfo.getPraiseNum()+"");
			
			return convertView;
		}
		
		class ViewHolder{
			public TextView viewNum;
			public TextView praiseNum;
			public ImageView viewholder_iv;
			public TextView viewholder_tv1;
		}
	}
}
