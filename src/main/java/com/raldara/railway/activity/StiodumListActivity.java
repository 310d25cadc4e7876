/*
 * Lists the items of the type given in the intent, then appends a separator row and a second list
 * fetched with the fixed type 10008. The two fetches run in order: the first task adds its results
 * and the separator, then starts the second. The second task either fills in rows retagged as type
 * 2 or removes the separator. Only after that is the adapter attached. The adapter draws three row
 * kinds by item type: 0 as an entry with icon and counts, 1 as the separator, 2 as a text row.
 * Clicking a type 0 row opens the detail pager, and clicking a type 2 row opens the activity
 * detail.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * 展示当前类型的条目列表及其后的活动列表
 */
public class StiodumListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private View contentview;
	private HeaderView headerView;
	private TypeOneListAdapter typeOneListAdapter;
	/**
	 * Backs both the adapter and click handling, in order: first-list rows, one separator, then
	 * second-list rows.
	 */
	private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<TypeOneListItemInfo>();
	private ITypeOneEngine engine;
	/**
	 * Type from the "type" extra, -1 when absent.
	 */
	private int targetType;
	private View loadingView;
	private View errorView;

	@Override
	public void createActivityImpl() {
		targetType = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.activity_type_one_list);
		getView();
		initView();
		getData();
	}

	// 获取资源
	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		listView = (ListView) findViewById(R.id.lv_activity_content_list);
	}

	// 设置项目UI
	private void initView() {
		// Created here but attached to the list only after both fetches finish.
		typeOneListAdapter = new TypeOneListAdapter(this);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
	}

	// 分配数据
	private void getData() {
		// Without a type the error view is shown and nothing is fetched, so the adapter is never
		// attached.
		if (targetType == -1) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			new TypeOneListAsyncTask().execute();
		}
	}

	// 实体类跳转
	private void entryChildPageEntity(Class<?> clazz, long id, int num,String titlecontent) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("num", num);
		intent.putExtra("type", id);
		intent.putExtra("titlecontent", titlecontent);
		intent.putExtra("typename", "stadium");
		intent.putExtra("idName", "cultural");
		startActivity(intent);
	}

	// 显示页面进入
	private void entryChildPage(Class<?> clazz, long id, int num) {
		// Opens the activity detail with the id under "type" and the type name "stadium".
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("type", id);
		intent.putExtra("typename", "stadium");
		// The count goes under "praiseNum", not the "num" key that the entity page uses.
		intent.putExtra("praiseNum", num);
		startActivity(intent);
	}

	// 展示数据的listview的Adapter
	public class TypeOneListAdapter extends BaseAdapter {
		Context mContext;

		public TypeOneListAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return typeOneList.size();
		}

		@Override
		public Object getItem(int position) {
			return typeOneList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Must exceed every value getItemViewType returns, so the list can keep a recycle pool for
		 * each of types 0, 1 and 2.
		 */
		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return typeOneList.get(position).getType();
		}

		/**
		 * ListView passes only a recycled view of the same view type, so each helper can safely
		 * reuse its own layout and holder.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TypeOneListItemInfo entity = typeOneList.get(position);
			if (entity.getType() == 0) {
				convertView = getEntityView(entity, convertView);
			} else if (entity.getType() == 1) {
				convertView = getTitleView(convertView);
			} else if (entity.getType() == 2) {
				convertView = getTitleContent(convertView, entity);
			}
			return convertView;
		}

		// 展示分隔标题条目
		private View getTitleView(View convertView) {
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.list_type_one_item_two, null);
			}
			return convertView;
		}

		// 展示文本类型的listview
		private View getTitleContent(View convertView,TypeOneListItemInfo entity) {
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.list_type_one_item_three, null);
				ListItemContentHolder listItemContentHolder = new ListItemContentHolder();
				listItemContentHolder.content = (TextView) convertView.findViewById(R.id.content);
				listItemContentHolder.readNumber = (TextView) convertView.findViewById(R.id.read_number);
				listItemContentHolder.praise = (TextView) convertView.findViewById(R.id.praise_number);
				convertView.setTag(listItemContentHolder);
			}
			ListItemContentHolder listItemContentHolder = (ListItemContentHolder) convertView.getTag();
			// Concatenating with "" shows a null name as the text "null" rather than failing.
			listItemContentHolder.content.setText("" + entity.getName());
			listItemContentHolder.readNumber.setText("阅读数:" + entity.getViewNum());
			listItemContentHolder.praise.setText("" + entity.getPraiseNum());

			return convertView;
		}

		// 展示实体类型的listview
		private View getEntityView(TypeOneListItemInfo entity, View convertView) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.list_item_type_one, null);
				ListItemEntityHolder listItemEntityHolder = new ListItemEntityHolder();
				// The holder is tagged before its fields are filled; the tag is the same object,
				// so the fields are still present when it is read back.
				convertView.setTag(listItemEntityHolder);
				listItemEntityHolder.itemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
				listItemEntityHolder.itemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
				listItemEntityHolder.itemReadership = (TextView) convertView.findViewById(R.id.tv_item_readership);
				listItemEntityHolder.itemOptPraiseNum = (TextView) convertView.findViewById(R.id.tv_item_opt_praise_num);
			}
			ListItemEntityHolder listItemEntityHolder = (ListItemEntityHolder) convertView.getTag();
			// An empty icon address skips loading and shows the default icon. Picasso shows the
			// default icon while loading and on error, and fit() scales to the view's size.
			if (!TextUtils.isEmpty(entity.getIcon())) {
				Picasso.with(mContext).load(entity.getIcon()).placeholder(R.drawable.item_default_icon).error(R.drawable.item_default_icon).fit().into(listItemEntityHolder.itemIcon);
			} else {
				// A recycled row drops the previous item's pending load and icon.
				Picasso.with(mContext).cancelRequest(listItemEntityHolder.itemIcon);
				listItemEntityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
			}
			listItemEntityHolder.itemTitle.setText(entity.getName());
			// The view count is inserted into the readerships string resource through its format
			// placeholder.
			String readerships = String.format(getResources().getString(R.string.item_readerships), entity.getViewNum());
			listItemEntityHolder.itemReadership.setText(readerships);
			listItemEntityHolder.itemOptPraiseNum.setText(String.valueOf(entity.getPraiseNum()));
			return convertView;
		}

	}

	public class ListItemContentHolder {
		public TextView content;
		public TextView readNumber;
		public TextView praise;
		public ImageView itemIcon;
	}

	public class ListItemEntityHolder {
		public ImageView itemIcon;
		public TextView itemTitle;
		public TextView itemReadership;
		public TextView itemOptPraiseNum;
	}

	public class TypeOneListAsyncTask extends AsyncTask<Void, Void, List<TypeOneListItemInfo>> {

		@Override
		protected List<TypeOneListItemInfo> doInBackground(Void... params) {
			engine = BeanFactory.get(ITypeOneEngine.class);
			// A missing engine gives a null list, which onPostExecute treats like an empty one.
			return engine != null ? engine.getTypeOneList(StiodumListActivity.this, targetType) : null;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {
			// An empty first list shows the error view, but the separator and the second fetch
			// still follow.
			if (result == null || result.size() == 0) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				typeOneList.addAll(result);
				contentview.setVisibility(View.VISIBLE);
			}
			// The separator is an item with only its type set to 1, appended after the first list.
			TypeOneListItemInfo typeOneListItemInfo = new TypeOneListItemInfo();
			typeOneListItemInfo.setType(1);
			typeOneList.add(typeOneListItemInfo);
			// Started only here, so the separator is already in place when the second results are
			// appended after it.
			new TypeActivityListAsyncTask(10008).execute();
		}

	}

	public class TypeActivityListAsyncTask extends AsyncTask<Void, Void, List<TypeOneListItemInfo>> {
		private int type;

		public TypeActivityListAsyncTask(int type) {
			this.type = type;
		}

		@Override
		protected List<TypeOneListItemInfo> doInBackground(Void... params) {
			engine = BeanFactory.get(ITypeOneEngine.class);
			return engine != null ? engine.getTypeOneList(StiodumListActivity.this, type) : null;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {
			if (result == null || result.size() == 0) {

				// Removes the separator just added so no heading shows without rows; e.g. five
				// items plus separator make six, and index 5 is removed.
				typeOneList.remove(typeOneList.size() - 1);
			} else {
				// Every second-list row is forced to type 2, so it renders as a text row and its
				// click opens the activity detail.
				for (TypeOneListItemInfo infor : result)
					infor.setType(2);
				typeOneList.addAll(result);
				contentview.setVisibility(View.VISIBLE);
			}
			// The adapter is attached and the loading view hidden only when at least one row
			// exists; with both lists empty the loading view stays visible beside the error view.
			if (typeOneList.size() > 0) {
				listView.setAdapter(typeOneListAdapter);
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	// 条目点击
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header views, so the click position indexes typeOneList directly;
		// separator rows of type 1 open nothing.
		TypeOneListItemInfo listItemInfor = typeOneList.get(position);
		if (listItemInfor.getType() == 0) {
			entryChildPageEntity(StiodumDetailActivity.class, listItemInfor.getId(), listItemInfor.getPraiseNum(),listItemInfor.getName());
		}
		// 显示页面进入
		else if (listItemInfor.getType() == 2) {
			entryChildPage(TypeActivityDetailActivity.class, listItemInfor.getId(), listItemInfor.getPraiseNum());
		}
	}
}
