/*
 * Shows one notice category's detail screen: the notice text, its praise and view counts, optional
 * pictures and a list of user comments, plus a bottom popup for posting a new comment. Creation
 * reads the ids from the launching Intent and builds the list header (notice body), the footer
 * (empty-comments hint) and the popup form. It then starts TypeOneDetailAsyncTask, whose result
 * fills mTypeNoticeDetailInfo and drives showView; on the first load only, it also starts
 * LoadContentTask for pictures. Praise taps run LoadPraiseTask, and a success is remembered in
 * per-category SharedPreferences. A successful comment post sets isTalk and reloads the detail,
 * and the adapter reads the shared comments field that showView replaces.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.adapter.AdImageNoticeAdapter;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.OneGallery;
import com.raldara.railway.bean.GetAdList;
import com.raldara.railway.bean.TypeOneDetail;
import com.raldara.railway.bean.netprotocol.Comments;
import com.raldara.railway.bean.netprotocol.TypeNoticeDetailInfo;
import com.raldara.railway.engine.ITypeNoticeEngine;
import com.raldara.railway.engine.impl.PraiseCulture;
import com.raldara.railway.engine.impl.TypeNoticeEngine;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import util.LeAsyncTask;

/**
 * 
 * 类名: TypeActivityDetailActivity <br>
 * 包名: com.raldara.railway.activity <br>
 * 描述: (分区评论) <br>
 */
