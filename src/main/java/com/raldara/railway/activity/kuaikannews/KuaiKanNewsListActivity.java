/*
 * Loads news items in the background and shows each with its icon, name and summary, opening a
 * detail screen on tap. Creation fixes targetType, binds the views and adapter, then starts the
 * fetch. The adapter reads kuaiKanList directly, so the task only appends results and notifies it.
 * A tap passes the item's id and targetType to the detail screen.
 */
package com.raldara.railway.activity.kuaikannews;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.TypeKuaikanDetailActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.KuaiKanListItemInfo;
import com.raldara.railway.engine.IKuaiKanEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

public class KuaiKanNewsListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private View contentview;
	private View loadingView;
	private View errorView;
	private HeaderView headerView;
	private ListView listView;
	private KuaiKanNewsListAdapter listAdapter;
	/**
	 * Set once in createActivityImpl; read by getData and sent as the type extra to the detail
	 * screen.
	 */
	private int targetType;
	private IKuaiKanEngine engine;
	/**
	 * Backing list shared by the adapter, the task and the click handler; list positions index
	 * straight into it.
	 */
	private ArrayList<KuaiKanListItemInfo> kuaiKanList = new ArrayList<KuaiKanListItemInfo>();

	@Override
	public void createActivityImpl() {
		targetType = IKuaiKanEngine.KUAIKAN_NEWS;
		setContentView(R.layout.activity_type_one_list);
		getView();
		initView();
		getData();
	}

	private void getView() {
		contentview = this.findViewById(R.id.contentview);
		loadingView = this.findViewById(R.id.loading_view);
		errorView = this.findViewById(R.id.error_view);
		headerView = (HeaderView) this.findViewById(R.id.header);
		listView = (ListView) this.findViewById(R.id.lv_activity_content_list);
	}

	private void initView() {
		listAdapter = new KuaiKanNewsListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
	}

	private void getData() {
		// 判断不是从类型为-1跳转过来的，其他情况下先设置隐藏正文显示加载中
		if (targetType == -1) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			// 从网络获取数据
			KuaiKanListAsyncTask task = new KuaiKanListAsyncTask();
			task.execute();
			// execute only queues the work and onPostExecute runs later on the main thread, so the
			// content is hidden before any result can show it again.
			contentview.setVisibility(View.INVISIBLE);
		}
	}

	private class KuaiKanListAsyncTask extends
			AsyncTask<Void, Void, List<KuaiKanListItemInfo>> {

		@Override
		protected List<KuaiKanListItemInfo> doInBackground(Void... params) {
			engine = BeanFactory.get(IKuaiKanEngine.class);
			// Yields null when no engine is available, which onPostExecute handles like an empty
			// result by showing the error view.
			return engine != null ?  engine.getListData(KuaiKanNewsListActivity.this) : null;
		}

		@Override
		protected void onPostExecute(List<KuaiKanListItemInfo> result) {
			if (result == null || result.size() == 0) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				// Appends in the order the engine returned the items, which is the order rows are
				// shown.
				kuaiKanList.addAll(result);
				listAdapter.notifyDataSetChanged();
				contentview.setVisibility(View.VISIBLE);
			}
			// The loading view is hidden whether the fetch succeeded or not.
			loadingView.setVisibility(View.GONE);
		}
	}

	private class KuaiKanNewsListAdapter extends BaseAdapter {
		Context mContext;

		public KuaiKanNewsListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return kuaiKanList.size();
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
			// New rows are inflated and their three views cached in a holder; recycled rows skip
			// this and reuse the holder from their tag.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_item_kuaikan_news, null);
				ListItemHolder listItemHolder = new ListItemHolder();
				convertView.setTag(listItemHolder);
				listItemHolder.itemIcon = (ImageView) convertView
						.findViewById(R.id.iv_item_icon);
				listItemHolder.itemTitle = (TextView) convertView
						.findViewById(R.id.tv_item_title);
				listItemHolder.itemSummary = (TextView) convertView
						.findViewById(R.id.tv_item_summary);
			}
			ListItemHolder listItemHolder = (ListItemHolder) convertView
					.getTag();
			KuaiKanListItemInfo info = kuaiKanList.get(position);
			String url = info.getIcon();
			ImageView imageView = listItemHolder.itemIcon;
			// A new listener is made for each bound row; it supplies both the display options and
			// the load callback passed to imageLoader.
			AnimateFirstDisplayListener mAnimateFirstDisplayListener = new AnimateFirstDisplayListener();
			imageLoader.displayImage(url, imageView, mAnimateFirstDisplayListener.getKuaikanOptions(), mAnimateFirstDisplayListener);
			// A null or empty name or summary shows placeholder text instead.
			if (info.getName() != null && !info.getName().equals("")) {
				listItemHolder.itemTitle.setText(info.getName());
			} else {
				listItemHolder.itemTitle.setText("暂无数据");
			}
			if (info.getSummary() != null && !info.getSummary().equals("")) {
				listItemHolder.itemSummary.setText(info.getSummary());
			} else {
				listItemHolder.itemSummary.setText("暂无数据");
			}
			return convertView;
		}

	}

	private class ListItemHolder {
		public ImageView itemIcon;
		public TextView itemTitle;
		public TextView itemSummary;
	}

	/**
	 * The id and targetType become the "id" and "type" extras read by the started screen.
	 */
	private void entryChildPage(Class cls, long id) {
		Intent startAct = new Intent();
		startAct.setClass(getApplicationContext(), cls);
		startAct.putExtra("id", id);
		startAct.putExtra("type", targetType);
		startActivity(startAct);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes kuaiKanList directly, so a tap on row n opens the item fetched at index
		// n.
		entryChildPage(TypeKuaikanDetailActivity.class, kuaiKanList.get(position).getId());
	}

}
