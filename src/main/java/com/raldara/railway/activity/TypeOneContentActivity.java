/*
 * Shows a list for the category number passed in the "type" intent extra. createActivityImpl runs
 * getView, initView and getData in that order, because each step uses the views or the adapter
 * that the step before it set up. TypeOneListAsyncTask fetches items from an ITypeOneEngine in the
 * background. On the main thread it then appends them, plus one type 1 row and three type 2 rows,
 * to the shared typeOneList, which the adapter reads by position. The loading, content and error
 * views are switched by getData and by the task's result.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 大类1的通用列表
 *
 */
public class TypeOneContentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private View contentview;
	private ListView listView;
	private HeaderView headerView;
	private View loadingView;
	private View errorView;
	
	/**
	 * Category read from the "type" extra, with -1 meaning it was missing. getData treats -1 as an
	 * error, and entryChildPage forwards the value to the detail screen.
	 */
	private int targetType;
	
	/**
	 * Backing rows shared by the adapter and the list task. It is only appended to, in
	 * onPostExecute on the main thread, and the adapter indexes it directly by position.
	 */
	private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<TypeOneListItemInfo>();
	private TypeOneListAdapter typeOneListAdapter;
	private ITypeOneEngine engine;

	@Override
	public void createActivityImpl() {
		
		// The -1 default marks an absent extra so getData can show the error view instead of
		// requesting data.
		targetType = getIntent().getIntExtra("type", -1);
		
		setContentView(R.layout.activity_type_content);

		getView();
		
		initView();
		
		getData();
	}
	
	private void getView() {
		contentview = findViewById(R.id.activity_type_content_contentview);
		loadingView = findViewById(R.id.activity_type_content_loading_view);
		errorView = findViewById(R.id.activity_type_content_error_view);
		headerView = (HeaderView) findViewById(R.id.activity_type_content_header);
		listView = (ListView) findViewById(R.id.activity_type_content_content_list);

		// A transparent footer of base12dp height adds space below the last row. It is added here,
		// before initView calls setAdapter, which older Android versions require for footers. As a
		// footer it sits outside the adapter's positions.
		View view = new View(this);
		int height = (int) getResources().getDimension(R.dimen.base12dp);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
		view.setBackgroundColor(Color.TRANSPARENT);
		listView.addFooterView(view);
	}

	private void initView() {

		typeOneListAdapter = new TypeOneListAdapter(this);
		listView.setAdapter(typeOneListAdapter);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
	}
	private void getData() {
		
		// A missing type never starts the task, so the list stays empty and only the error view is
		// made visible.
		if(targetType == -1) { //数据错误
			errorView.setVisibility(View.VISIBLE);
		} else {
			new TypeOneListAsyncTask().execute();
			// Content is hidden until onPostExecute has filled the list and makes it visible
			// again.
			contentview.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Starts clazz with "id" and "type" extras, which TypeOneDetailActivity reads back as targetID
	 * and targetType.
	 */
	private void entryChildPage(Class clazz, long detailID) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("id", detailID);
		intent.putExtra("type", targetType);
		startActivity(intent);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	/**
	 * 实体版消息内容
	 * 
	 * @ClassName TypeOneListAdapter
	 * 
	 */
	public class TypeOneListAdapter extends BaseAdapter {
		//保存上下文
		Context mContext;

		public TypeOneListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return typeOneList.size();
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
		public int getViewTypeCount() {
			// Three view types let ListView keep a separate recycle pool for each layout, so
			// getView only receives a convertView inflated for the same type; getItemViewType must
			// therefore stay within 0 to 2.
			return 3;
		}
		
		@Override
		public int getItemViewType(int position) {
			return typeOneList.get(position).getType(); // 0代表实体版消息，1代表页面标题，2代表线上老总观点
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 加载要展示的母视图
			TypeOneListItemInfo info = typeOneList.get(position);
			// Only type 0 rows are bound to item data. Type 1 and type 2 rows just reuse or
			// inflate their fixed layouts, and any other type returns convertView as it was passed
			// in.
			if (info.getType() == 0) {
				convertView = getEntityView(info, convertView);
			} else if (info.getType() == 1) {
				convertView = convertView == null ? View.inflate(mContext, R.layout.list_type_one_item_two, null) : convertView;
			} else if (info.getType() == 2) {
				convertView = convertView == null ? View.inflate(mContext, R.layout.list_type_one_item_three, null) : convertView;
			}
			return convertView;
		}

		/**
		 * 实体版消息
		 * 
		 * @param info
		 * @param convertView
		 * @return
		 */
		private View getEntityView(TypeOneListItemInfo info, View convertView) {
			// The holder is built once per inflated view and kept as its tag, so later binds of a
			// recycled view skip the findViewById lookups.
			if (convertView == null) {
				// 根据布局文件加载将要展示的母视图
				convertView = View.inflate(mContext, R.layout.list_item_type_one,
						null);

				ListItemEntityHolder listItemEntityHolder = new ListItemEntityHolder();
				convertView.setTag(listItemEntityHolder);
				listItemEntityHolder.itemIcon = (ImageView) convertView
						.findViewById(R.id.iv_item_icon);
				listItemEntityHolder.itemTitle = (TextView) convertView
						.findViewById(R.id.tv_item_title);
				listItemEntityHolder.itemReadership = (TextView) convertView
						.findViewById(R.id.tv_item_readership);
				listItemEntityHolder.itemOptPraiseNum = (TextView) convertView
						.findViewById(R.id.tv_item_opt_praise_num);
			}

			ListItemEntityHolder listItemEntityHolder = (ListItemEntityHolder) convertView
					.getTag();

			// set icon
			if (!TextUtils.isEmpty(info.getIcon())) {
				// A non-empty URL is loaded by Picasso, showing the default icon while loading and
				// on failure, and fitted to the view's size.
				Picasso.with(mContext).load(info.getIcon())
						.placeholder(R.drawable.item_default_icon)
						.error(R.drawable.item_default_icon).fit()
						.into(listItemEntityHolder.itemIcon);
			} else {
				// Cancelling first stops a pending load for a previous row from landing on this
				// recycled ImageView after the default icon has been set.
				Picasso.with(mContext).cancelRequest(listItemEntityHolder.itemIcon);
				listItemEntityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
			}

			// item_readerships is a format pattern, and String.format below puts the item's view
			// count into it.
			String readership = getResources().getString(
					R.string.item_readerships);
			
			listItemEntityHolder.itemTitle.setText(info.getName());
			readership = String.format(readership, info.getViewNum());
			listItemEntityHolder.itemReadership.setText(readership);
			listItemEntityHolder.itemOptPraiseNum.setText(String.valueOf(info.getPraiseNum()));

			return convertView;
		}
	}

	public class ListItemContentHolder {
		public ImageView itemIcon; // 图标

		public TextView content; // 观点内容
		public TextView readNumber; // 阅读人数
		public TextView praise; // 点赞
	}

	public class ListItemEntityHolder {
		public ImageView itemIcon; // 图标
		public TextView itemTitle; // 标题
		public TextView itemReadership; // 阅读人数
		public TextView itemOptPraiseNum; // 操作项，点赞次数。
	}

	/**
	 * 请求获取大类一的列表
	 * 
	 *
	 */
	public class TypeOneListAsyncTask extends
			AsyncTask<Void, Void, List<TypeOneListItemInfo>> {
		@Override
		protected List<TypeOneListItemInfo> doInBackground(Void... params) {

			// The engine is looked up on every run. A null engine returns null, which
			// onPostExecute shows as the error view.
			engine = BeanFactory.get(ITypeOneEngine.class);
			Log.i("info", "engine:"+engine);
			if(engine != null) {
				return engine.getTypeOneList(TypeOneContentActivity.this, targetType);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {

			Log.i("info", "result:"+result);
			// A null or empty result shows the error view. Otherwise the fetched items come first,
			// followed by one type 1 row and three type 2 rows, created empty so those rows show
			// their layouts without item data. For example, 5 fetched items give 9 rows.
			if(result != null &&  result.size() != 0) {
				
				typeOneList.addAll(result);
				//加载标题项
				TypeOneListItemInfo info = new TypeOneListItemInfo();
				info.setType(1);
				typeOneList.add(info);
				
				//加载回调内容
				TypeOneListItemInfo info1 = new TypeOneListItemInfo();
				info1.setType(2);
				typeOneList.add(info1);
				TypeOneListItemInfo info2 = new TypeOneListItemInfo();
				info2.setType(2);
				typeOneList.add(info2);
				TypeOneListItemInfo info3 = new TypeOneListItemInfo();
				info3.setType(2);
				typeOneList.add(info3);
				
				Log.i("info", "typeOneList:"+typeOneList.toString());
				// Notifying after all appends makes getCount report the new size before the list
				// redraws.
				typeOneListAdapter.notifyDataSetChanged();
				
				contentview.setVisibility(View.VISIBLE);
			} else {
				errorView.setVisibility(View.VISIBLE);
			}
			
			// The loading view is hidden on both success and error.
			loadingView.setVisibility(View.GONE);
		}
	}
}