public class TypeActivityDetailActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private TextView back, ok;

	private EditText et_name, et_content;

	private ITypeNoticeEngine engine;
	private TextView content;

	private TextView name;
	private OneGallery gallery;
	private AdImageNoticeAdapter mAdImageAdapter;

	/**
	 * Category id passed as the "type" extra, -1 when absent. It, not targetID, is what the
	 * detail, praise and comment requests send.
	 */
	private long targetType;
	private long targetID;
	private LinearLayout view;
	private HeaderView detailHeader;
	private TextView prase_num;
	private String typeName;
	private ImageButton praise_icon;

	/**
	 * Built as "type-id", e.g. type 3 and id 42 give "3-42".
	 */
	private String key;
	/**
	 * True when the preferences file named typeName plus targetType already records a praise. It
	 * is read once at creation and decides the header icon.
	 */
	private boolean key_praise;
	private ImageButton imageButton;
	private PopupWindow MyPopWindow;
	/**
	 * Starts as an empty instance and is replaced by each non-null detail result.
	 */
	private TypeNoticeDetailInfo mTypeNoticeDetailInfo = new TypeNoticeDetailInfo();
	private int praiseNum;
	private TextView praise_number;
	private TextView read_number;
	private TextView prasedTimesView;
	private ListView listView;
	private View praiseButton;
	private ImageView praiseIconView;
	private TextView hint;
	private ArrayList<String> urls = null;
	private ArrayList<Bitmap> maps = new ArrayList<Bitmap>();
	private LinearLayout hintLayout;
	private ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();

	TypeOneDetail typeOneDetail;
	MyAdapter adapter;
	View v1, v2, v3;
	private ArrayList<Comments> comments = new ArrayList<Comments>();
	/**
	 * Set after a comment post succeeds, so the next detail result only refreshes the views
	 * instead of also reloading the pictures.
	 */
	private boolean isTalk;
	/**
	 * Set when a praise succeeds in this session; together with key_praise it blocks further
	 * praise requests.
	 */
	private boolean isPraise;
	private View loadingView;
	private View errorView;
	private View contentView;
	private SharedPreferences spPraisedRecord;

	/**
	 * The extras and key_praise must be read before getView, because getView picks the praise icon
	 * from key_praise. setContentView must also come before getView so findViewById can find the
	 * views.
	 */
	@Override
	public void createActivityImpl() {
		Intent intent = getIntent();
		targetID = intent.getLongExtra("id", -1);
		targetType = intent.getLongExtra("type", -1);
		typeName = getIntent().getStringExtra("typename");
		praiseNum = getIntent().getIntExtra("praiseNum", -1);
		// E.g. typeName "notice" and type 3 give the file name "notice3"; LoadPraiseTask writes to
		// the same name.
		key_praise = getSharedPreferences(typeName + targetType + "",
				Context.MODE_PRIVATE).getBoolean("key_praise", false);
		key = targetType + "-" + targetID;
		spPraisedRecord = getSharedPreferences("praisedRecord", MODE_PRIVATE);
		setContentView(R.layout.activity_type_activity_detail);
		getView();
		getData();

	}

	// 获取控件
	public void getView() {
		imageButton = (ImageButton) findViewById(R.id.imageButton);
		imageButton.setVisibility(View.VISIBLE);
		detailHeader = (HeaderView) findViewById(R.id.header);
		detailHeader.setTitle("最新通告");
		listView = (ListView) findViewById(R.id.listview);
		listView.setDividerHeight(0);

		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		contentView = findViewById(R.id.contentview);

		// 上
		v1 = LayoutInflater.from(this).inflate(
				R.layout.list_item_activity_detail, null);

		praiseButton = v1.findViewById(R.id.bt_praise_button);
		// 已点赞过
		praiseIconView = (ImageView) v1.findViewById(R.id.praise_icon);
		// Already-praised items show the filled icon. The listener is still attached further down
		// either way, and onClick ignores taps once key_praise or isPraise is set.
		if (key_praise) {
			praiseIconView.setBackgroundResource(R.drawable.heotel_praise_yet);
		} else {
			praiseButton.setOnClickListener(this);
			praiseIconView
					.setBackgroundResource(R.drawable.heotel_praise_not);
		}
		praise_number = (TextView) v1.findViewById(R.id.textview_praise_number);
		read_number = (TextView) v1.findViewById(R.id.textview_read_number);
		view = (LinearLayout) v1.findViewById(R.id.view);
		hintLayout = (LinearLayout) this.findViewById(R.id.ad_hint);
		name = (TextView) v1.findViewById(R.id.name);
		content = (TextView) v1.findViewById(R.id.textView_content);

		praiseButton.setOnClickListener(this);

		spPraisedRecord.getBoolean(key, false);

		// 下
		v2 = LayoutInflater.from(this).inflate(
				R.layout.list_item_alertdialog, null);
		et_name = (EditText) v2.findViewById(R.id.et_name);
		et_content = (EditText) v2.findViewById(R.id.et_content);

		// Clears the hint while the empty field is focused, moves the cursor to the end when the
		// field already holds text, and puts the hint back when focus leaves an empty field;
		// et_content below follows the same rule.
		et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && et_name.length() == 0) {
					et_name.setHint("");
				} else if (hasFocus && et_name.length() > 0) {
					et_name.setSelection(et_name.length());
				} else if (hasFocus == false && et_name.length() == 0) {
					et_name.setHint("请输入用户");
				}
			}
		});
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && et_content.length() == 0) {
					et_content.setHint("");
				} else if (hasFocus && et_content.length() > 0) {
					et_content.setSelection(et_content.length());
				} else if (hasFocus == false && et_content.length() == 0) {
					et_content.setHint("请输入内容");
				}
			}
		});

		ok = (TextView) v2.findViewById(R.id.ok);
		ok.setFocusable(true);
		back = (TextView) v2.findViewById(R.id.back);

		v3 = LayoutInflater.from(this).inflate(
				R.layout.listview_item_footer, null);
		hint = (TextView) v3.findViewById(R.id.hint);

		// Header and footer are added here, before showView calls setAdapter; the header carries
		// the notice body and the footer the empty-comments hint.
		listView.addHeaderView(v1);
		listView.addFooterView(v3);

		// ListView设置滑动监听
		listViewScrollListener();

		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MyPopWindow.dismiss();

				String username = et_name.getText().toString();

				String content = et_content.getText().toString();

				// Start just above the limits, so if UTF-8 encoding were unsupported both checks
				// fail and nothing is sent.
				int lengths = 17;
				int contents = 301;

				// Limits count UTF-8 bytes, not characters. A 16-byte name allows 16 ASCII letters
				// but only five CJK characters (15 bytes), since each takes three bytes.
				try {
					lengths = username.getBytes("utf-8").length;
					contents = content.getBytes("utf-8").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// 用户名不为空且不超过16字节
				if (username != null && username.length() != 0
						&& lengths <= 16) {
					// 若评论信息不为空且不超过300字节
					if (content != null && content.length() != 0
							&& contents <= 300) {
						// Fields are cleared only for input that passes both checks; rejected
						// input stays in place for editing.
						et_name.setText("");
						et_content.setText("");
						new TalkAsyncTask(username, content).execute();
					} else {
						Toast.makeText(TypeActivityDetailActivity.this,
								"评论不能为空，且不能超过150汉字", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(TypeActivityDetailActivity.this,
							"用户名字符数不能超过5位", Toast.LENGTH_SHORT).show();
				}

			}
		});
		back.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_name.setText("");
				et_content.setText("");
				MyPopWindow.dismiss();
			}
		});
		imageButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setPopupWindow(v);
			}
		});
	}

	/**
	 * Builds a new popup on each tap around the shared v2 form. Being focusable lets its EditTexts
	 * take the keyboard, and a touch outside closes it.
	 */
	private void setPopupWindow(View view) {
		// 第一个参数窗口
		// 第二个参数width
		// 第三个参数height
		MyPopWindow = new PopupWindow(v2,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		MyPopWindow.setFocusable(true);
		MyPopWindow.setOutsideTouchable(true);
		// SOFT_INPUT_ADJUST_RESIZE：显示输入键盘时，Popup总是调整大小
		MyPopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		MyPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * Touches that reach the activity close an open popup and drop the reference, so the next tap
	 * on imageButton builds a fresh one.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (MyPopWindow != null && MyPopWindow.isShowing()) {

			MyPopWindow.dismiss();
			MyPopWindow = null;
		}

		return super.onTouchEvent(event);
	}

	private void listViewScrollListener() {

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				getScrollY();

			}

			// Estimates the list's scroll offset by assuming every row is as tall as the first
			// visible one. E.g. first visible position 2, row height 100 and top -30 give 30 + 200
			// = 230.
			public int getScrollY() {
				View c = listView.getChildAt(0);
				if (c == null) {
					return 0;
				}
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				int top = c.getTop();

				return -top + firstVisiblePosition * c.getHeight();

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	// 访求数据
	public void getData() {
		new TypeOneDetailAsyncTask().execute();
	}

	/**
	 * Sends the praise for typeName and targetType off the UI thread. The Boolean result decides
	 * between marking the item praised and re-enabling the button.
	 */
	class LoadPraiseTask extends AsyncTask<String, String, Boolean> {
		@Override
		protected Boolean doInBackground(String... arg0) {
			return new PraiseCulture().sendDataByHttpClientPost(
					typeName, targetType);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(TypeActivityDetailActivity.this, "成功点赞", Toast.LENGTH_SHORT).show();
				praiseIconView
						.setBackgroundResource(R.drawable.heotel_praise_yet);
				isPraise = true;
				// Persisting under the same file and key that createActivityImpl reads makes the
				// praised state survive restarts.
				SharedPreferences sp = getSharedPreferences(typeName + targetType
						+ "", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("key_praise", true);
				edit.commit();
			} else {
				// A failed praise is neither shown nor saved, so the user can try again.
				praiseButton.setClickable(true);
			}
			super.onPostExecute(result);
		}
	}

	private boolean isOK;

	// 点赞
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The button is made unclickable before the request, so repeated taps cannot send several
		// praises while one is pending.
		case R.id.bt_praise_button:
			if (!isPraise && !key_praise) {
				praiseButton.setClickable(false);
				new LoadPraiseTask().execute();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs a detail already in mTypeNoticeDetailInfo. Each call fills the header texts, swaps in
	 * the new comment list and installs a fresh adapter, then hides the loading and error views.
	 */
	public void showView() {

		praise_number.setText(mTypeNoticeDetailInfo.getPraiseNum() + "");
		read_number.setText(mTypeNoticeDetailInfo.getViewNum() + "");
		content.setText(mTypeNoticeDetailInfo.getContent() + "");
		name.setText(mTypeNoticeDetailInfo.getName() + "");

		// 获取评论数组
		comments = mTypeNoticeDetailInfo.getComments();

		if (comments.size() != 0 && comments != null) {
			hint.setVisibility(View.GONE);
		} else {
			hint.setVisibility(View.VISIBLE);
		}

		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);

		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);

	}

	/**
	 * Adds one "off" dot to hintLayout per entry in imageViewList, and hides the row when there is
	 * just one picture.
	 */
	private void initLinerLayout() {
		int size = imageViewList.size();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.toggle_off);
			imageView.setPadding(0, 0, 16, 0);
			hintLayout.addView(imageView);
		}
		if (size == 1) {
			hintLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化翻页控件
	 */
	private void initGallery() {

		// With more than two pages, the start is rounded down to a multiple of the page count so
		// that it maps to page 0. For 4 pages, 1073741823 % 4 is 3, giving 1073741820.
		int selection = 0;
		if (imageViewList.size() > 2) {
			// 从中间位置开始，以便向两侧循环滚动
			selection = 1073741823;
			selection = selection - selection % imageViewList.size();
		}
		// 设置适配器
		gallery.setAdapter(mAdImageAdapter);
		// 设置起始位置
		gallery.setSelection(selection);
		// 设置自动滚动
		gallery.setAutoScroll(true);

		// 设置选择项改变监听
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The adapter's item id turns the large gallery position into a page index, so the
				// dot row can follow it.
				if (mAdImageAdapter != null) {
					syncViewLinerLayout((int) mAdImageAdapter
							.getItemId(position));
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 设置点击事件监听
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	// 根据gallery的位置显示小圆点
	public void syncViewLinerLayout(int childId) {

		if (childId > hintLayout.getChildCount()) {
			childId = 0;
		}
		for (int i = 0; i < hintLayout.getChildCount(); i++) {
			if (i != childId) {
				((ImageView) hintLayout.getChildAt(i))
						.setImageResource(R.drawable.toggle_off);
			} else {
				((ImageView) hintLayout.getChildAt(childId))
						.setImageResource(R.drawable.toggle_on);
			}
		}
	}

	/**
	 * The background step only checks whether the loaded detail lists any picture addresses. If it
	 * does, a HotelIntroView for them is added to the header container; otherwise that container
	 * is hidden.
	 */
	protected class LoadContentTask extends
			LeAsyncTask<String, Void, Boolean> {
		GetAdList bean;

		protected Boolean doInBackground(String... params) {

			urls = mTypeNoticeDetailInfo.getPicAdds();

			if (urls.size() > 0) {
				return true;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				view.addView(new HotelIntroView(TypeActivityDetailActivity.this,
						urls));
			} else {
				view.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Posts a comment for targetType with the name and text captured at construction. Success
	 * reloads the whole detail through getData so the new comment appears.
	 */
	public class TalkAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private String username;
		private String content;

		public TalkAsyncTask(String name, String content) {
			this.content = content;
			this.username = name;
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			return new PraiseCulture().sendTalkByHttpClientPost(
					targetType, username, content);

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				isTalk = true;
				getData();
				MyPopWindow.dismiss();
				Toast.makeText(TypeActivityDetailActivity.this, "评论成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				MyPopWindow.dismiss();
				Toast.makeText(TypeActivityDetailActivity.this, "评论失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Loads the detail for targetType. A null result switches to the error view; otherwise the
	 * result replaces mTypeNoticeDetailInfo.
	 */
	public class TypeOneDetailAsyncTask extends
			AsyncTask<Void, Void, TypeNoticeDetailInfo> {
		@Override
		protected TypeNoticeDetailInfo doInBackground(Void... params) {
			engine = new TypeNoticeEngine();
			return engine != null ? engine.getTypeNoticeDetail(
					TypeActivityDetailActivity.this, targetType) : null;
		}

		@Override
		protected void onPostExecute(TypeNoticeDetailInfo result) {
			if (result == null) {
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);

			} else {
				// Pictures are added to the header only on the first load. A reload after a
				// comment skips LoadContentTask so they are not added twice, then clears isTalk.
				if (!isTalk) {
					mTypeNoticeDetailInfo = result;
					new LoadContentTask().execute();
					showView();
				} else if (isTalk) {// 评论之后刷新数据
					mTypeNoticeDetailInfo = result;
					showView();
					isTalk = false;
				}
			}

		}
	}

	/**
	 * Lists the outer comments field directly, so a new list only shows once showView installs a
	 * new adapter.
	 */
	class MyAdapter extends BaseAdapter {

		private ArrayList<String> content;
		private ArrayList<String> name;
		private Context context;

		public MyAdapter(Context context) {

			this.context = context;
		}

		@Override
		public int getCount() {

			return comments.size();
		}

		@Override
		public Object getItem(int position) {

			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are inflated once and their TextViews cached in a ViewHolder tag, so recycled
			// rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_activity_adapter, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.et_name = (TextView) convertView
						.findViewById(R.id.name);
				viewHolder.et_content = (TextView) convertView
						.findViewById(R.id.content);
				viewHolder.et_time = (TextView) convertView
						.findViewById(R.id.time);
				viewHolder.et_floor = (TextView) convertView
						.findViewById(R.id.floor);

				convertView.setTag(viewHolder);
			}

			ViewHolder vh = (ViewHolder) convertView.getTag();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// createTime is read as epoch milliseconds and shown as year-month-day
			// hour:minute:second in the device's time zone.
			String time = f.format(Long.valueOf(comments.get(position).getCreateTime()));
			comments.get(position).getUserName();
			vh.et_name.setText(comments.get(position).getUserName() + "");
			vh.et_content.setText(comments.get(position).getContent() + "");
			vh.et_time.setText(time + "");
			// Floors number from 1 in list order, so the first comment shows "1楼".
			vh.et_floor.setText((position + 1) + "楼");

			return convertView;
		}

		class ViewHolder {
			public TextView et_name;
			public TextView et_content;
			public TextView et_time;
			public TextView et_floor;
		}
	}

}
