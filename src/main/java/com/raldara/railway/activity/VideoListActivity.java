/*
 * Shows a grid of films for one category and opens VideoDetailActivity for the tapped item.
 * createActivityImpl reads the type, id and title extras and inflates the layout. It then calls
 * getView to bind views, initView to attach the adapter and click handler, and getData to start a
 * SongListAsyncTask. The task maps the id "film", "show" or "song" to category 0, 1 or 2 for
 * FilmEngine.getFilmData off the main thread. onPostExecute then either shows the error view or
 * swaps the result into list. The adapter and the click handler both read the list field, so
 * replacing it and calling notifyDataSetChanged is how new data reaches the grid.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.TopAdView;
import com.raldara.railway.bean.GetAdList;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.raldara.railway.engine.IFilmEngine;
import com.raldara.railway.engine.impl.FilmEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {
	private View contentview;
	private View loadingView;
	private View errorView;
	private GridView gridView;
	private SongListAdapter songListAdapter;
	private List<String> songs = new ArrayList<String>();
	private IFilmEngine engine;

	/**
	 * Starts empty so the adapter reports zero rows until the task delivers data.
	 */
	private List<FilmCategory> list = new ArrayList<FilmCategory>();
	private HeaderView headerView;
	private String id;
	private String title;
	private int targetType;
	private TopAdView topadview;
	private List<GetAdList.adInfo> infos;
	private TopAdView main_topAdView;
	@Override
	public void createActivityImpl() {
		targetType = getIntent().getIntExtra("type", -1);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");

		setContentView(R.layout.activity_film_one_list);



		getView();
		initView();
		getData();
	}

	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);

		headerView = (HeaderView) findViewById(R.id.header);

		// Reads the same "title" extra that createActivityImpl already stored in the title field.
		headerView.setTitle(getIntent().getStringExtra("title"));

		gridView = (GridView) findViewById(R.id.lv_activity_content_list);
		 gridView.setSelector(R.color.transparent);
		 View view = new View(this);
		 int height = (int) getResources().getDimension(R.dimen.base27dp);
		 view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		 view.setBackgroundColor(Color.TRANSPARENT);

	}

	private void initView() {

		songListAdapter = new SongListAdapter(this);
		gridView.setAdapter(songListAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				Intent i = new Intent(VideoListActivity.this,
						VideoDetailActivity.class);
				// position indexes list directly, matching the adapter's getItem. The FilmCategory
				// travels as a Serializable extra that VideoDetailActivity reads back under
				// "content", together with "title".
				i.putExtra("content", list.get(position));
				i.putExtra("title", title);
				startActivity(i);

			}
		});
	}

	private void getData() {

		new SongListAsyncTask().execute();
		// The content view is shown before the task finishes; the loading and error views keep
		// their layout state until onPostExecute.
		contentview.setVisibility(View.VISIBLE);

	}

	public class SongListAsyncTask extends
			AsyncTask<Void, Void, List<FilmCategory>> {

		@Override
		protected List<FilmCategory> doInBackground(Void... params) {


			engine = new FilmEngine();
			if(engine!=null){
				if (id.equals("film")) {
					return engine.getFilmData(getApplicationContext(),0);
				}else if(id.equals("show")){
					return engine.getFilmData(getApplicationContext(),1);
				}else if(id.equals("song")){
					return engine.getFilmData(getApplicationContext(),2);
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(List<FilmCategory> result) {
			// Only a null result shows the error view; an empty list shows an empty grid.
			if (result == null) {
				contentview.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
			} else {
				contentview.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				// The list is replaced rather than filled. The adapter reads the field on every
				// call, so notifyDataSetChanged is enough to refresh it.
				list = result;

				songListAdapter.notifyDataSetChanged();

			}
		}

	}

	public class SongListAdapter extends BaseAdapter {

		Context mContext;

		public SongListAdapter(Context context) {
			mContext = context;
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

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated and their child views looked up once per new row. Recycled rows
			// reuse the holder stored in the tag.
			if (convertView == null) {
				ListItemHolder listItemContentHolder = new ListItemHolder();

				convertView = View.inflate(mContext,R.layout.list_item_song, null);

				listItemContentHolder.left_itemIcon = (ImageView) convertView
						.findViewById(R.id.left_song_image);
				listItemContentHolder.left_praise = (TextView) convertView
						.findViewById(R.id.left_author);
				listItemContentHolder.left_company_name = (TextView) convertView
						.findViewById(R.id.left_hint);
				listItemContentHolder.left_content = (TextView) convertView
						.findViewById(R.id.left_name);

				convertView.setTag(listItemContentHolder);
			}

			ListItemHolder listItemContentHolder = (ListItemHolder) convertView
					.getTag();
			String name2 = list.get(position).getName();

			// Names longer than 6 characters keep their first 6 characters plus "...", so
			// "ABCDEFGH" shows "ABCDEF...".
			if (name2.length() > 6) {

				String substring2 = name2.substring(0, 6) + "...";

				listItemContentHolder.left_company_name.setText(substring2 + "");
			} else {
				listItemContentHolder.left_company_name.setText(name2 + "");
			}

			// Author and desc texts longer than 10 characters keep only 9 characters plus "...". A
			// 12-character author shows its first 9 characters, while one of exactly 10 characters
			// shows in full.
			if (list.get(position).getAuthor().length() > 10) {
				listItemContentHolder.left_praise.setText(list.get(position)
						.getAuthor().substring(0, 9) + "...");
			} else {
				listItemContentHolder.left_praise.setText(list.get(position)
						.getAuthor() + "");
			}
			if (list.get(position).getDesc().length() > 10) {
				listItemContentHolder.left_content.setText(list.get(position)
						.getDesc().substring(0, 9) + "...");
			} else {
				listItemContentHolder.left_content.setText(list.get(position)
						.getDesc() + "");
			}
			 // The icon URL is the HOST constant plus the item's icon path over http. A new
			 // AnimateFirstDisplayListener per bind supplies both the display options and the
			 // listener.
			 String url = "http://" + ConstantValue.HOST + "/"+list.get(position).getIcon();
			 AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
			 imageLoader.displayImage(url, listItemContentHolder.left_itemIcon,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);

			return convertView;
		}

	}

	/**
	 * Holds one row's child views so getView skips repeated findViewById calls.
	 */
	public class ListItemHolder {
		public ImageView left_itemIcon;
		public TextView left_company_name;
		public TextView left_content;
		public TextView left_praise;

	}
}
