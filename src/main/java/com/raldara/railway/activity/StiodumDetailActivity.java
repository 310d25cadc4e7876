/*
 * Shows the detail of one item, fetched in the background by the id and type name passed in the
 * intent. Each data section becomes one pager page: the first is an intro view with the item's
 * pictures, and each later one is a list with an optional header line. Pages and their titles go
 * into two parallel lists, and only then is the pager adapter attached, with the title indicator
 * bound to it. The praise button posts to the server. On success it records a flag in a
 * SharedPreferences file named by type name plus id, so later visits show the item as already
 * praised.
 */
package com.raldara.railway.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.ImageViewZoomXY;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.stadiumbean.StadiumDetailData;
import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;
import com.raldara.railway.bean.stadiumbean.StadiumOneDetail;
import com.raldara.railway.engine.IStiodumDetailEngine;
import com.raldara.railway.engine.impl.PraiseCulture;
import com.raldara.railway.engine.impl.StiodumDetailEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import util.LogHelper;

public class StiodumDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Replaced with a new engine on each background fetch.
	 */
	private IStiodumDetailEngine engine;
	private ViewPager addressPagers;
	private HeaderView headerView;
	private LayoutAnimationController controller;
	/**
	 * Item id from the "type" extra, -1 when absent; together with targetType it names the praise
	 * preferences file and identifies the item to the server.
	 */
	private Long id ;
	private View contentview;
	private View loadingView;
	private View errorView;
	private ImageButton praise_icon;
	/**
	 * Praise count passed in by the caller, -1 when absent; it is only displayed, and a successful
	 * praise shows num + 1.
	 */
	private int num;
	private TextView prase_num;
	private TitlePageIndicator pageIndicator;
	private DetailPagerAdapter detailPagerAdapter;
	/**
	 * True when this item was praised on this device before; read once at creation and never
	 * refreshed.
	 */
	private boolean key;
	private String  targetType;
	private String titlecontent ;
	/**
	 * Page views and their titles; index i of each list belongs to pager page i, and both are
	 * filled only by showView.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Set after a successful praise in this session so onClick ignores further taps.
	 */
	private boolean isPraise;
	
	@Override
	public void createActivityImpl() {
		
		setContentView(R.layout.view_pagest_detail);
		id = getIntent().getLongExtra("type", -1);
		num = getIntent().getIntExtra("num", -1);
		targetType =  getIntent().getStringExtra("typename");
		titlecontent = getIntent().getStringExtra("titlecontent");
		 // The file name joins type name and id, e.g. "stadium" and 42 give "stadium42", so each
		 // item has its own flag.
		 key = getSharedPreferences(targetType+id,MODE_PRIVATE).getBoolean("key", false);
		getView();
		getData();
	}

	private void getView() {
		contentview = findViewById(R.id.view_pagest_contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		praise_icon = (ImageButton) findViewById(R.id.praise_icon);
		prase_num = (TextView) findViewById(R.id.prase_num);
		prase_num.setText("已点赞次数:" + num);
		controller = AnimationUtils.loadLayoutAnimation(this,
				R.anim.layout_anim_content_list_view);
		headerView = (HeaderView) findViewById(R.id.header);
		// Concatenating with "" turns a missing title extra into the text "null" instead of
		// failing.
		headerView.setTitle("" + titlecontent);
		pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		addressPagers = (ViewPager) findViewById(R.id.view_pages);
		// An already praised item gets no click listener, so the button only shows the praised
		// drawable.
		if(!key){
		 praise_icon.setOnClickListener(this);
		}else{
			 praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
		}
	}

	/**
	 * Runs only after showView has filled views and titles, because the adapter counts pages from
	 * views and the indicator reads titles from it.
	 */
	private void initView(){
		detailPagerAdapter = new DetailPagerAdapter();
		loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
		addressPagers.setAdapter(detailPagerAdapter);
		pageIndicator.setViewPager(addressPagers);	
		contentview.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);				
	}
	
	
	private void getData() {
		new DetailAsyncTask(this).execute();
	}
	/**
	 * 通过类型及标示获取数据
	 */
	public class DetailAsyncTask extends AsyncTask<Void, Void, StadiumOneDetail> {
		/**
		 * Kept so onPostExecute can hand the result to this activity's showView.
		 */
		private StiodumDetailActivity context;
		public DetailAsyncTask(StiodumDetailActivity context) {
			this.context = context;
		}

		@Override
		protected StadiumOneDetail doInBackground(Void... params) {
			StadiumOneDetail stiodumItemDetail = null;
			engine = new StiodumDetailEngine();
			if (engine != null) {
				stiodumItemDetail = engine.getStiodumItemDetail(
						StiodumDetailActivity.this, id,targetType);
			} else {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
				contentview.setVisibility(View.GONE);

			}
			return stiodumItemDetail;
		}

		/**
		 * Runs on the main thread, so showView may build and attach views here.
		 */
		protected void onPostExecute(StadiumOneDetail result) {
			context.showView(result);

		}
	}

	/**
	 * 显示数据
	 */
	private void showView(StadiumOneDetail result) {
		// A failed fetch shows only the error view and builds no pages.
		if(result==null){
		    errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
			contentview.setVisibility(View.GONE);
			return;
		}
		// Section 0 always becomes the intro page, which also gets the item-level picture
		// addresses; every later section becomes a list page. For example, three sections give one
		// intro page and two list pages, with titles in the same order.
		for (int i = 0; i < result.getData().size(); i++) {
			if (i == 0) {
				StadiumDetailData mData = result.getData().get(i);
				titles.add(mData.getTitle());
				ArrayList<String> imgs = result.getPicAddrs();
				HotelIntroView view = new HotelIntroView(this, null,
						mData.getElements(), mData.getContent(), imgs);
				views.add(view);
			} else {
				StadiumDetailData mData = result.getData().get(i);
				titles.add(mData.getTitle());
				 mData.getContent();
				 mData.getElements();
			    ListView listView = createListView();
					View v =  LayoutInflater.from(this).inflate(R.layout.listview_header, null);
					TextView content_title = (TextView) v.findViewById(R.id.header);
						// The header line shows only non-empty section text, but the header view
						// is added either way, so it always occupies the first list row.
						if(mData.getContent()!=null && !(mData.getContent()).equals("") ){
							content_title.setVisibility(View.VISIBLE);
							content_title.setText(""+mData.getContent());
						}else {
							content_title.setVisibility(View.GONE);
						}
					listView.addHeaderView(v);				
				listView.setAdapter(new DetailListAdapter(mData.getContent(),mData.getElements()));
				views.add(listView);
			}
		}
		initView();
	}
