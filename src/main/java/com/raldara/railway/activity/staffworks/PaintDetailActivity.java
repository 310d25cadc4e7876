/*
 * Lists the authors of a set of works passed in the "content" extra and opens PaintGalleryActivity
 * for the tapped author. createActivityImpl reads the list and the title from the Intent, finds
 * the views, then initView copies each work's author into authorNames. The adapter reads
 * authorNames, so row i matches list entry i, and a tap passes that position plus the whole list
 * to the gallery. All data arrives with the Intent, so the content view is shown at once without a
 * loading phase.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.Productions;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;
import com.raldara.railway.engine.IStaffWorksEngine;
import com.raldara.railway.util.BeanFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品作者列表，点击条目进入画廊浏览
 */

public class PaintDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private StaffWorksCategoryListAdapter listAdapter;
	private IStaffWorksEngine engine;
	private View contentview, loadingView, errorView;
	private ListView listView;
	private HeaderView headerView;
	public static StaffWorksData staffWorksData = new StaffWorksData();
	private String title;
	private ArrayList<Productions> list;
	/**
	 * Kept parallel to list: index i holds the author of list.get(i), so a row position is also
	 * the work's index in list.
	 */
	private ArrayList<String> authorNames = new ArrayList<String>();
	private int number;

	@Override
	public void createActivityImpl() {
		setContentView(R.layout.activity_paint_detail_activity);
		Log.i("lin", "进入PaintDetailActivity");

		Serializable serializable = getIntent().getSerializableExtra("content");
		// Only an ArrayList extra is taken; its element type is not checked at runtime, so the
		// cast is unchecked.
		if (serializable instanceof ArrayList) {
			list = (ArrayList<Productions>) serializable;
		}
		// A missing title falls back to the fixed placeholder text.
		String mtitle = getIntent().getStringExtra("title");
		if (mtitle != null) {
			title = mtitle;
		} else
			title = "标题未找到";
		// getView must run first, since initView uses every view it finds.
		getView();
		initView();
	}

	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		listView = (ListView) findViewById(R.id.lv_activity_content_list_m);

	}

	private void initView() {
		
		// Authors are added in list order with duplicates and nulls kept, so the row count equals
		// list.size().
		for(Productions p:list)
		{
			
			authorNames.add(p.getAuthor());
		}
		Log.i("shao", "authers_name" + authorNames);
		listAdapter = new StaffWorksCategoryListAdapter(this);
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		listView.setDividerHeight(0);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
		headerView.setTitle(title);
		// Content is shown right away because nothing is fetched over the network here.
		contentview.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	private void getData() {
		contentview.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * The row position goes under "id" and the full list under "content"; the gallery reads "id"
	 * as its starting index into that list.
	 */
	private void entryChildPage(Class clazz, int position,ArrayList<Productions> list) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("id", position);
		intent.putExtra("content",list);
		startActivity(intent);
	}

	/**
	 * Gets the engine from BeanFactory in the background; a null result shows the error view,
	 * otherwise the adapter is refreshed and the content shown.
	 */
	public class StaffWorksListAsyncTask extends AsyncTask<Void, Void, List<StaffWorksCategory>> {

		@Override
		protected List<StaffWorksCategory> doInBackground(Void... params) {
			engine = BeanFactory.get(IStaffWorksEngine.class);
			if (engine != null) {
				return engine.getStaffWorksData(getApplicationContext());
			} else {
				return null;
			}
		}

		protected void onPostExecute(List<StaffWorksCategory> result) {
			if (result == null) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				listAdapter.notifyDataSetChanged();
				contentview.setVisibility(View.VISIBLE);
			}
			loadingView.setVisibility(View.GONE);
		};

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes list directly because authorNames was built in the same order.
		entryChildPage(PaintGalleryActivity.class,position,list);

	}

	/**
	 * Rows come from authorNames, not from list.
	 */
	public class StaffWorksCategoryListAdapter extends BaseAdapter {

		Context mContext;

		public StaffWorksCategoryListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return authorNames.size();
		}

		@Override
		public Object getItem(int position) {
			return authorNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder listItemHolder;
			if (convertView == null) {
				listItemHolder = new ListItemHolder();
				// Inflated with a null parent, and the TextView is cached in a ListItemHolder tag
				// for reuse.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_paintdetail, null);
				listItemHolder.authorName = (TextView) convertView.findViewById(R.id.auther_name);
				convertView.setTag(listItemHolder);
			} else {
				listItemHolder = (ListItemHolder) convertView.getTag();
			}
			// A null author name clears the recycled row's text.
			if(authorNames.get(position)!=null)
			{
				Log.i("shao", "authers_name.get(position)"+authorNames.get(position));
			listItemHolder.authorName.setText(authorNames.get(position));
			}
			else
				listItemHolder.authorName.setText("");
			return convertView;
		}
	}

	public class ListItemHolder {
		public TextView authorName;
	}

	
	
}
