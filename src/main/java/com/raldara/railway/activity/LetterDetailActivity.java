/*
 * Lists the productions of one category, taken from the Intent extra "content", as name and author
 * rows, and opens LetterOneDetailActivity for a tapped row. createActivityImpl reads the category
 * and sets the header title, then runs init, getData and setAdapter in that order. The ListView
 * must be found before the adapter is set on it, and productions must be loaded before the adapter
 * is asked for rows.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.PaintCategory;
import com.raldara.railway.bean.StaffWorks.Productions;

import java.io.Serializable;
import java.util.ArrayList;

public class LetterDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private String[] letters;
	private ListView listView;
	private String[] letters_author;
	private ArrayList<Productions> list;
	private PaintCategory mPaintCategory;
	private ArrayList<Productions> productions = null;
	HeaderView headerView;// 标题

	@Override
	public void createActivityImpl() {
		Serializable content = getIntent().getSerializableExtra("content");
		if (content instanceof PaintCategory) {
			mPaintCategory = (PaintCategory) content;
		}
		setContentView(R.layout.letter_detail);
		headerView = (HeaderView) findViewById(R.id.header);
		// A category without a name gets a fixed header title instead.
		if (mPaintCategory.getCname() != null) {
			headerView.setTitle(mPaintCategory.getCname());
		} else {
			headerView.setTitle("文学");
		}
		init();
		getData();
		setAdapter();
	}

	private void getData() {
		productions = mPaintCategory.getProductions();
	}

	private void setAdapter() {
		MyAdapter adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		// This sets the same selector that init already set.
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
	}

	private void init() {
		listView = (ListView) findViewById(R.id.letter_detail_listview);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setDivider(null);
	}

	class MyAdapter extends BaseAdapter {

		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Rows come straight from the category's production list, so any change to that list
			// is reflected after the adapter is notified.
			return productions.size();
		}

		@Override
		public Object getItem(int position) {
			return productions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Viewholder viewholder;
			// A row view is inflated only when none is recycled, and its text views are cached in
			// a tagged Viewholder; every bind overwrites both texts.
			if (convertView == null) {
				viewholder = new Viewholder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_letter_detail, null);
				viewholder.left = (TextView) convertView
						.findViewById(R.id.list_item_letter_detail_left);
				viewholder.relative = (RelativeLayout) convertView
						.findViewById(R.id.list_item_letter_detail_relativeLayout);
				viewholder.right = (TextView) convertView
						.findViewById(R.id.list_item_letter_detail_right);
				convertView.setTag(viewholder);
			}
			viewholder = (Viewholder) convertView.getTag();
			viewholder.left.setText(productions.get(position).getName());// 左边作品名
			viewholder.right.setText(productions.get(position).getAuthor());// 右边作者
			return convertView;
		}

		class Viewholder {
			public TextView left;
			private RelativeLayout relative;
			public TextView right;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(LetterDetailActivity.this,
				LetterOneDetailActivity.class);
		// The list has no header views, so position is a direct index into productions.
		Productions mProductions = productions.get(position);
		// Passed under the same key "content" that the next activity receives, so Productions must
		// be Serializable or Parcelable for this putExtra to compile.
		i.putExtra("content", mProductions);
		startActivity(i);
	}

}
