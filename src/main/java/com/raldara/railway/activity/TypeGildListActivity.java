/*
 * Shows a list of entries for the type given by the "type" intent extra, and opens a detail screen
 * when an entry is tapped. TypeOneListAsyncTask fetches the entries through an engine from
 * BeanFactory and appends them to typeOneList. TypeOneListAdapter reads that list directly and
 * draws three row kinds by item type: 0 is an entry with icon, title, read count and praise count,
 * 1 is a plain title, and 2 is a text row with counts. A boolean "isOK" in the "PraseNum"
 * preferences is set to true on each creation and controls whether praise-count taps are wired up.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.raldara.railway.activity.gild.GildTypeDetailActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型列表对应的activity
 * 
 */
public class TypeGildListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private View contentview;

	private View loadingView;

	private int targetType;

	private ITypeOneEngine engine;

	/**
	 * Backing list read by both the adapter and onItemClick. It is only appended to, once per
	 * load.
	 */
	private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<TypeOneListItemInfo>();

	private TypeOneListAdapter typeOneListAdapter;

	private ListView listView;

	private HeaderView headerView;

	private View errorView;
	SharedPreferences PraseNum;
	SharedPreferences.Editor edit;

	@Override
	public void createActivityImpl() {
		Intent intent = this.getIntent();
		targetType = intent.getIntExtra("type", -1);

		this.setContentView(R.layout.activity_type_one_list);

		// Setting the flag to true here allows a praise tap again each time the screen is created.
		PraseNum = getSharedPreferences("PraseNum", Context.MODE_PRIVATE);
		edit = PraseNum.edit();
		edit.putBoolean("isOK", true);
		edit.commit();

		getView();

		initView();

		getData();
	}

	private void getView() {

		loadingView = findViewById(R.id.loading_view);

		contentview = findViewById(R.id.contentview);

		errorView = findViewById(R.id.error_view);

		headerView = (HeaderView) findViewById(R.id.header);

		listView = (ListView) findViewById(R.id.lv_activity_content_list);

	}

	private void initView() {
		typeOneListAdapter = new TypeOneListAdapter(this);
		listView.setAdapter(typeOneListAdapter);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);

		listView.setOnItemClickListener(this);

	}

	private void getData() {

		// -1 means the intent had no "type" extra, so nothing is requested.
		if (targetType == -1) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			new TypeOneListAsyncTask().execute();
		}
	}

	public class TypeOneListAsyncTask extends
			AsyncTask<Void, Void, List<TypeOneListItemInfo>> {

		@Override
		protected List<TypeOneListItemInfo> doInBackground(Void... params) {
			// A null engine from BeanFactory makes the task return null, which shows the error
			// view.
			engine = BeanFactory.get(ITypeOneEngine.class);
			return engine != null ? engine
					.getTypeOneList(TypeGildListActivity.this, targetType)
					: null;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {
			// A null or empty result shows the error view and leaves the list empty.
			if (result == null || result.size() == 0) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				typeOneList.addAll(result);
				// The adapter reads typeOneList itself, so appending to it and notifying is enough
				// to redraw.
				typeOneListAdapter.notifyDataSetChanged();
				contentview.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}

		}
	}

	public class TypeOneListAdapter extends BaseAdapter {
		Context mContext;
		int mPraiseNum;

		public TypeOneListAdapter(Context context) {
			this.mContext = context;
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
			// Every item type must lie from 0 to 2, because ListView uses the view type as an
			// index into its recycler.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return typeOneList.get(position).getType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TypeOneListItemInfo item = typeOneList.get(position);

			if (item.getType() == 0) {
				convertView = getEntityView(item, convertView);
			} else if (item.getType() == 1) {
				convertView = getTitleView(convertView);
			} else if (item.getType() == 2) {
				convertView = getTitleContent(convertView, item);
			}

			return convertView;
		}

		private View getTitleView(View convertView) {
			// Type-1 rows have no data to bind, so a recycled view is returned unchanged.
			return convertView == null ? View.inflate(mContext,
					R.layout.list_type_one_item_two, null) : convertView;
		}

		private View getTitleContent(View convertView, TypeOneListItemInfo item) {
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_type_one_item_three, null);
				ListItemContentHolder contentHolder = new ListItemContentHolder();
				contentHolder.content = (TextView) convertView.findViewById(R.id.content);
				contentHolder.readNumber = (TextView) convertView.findViewById(R.id.read_number);
				contentHolder.praise = (TextView) convertView.findViewById(R.id.praise_number);
				convertView.setTag(contentHolder);
			}
			ListItemContentHolder contentHolder = (ListItemContentHolder) convertView.getTag();
			// Appending an empty string makes a String. A null name therefore shows as the text
			// "null".
			contentHolder.content.setText(item.getName() + "");
			contentHolder.readNumber.setText("阅读数:" + item.getViewNum());
			contentHolder.praise.setText(item.getPraiseNum() + "");

			return convertView;
		}

		private View getEntityView(TypeOneListItemInfo item, View convertView) {

			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_item_type_one, null);

				ListItemEntityHolder entityHolder = new ListItemEntityHolder();
				convertView.setTag(entityHolder);
				entityHolder.itemIcon = (ImageView) convertView
						.findViewById(R.id.iv_item_icon);

				entityHolder.itemTitle = (TextView) convertView
						.findViewById(R.id.tv_item_title);

				entityHolder.itemReadership = (TextView) convertView
						.findViewById(R.id.tv_item_readership);

				entityHolder.itemOptPraiseNum = (TextView) convertView
						.findViewById(R.id.tv_item_opt_praise_num);
			}

			ListItemEntityHolder entityHolder = (ListItemEntityHolder) convertView
					.getTag();

			// Picasso loads the icon into the recycled ImageView, with the default icon while it
			// loads and on error.
			if (!TextUtils.isEmpty(item.getIcon())) {
				Picasso.with(mContext).load(item.getIcon())
						.placeholder(R.drawable.item_default_icon)
						.error(R.drawable.item_default_icon).fit()
						.into(entityHolder.itemIcon);
			} else {
				// Cancels any pending load left on this recycled ImageView, so it cannot later
				// replace the default icon.
				Picasso.with(mContext).cancelRequest(entityHolder.itemIcon);
				entityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
			}

			entityHolder.itemTitle.setText(item.getName());

			// Fills the item_readerships format string with this item's view count.
			String readerships = String.format(
					getResources().getString(R.string.item_readerships),
					item.getViewNum());

			entityHolder.itemReadership.setText(readerships);

			// mPraiseNum is one field shared by every row and is overwritten with this item's count
			// on each bind.
			mPraiseNum = item.getPraiseNum();
			entityHolder.itemOptPraiseNum.setText(String.valueOf(mPraiseNum));

			// Only rows bound while the flag is true get a tap listener. After one tap clears it,
			// later binds attach none, but listeners already set on recycled views remain.
			if (PraseNum.getBoolean("isOK", false)) {
				entityHolder.itemOptPraiseNum
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Raises the count stored on the list item itself, so the next
								// bind shows it. With a count of 3, the row redraws with 4.
								item.setPraiseNum(item.getPraiseNum() + 1);

								typeOneListAdapter.notifyDataSetChanged();
								// Persisted at once, so rows bound after this tap get no listener
								// until the activity is created again.
								edit.putBoolean("isOK", false);
								edit.commit();
							}
						});
			}

			return convertView;
		}

	}

	public class ListItemEntityHolder {
		public ImageView itemIcon;
		public TextView itemTitle;
		public TextView itemReadership;
		public TextView itemOptPraiseNum;
	}

	public class ListItemContentHolder {
		public ImageView itemIcon;
		public TextView readNumber;
		public TextView praise;
		public TextView content;
	}

	/**
	 * Sends the item id under the "type" key as a long, together with a fixed "union" typename.
	 */
	private void entryChildPage(Class clazz, long id) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("type", id);
		intent.putExtra("typename", "union");
		this.startActivity(intent);
	}

	// 向详情页面传递点赞次数
	private void entryDetailChildPage(Class clazz, long id, int num) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("id", id);
		intent.putExtra("type", targetType);
		intent.putExtra("unionName", "union");
		intent.putExtra("num", num);
		this.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores positions outside the loaded list.
		if (position < typeOneList.size()) {

			TypeOneListItemInfo item = typeOneList.get(position);

			// Type-2 rows open the activity detail and type-0 rows open the entry detail with
			// their praise count. Type-1 title rows do nothing.
			if (item.getType() == 2) {
				entryChildPage(TypeActivityDetailActivity.class, item.getId());

			} else if (item.getType() == 0) {
				entryDetailChildPage(GildTypeDetailActivity.class, item.getId(), item.getPraiseNum());
			}

		}
	}
}
