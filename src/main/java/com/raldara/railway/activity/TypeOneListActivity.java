/*
 * Shows a list for the category in the "type" extra, whose rows open detail screens and whose
 * entity rows allow one praise tap per screen instance. TypeOneListAsyncTask fetches the items
 * from an ITypeOneEngine and appends them to typeOneList, which the adapter reads by position to
 * choose a title, viewpoint or entity layout. createActivityImpl sets the flag "isOK" in the
 * "PraseNum" SharedPreferences to true before any row is bound. Entity rows attach a click
 * listener to the praise count only while the flag is true, and the first tap raises that item's
 * count in memory and sets the flag to false. onItemClick sends type 0 and type 2 rows to
 * different detail activities through entryChildPage.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class TypeOneListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * The preference file and its editor are shared by createActivityImpl and by the praise
	 * listeners attached in getEntityView.
	 */
	SharedPreferences PraseNum;
	SharedPreferences.Editor edit;
	private View contentview;
	private ListView listView;
	private HeaderView headerView;
	private View loadingView;
	private View errorView;

	private int targetType;

	private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<TypeOneListItemInfo>();
	private TypeOneListAdapter typeOneListAdapter;

	private ITypeOneEngine engine;


	@Override
	public void createActivityImpl() {

		targetType = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.activity_type_one_list);
		// Writing true on every creation re-enables one praise tap each time this screen is
		// opened. commit writes the flag before the adapter first reads it.
		PraseNum = getSharedPreferences("PraseNum", Context.MODE_PRIVATE);
		edit = PraseNum.edit();
		edit.putBoolean("isOK",true);
		edit.commit();
		getView();

		initView();

		getData();
	}

	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		listView = (ListView) findViewById(R.id.lv_activity_content_list);

		// A transparent footer of base12dp height adds bottom spacing. It is added before initView
		// calls setAdapter, and it takes the list position just past the last item.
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

		// A missing type shows the error view and never starts the fetch.
		if (targetType == -1) { // 数据错误
			errorView.setVisibility(View.VISIBLE);
		} else {
			new TypeOneListAsyncTask().execute();
			contentview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Starts clazz with the row's id under "id" and this screen's category under "type".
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

		// Type 2 rows open TypeActivityDetailActivity and type 0 rows open
		// HotelTypeDetailActivity. Type 1 rows and the footer do nothing on click.
		if (position >= typeOneList.size()) {
			return;
		}
		TypeOneListItemInfo info = typeOneList.get(position);

		if (info.getType() == 2) {
			entryChildPage(TypeActivityDetailActivity.class, info.getId());
		} else if (info.getType() == 0) {
			entryChildPage(HotelTypeDetailActivity.class, info.getId());
		}

	}

	/**
	 * 实体版消息内容
	 * 
	 * @ClassName TypeOneListAdapter
	 * 
	 */
	public class TypeOneListAdapter extends BaseAdapter {
		// 保存上下文
		Context mContext;
		/**
		 * Holds the praise count of whichever entity row was bound last, and is overwritten on
		 * every bind.
		 */
		int mPraiseNum;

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
			// Three view types keep recycled views per layout, so each getTitle or getEntity
			// helper only receives a convertView of its own kind.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return typeOneList.get(position).getType(); // 0代表实体版消息，1代表页面标题，2代表线上老总观点
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 加载要展示的母视图
			TypeOneListItemInfo info = typeOneList.get(position);

			if (info.getType() == 0) {
				convertView = getEntityView(info, convertView);
			} else if (info.getType() == 1) {
				convertView = getTitleView(convertView);
			} else if (info.getType() == 2) {
				convertView = getTitleContent(convertView, info);
			}
			return convertView;
		}

		// 标题
		private View getTitleView(View convertView) {

			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_type_one_item_two, null);
			}

			return convertView;
		}

		// 观点
		private View getTitleContent(View convertView, TypeOneListItemInfo info) {

			// Only content, readNumber and praise are looked up for this layout, so the holder's
			// itemIcon stays null.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_type_one_item_three, null);

				ListItemContentHolder listItemContentHolder = new ListItemContentHolder();
				listItemContentHolder.content = (TextView) convertView.findViewById(R.id.content);
				listItemContentHolder.readNumber = (TextView) convertView.findViewById(R.id.read_number);
				listItemContentHolder.praise = (TextView) convertView.findViewById(R.id.praise_number);
				convertView.setTag(listItemContentHolder);
			}
			ListItemContentHolder listItemContentHolder = (ListItemContentHolder) convertView.getTag();
			// Appending "" turns the name and the count into strings, so a null name shows as the
			// text null.
			listItemContentHolder.content.setText(info.getName() + "");
			listItemContentHolder.readNumber.setText("阅读数:" + info.getViewNum());
			listItemContentHolder.praise.setText(info.getPraiseNum() + "");

			return convertView;
		}

		/**
		 * 实体版消息
		 * 
		 * @param info
		 * @param convertView
		 * @return
		 */
		private View getEntityView(final TypeOneListItemInfo info, View convertView) {
			// The holder is created once per inflated view and stored as its tag, so recycled
			// views skip findViewById.
			if (convertView == null) {
				// 根据布局文件加载将要展示的母视图
				convertView = View.inflate(mContext,
						R.layout.list_item_type_one, null);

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
				// A non-empty icon URL is loaded by Picasso, with the default icon as placeholder
				// and as the error image.
				Picasso.with(mContext).load(info.getIcon())
						.placeholder(R.drawable.item_default_icon)
						.error(R.drawable.item_default_icon).fit()
						.into(listItemEntityHolder.itemIcon);
			} else {
				// Cancelling first stops an earlier request for a recycled row from overwriting
				// the default icon set next.
				Picasso.with(mContext).cancelRequest(listItemEntityHolder.itemIcon);
				listItemEntityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
			}

			// item_readerships is a format pattern, and String.format puts the view count into it.
			String readership = getResources().getString(
					R.string.item_readerships);

			listItemEntityHolder.itemTitle.setText(info.getName());
			readership = String.format(readership, info.getViewNum());
			listItemEntityHolder.itemReadership.setText(readership);
			
			mPraiseNum = info.getPraiseNum();
			listItemEntityHolder.itemOptPraiseNum.setText(String
					.valueOf(mPraiseNum));
			
			// The listener is attached only while isOK is true. It captures the final info, so a
			// tap raises that row's own count, for example from 5 to 6. notifyDataSetChanged then
			// rebinds the rows to show the new count, and setting isOK to false stops later binds
			// from attaching listeners. The change stays in memory and is not sent to the engine.
			if(PraseNum.getBoolean("isOK", false)){
			listItemEntityHolder.itemOptPraiseNum
			.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						info.setPraiseNum(info.getPraiseNum() + 1);
						typeOneListAdapter
								.notifyDataSetChanged();
						edit.putBoolean("isOK",false);
						edit.commit();
				}
			});
			}

			return convertView;
		}
	}


	public class ListItemEntityHolder {
		public ImageView itemIcon; // 图标
		public TextView itemTitle; // 标题
		public TextView itemReadership; // 阅读人数
		public TextView itemOptPraiseNum; // 操作项，点赞次数。
	}

	public class ListItemContentHolder {
		public ImageView itemIcon; // 图标

		public TextView content; // 观点内容
		public TextView readNumber; // 阅读人数
		public TextView praise; // 点赞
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

			// The engine is looked up on each run. If it is null, the result stays null and
			// onPostExecute shows the error view.
			engine = BeanFactory.get(ITypeOneEngine.class);
			List<TypeOneListItemInfo> typeOneList = null;
			if (engine != null) {
				Log.i("info", "engine.getTypeOneList(TypeOneListActivity.this, targetType);:"+engine.getTypeOneList(TypeOneListActivity.this, targetType));
				typeOneList = engine.getTypeOneList(
						TypeOneListActivity.this, targetType);
			}

			return typeOneList;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {

			// Unlike the content list screen, no extra rows are appended here, so the rows are
			// exactly the fetched items, in order.
			if (result != null && result.size() != 0) {

				typeOneList.addAll(result);
				typeOneListAdapter.notifyDataSetChanged();
				contentview.setVisibility(View.VISIBLE);
			} else {
				errorView.setVisibility(View.VISIBLE);
			}

			// The loading view is hidden whether the list loaded or the error view was shown.
			loadingView.setVisibility(View.GONE);

		}
	}
}
