/*
 * Lists staff-work categories with an icon, a name and a count, and opens a category page when a
 * row is tapped. createActivityImpl wires the header and the list, with a blank footer added for
 * bottom spacing. It then starts a background load in getData, and initView attaches the adapter
 * that the load will later notify. The loaded categories go into the static staffWorksData, which
 * every adapter here reads by position. onPostExecute stores the result and refreshes the list, or
 * shows the error view when the result is null, and hides the loading view in either case.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.raldara.railway.activity.staffworks.SpecificCategoryStaffListActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.StaffWorks;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;
import com.raldara.railway.engine.IStaffWorksEngine;
import com.raldara.railway.util.BeanFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品盘点主页
 */
public class PaintListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private HeaderView headerView;

	private ArrayList<String> Paints;
	private IStaffWorksEngine engine;
	/**
	 * Overwritten on every getView call with the category at the row being bound.
	 */
	private StaffWorksCategory info;
	/**
	 * Defaults to -1 when the intent carries no "type" extra.
	 */
	private int targetType;
	private ListView listView;
	private View loadingView;
	private View errorView;
	private View contentview;
	private LetterListAdapter songListAdapter;
	private String[] nums;
	private List<String> letters = new ArrayList<String>();

	/**
	 * Static, so it is shared by every instance; the list adapter reads only this object, which the
	 * task fills with its result list. Its elements are null until the first load.
	 */
	public static StaffWorksData staffWorksData = new StaffWorksData();

	@Override
	public void createActivityImpl() {
		// 接收传递的页面类型
		targetType = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.activity_type_one_list);
		// 获取layout文件中的控件
		getView();
		getData();
		initView();
	}

	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		// 从上个页面传递过来的标题，设置
		headerView.setTitle(getIntent().getStringExtra("title"));
		listView = (ListView) findViewById(R.id.lv_activity_content_list);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setOnItemClickListener(this);
		// 在列表底部添加透明的空view作为留白。
		listView.setDivider(null);
		View view = new View(this);
		// getDimension returns pixels as a float, and the cast drops the fraction.
		int height = (int) this.getResources()
				.getDimension(R.dimen.base27dp);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		view.setBackgroundColor(Color.TRANSPARENT);
		// This is added before any setAdapter call, which older platform versions require. The
		// footer takes the position right after the last element and is not selectable.
		listView.addFooterView(view, null, false);
	}

	// 进入子页面，点击item时执行，转换页面时带入id，参数为要打开的子activity类和id
	private void entryChildPage(Class clazz, long id) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	/**
	 * 设置列表适配器
	 */
	private void initView() {
		songListAdapter = new LetterListAdapter(this);
		listView.setAdapter(songListAdapter);
	}

	private void getData() {
		listView.setAdapter(new LetterListAdapter(this));
		// onPostExecute runs on the main thread, so it cannot run before createActivityImpl
		// returns; by then initView has assigned songListAdapter, which onPostExecute notifies.
		new StaffWorksListAsyncTask().execute();

		contentview.setVisibility(View.VISIBLE);
	}

	/**
	 * listView的item监听执行函数
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is sent as the "id" extra and matches the category's index in
		// staffWorksData. The footer was added as not selectable.
		entryChildPage(SpecificCategoryStaffListActivity.class, position);
	}

	/**
	 * listView的适配器
	 * 
	 */
	public class LetterListAdapter extends BaseAdapter {

		Context mContext;

		public LetterListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null element list counts as empty, so before the first load the list shows only
			// the footer.
			return staffWorksData.getElements() == null ? 0 : staffWorksData.getElements().size();
		}

		@Override
		public Object getItem(int position) {

			return staffWorksData.getElements().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, which is why onItemClick can use position directly.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 在第一次相当于第一次进这个item的时候，会进入并且inflater布局，并且得到它的每个控件，保存到ListItemHolder中间，并用convertView.setTag(listItemContentHolder)和convertView绑定在一起。
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.list_item_paint, null);
				ListItemHolder listItemContentHolder = new ListItemHolder();
				listItemContentHolder.author = (TextView) convertView
						.findViewById(R.id.tv_item_title);
				listItemContentHolder.num = (TextView) convertView
						.findViewById(R.id.tv_item_num);
				listItemContentHolder.Icon = (ImageView) convertView
						.findViewById(R.id.iv_item_icon);
				convertView.setTag(listItemContentHolder);

			}
			info = (StaffWorksCategory) staffWorksData.getElements().get(position);
			List<StaffWorks> elements = null;
			Log.i("info", "elements:-------------------" + elements);
			// 其实第二次加载并不会它的构造函数，而是直接加载convertView中已经绑定的ListItemHolder，所以它块得多。
			ListItemHolder listItemContentHolder = (ListItemHolder) convertView
					.getTag();

			// TextUtils.isEmpty treats null and "" alike; in that case no load starts and the
			// recycled ImageView keeps its current drawable.
			if (!TextUtils.isEmpty(info.getUrl())) {
				// Picasso shows the default icon while loading and on failure, and fit() scales
				// the image to the ImageView's measured size.
				Picasso.with(mContext).load(info.getUrl()) 
						.placeholder(R.drawable.item_default_icon) 
						.error(R.drawable.item_default_icon) 
						.fit().into(listItemContentHolder.Icon);
			}
			listItemContentHolder.author.setText(info
					.getName());
			// The count is boxed to Integer and passed as the argument of the item_works_number
			// format string.
			String itemNums = String.format(getResources().getString(
					R.string.item_works_number), Integer.valueOf(info.getCount()));
			listItemContentHolder.num.setText(itemNums);
			// 最后加载了这个item的信息，并向activity返回它的view(convertView),并覆盖掉,这就是listview的滚动显示原理。
			return convertView;
		}

		/**
		 * Downloads a bitmap over HTTP off the main thread and sets it on the given ImageView. Any
		 * exception is printed and yields a null bitmap, which onPostExecute still sets.
		 */
		class LoadImgTask extends AsyncTask<String, String, Bitmap> {
			ImageView mImgView;
			String imgAddr;

			public LoadImgTask(ImageView imgView, String addr) {
				mImgView = imgView;
				imgAddr = addr;
			}

			@Override
			protected Bitmap doInBackground(String... arg0) {
				Bitmap myBitmap = null;
				HttpURLConnection connection = null;
				try {
					URL url = new URL(imgAddr);
					connection = (HttpURLConnection) url
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					myBitmap = BitmapFactory.decodeStream(input);
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// connection stays null when URL parsing or openConnection throws, so the null
					// check avoids a second exception in finally.
					if (connection != null) {
						connection.disconnect();
					}
				}
				return myBitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				mImgView.setImageBitmap(result);

			}
		}
	}

	/**
	 * 作品列表集合每个对象
	 *
	 */
	public class ListItemHolder {
		/**
		 * Views found once per inflated row and kept in the row's tag, so recycled rows skip
		 * findViewById.
		 */
		public TextView author; 
		public TextView num; 
		public ImageView Icon; 
	}

	/**
	 * 异步获取作品分类数据
	 */
	public class StaffWorksListAsyncTask extends
			AsyncTask<Void, Void, List<StaffWorksCategory>> {

		@Override
		protected List<StaffWorksCategory> doInBackground(Void... params) {
			// A missing engine gives a null result, which onPostExecute treats the same as a
			// failed load.
			engine = BeanFactory.get(IStaffWorksEngine.class);
			if (engine != null)
				return engine.getStaffWorksData(getApplicationContext());
			else
				return null;
		}

		@Override
		protected void onPostExecute(List<StaffWorksCategory> result) {
			// A null result keeps the earlier staffWorksData contents and shows the error view
			// instead.
			if (result == null) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				// Copies the result into a new ArrayList so that later changes to the engine's
				// list do not reach the adapter. Because the field is static, this replaces the
				// data for every instance.
				staffWorksData.setElements(new ArrayList<StaffWorksCategory>(result));
				// This adapter is the one attached in initView, so the list re-reads
				// staffWorksData and redraws its rows.
				songListAdapter.notifyDataSetChanged();

				contentview.setVisibility(View.VISIBLE);
			}

			loadingView.setVisibility(View.GONE);
		}

	}

}