/**
 * 动态创建listview
 */
	private ListView createListView() {
		// Each list page shares one layout animation controller, so rows animate in when a page is
		// laid out.
		ListView listView = new ListView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(params);
		listView.setDivider(null);
		listView.setSelector(R.drawable.list_item_selector);
		listView.setLayoutAnimation(controller);
		return listView;
	}

	/**
	 * 对listviewAdapter的封装
	 *
	 */
	class DetailListAdapter extends BaseAdapter{
		private String content;
		private ArrayList<StadiumDetailElements> elements_list;
		private StadiumDetailElements mStadiumDetailElements;
		public DetailListAdapter() {}
		/**
		 * The element list must be non-null, since getCount and getView read it directly.
		 */
		public DetailListAdapter(String content,ArrayList<StadiumDetailElements> elements_list) {
			this.content = content;
			this.elements_list = elements_list;
			
		}


		@Override
		public int getCount() {
			return  elements_list.size();
		}

		@Override
		public Object getItem(int position) {
			return elements_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then recycled; the holder caches the child views in the
			// row's tag.
			if(convertView==null){
				ViewHolder viewholder = new ViewHolder();
				convertView = LayoutInflater.from(StiodumDetailActivity.this).inflate(R.layout.listview_item_introduction,null);
				viewholder.title = (TextView) convertView.findViewById(R.id.title);
				viewholder.content = (TextView) convertView.findViewById(R.id.content);
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(viewholder);	
			}
			ViewHolder viewholder = (ViewHolder) convertView.getTag();
            // Every field is set back to VISIBLE or GONE on each bind, because a recycled row may
            // still carry the previous element's state.
            if(elements_list.get(position).getTitle()==null || elements_list.get(position).getTitle().equals("") ){
            	viewholder.title.setVisibility(View.GONE);  
			}else{          	
				viewholder.title.setVisibility(View.VISIBLE);
				viewholder.title.setText(""+elements_list.get(position).getTitle());
			}
            if(elements_list.get(position).getContent()!= null && !(elements_list.get(position).getContent().equals("")) ){ 
            	viewholder.content.setVisibility(View.VISIBLE);
				viewholder.content.setText(""+elements_list.get(position).getContent());
			}else{
				viewholder.content.setVisibility(View.GONE);
			}
            
            if(elements_list.get(position).getImgAddr()!= null && !(elements_list.get(position).getImgAddr().equals("")) ){
            	ImageView imageview = viewholder.img;
            	imageview.setVisibility(View.VISIBLE);
    			// Each bind creates a new listener and passes its options and the listener itself
    			// to the activity's imageLoader.
    			AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();  
            	StiodumDetailActivity.this.imageLoader.displayImage(elements_list.get(position).getImgAddr(),imageview,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);
			}else{
				ImageView imageview = viewholder.img;
	            imageview.setVisibility(View.GONE);
			}
			return convertView;
		}
		class ViewHolder{
			public TextView title;
			public TextView content;
			public ImageView img;
		}
		/**
		 * Downloads a bitmap from the address given to the constructor, ignoring execute()
		 * arguments; any exception yields null.
		 */
		class  LoadImgTask  extends AsyncTask<String, String, Bitmap>{
			ImageView mImgView;
			String imgAddr;
			public LoadImgTask(ImageView mImgView,String imgAddr) {
				this.mImgView = mImgView;
				this.imgAddr = imgAddr;
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap myBitmap = null;
				HttpURLConnection connection = null;
				try {
					URL url = new URL(imgAddr);
					connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					myBitmap = BitmapFactory.decodeStream(input);
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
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
	 * Serves the prebuilt page views: instantiateItem attaches the stored view and destroyItem
	 * only detaches it, so a page scrolled back to reappears with its earlier state.
	 */
	public class DetailPagerAdapter extends PagerAdapter implements
			TitleProvider {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are returned as their own keys, so a key matches only the identical view.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		/**
		 * Supplies the indicator with the section title at the same index as the page.
		 */
		@Override
		public String getTitle(int position) {
			return titles.get(position);
		}

	}

	/**
	 * Same download as LoadImgTask, for a zoomable image view; the bitmap is kept in a field and
	 * that field is what gets displayed.
	 */
	class BitmapTask extends AsyncTask<String, String, Bitmap> {
		ImageViewZoomXY mImgView;
		String imgAddr;
		Bitmap myBitmap = null;

		public BitmapTask(ImageViewZoomXY imageView, String address) {
			mImgView = imageView;
			imgAddr = address;
		}

		@Override
		protected Bitmap doInBackground(String... params) {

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
				if (connection != null) {
					connection.disconnect();
				}
			}

			return myBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			mImgView.setImageBitmap(myBitmap);
		}

	}


	@Override
	public void onClick(View v) {
		// Clicking is disabled before the request starts, so repeated taps cannot send several
		// praises while one is in flight.
		switch (v.getId()) {
		  case R.id.praise_icon:
			  if(!isPraise){
				  praise_icon.setClickable(false);
				  new LoadPraiseTask().execute();	  
			  }				
			break;			
		}	
	}
	class LoadPraiseTask extends AsyncTask<String, String, Boolean>{
		
		/**
		 * Start time of the request, used only for the elapsed-time log.
		 */
		long time = 0;
			@Override
			protected Boolean doInBackground(String... params) {
				time = System.currentTimeMillis();
				// Posts the praise for this type name and id; the Boolean result decides the UI
				// update.
				return new PraiseCulture().sendDataByHttpClientPost(targetType, id);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// On success the button stays unclickable and the "key" flag is committed
				// synchronously, which makes later openings skip the click listener.
				if(result){
					Toast.makeText(StiodumDetailActivity.this, "成功点赞", Toast.LENGTH_SHORT).show();
					 prase_num.setText("已点赞次数:"+ (num+1));
					 praise_icon.setBackgroundResource(R.drawable.heotel_praise_yet);
					  isPraise = true;
					  SharedPreferences sp = getSharedPreferences(targetType+id, MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putBoolean("key", true);
					edit.commit();
				}else{
					// A failed praise is neither shown nor saved, so the user can try again.
					praise_icon.setClickable(true);
				}
		        // Logs the time from request start to result handling in milliseconds.
		        LogHelper.d("BaseActivity", "cost:"+ (System.currentTimeMillis() - time));
				super.onPostExecute(result);
			}
			
		}
	
}
