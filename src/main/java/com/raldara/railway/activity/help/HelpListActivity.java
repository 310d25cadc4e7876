/*
 * Shows help topics as swipeable pages, one list per topic, and opens a detail screen when an
 * entry is tapped. Creation binds the layout views, attaches the pager adapter and title
 * indicator, then starts a background task that fetches the topics. When the task finishes,
 * helpList and helpListViews are filled so that page i shows the entries of topic i. The pager,
 * its titles and the click handler all index into these two lists by the same position, so they
 * must keep the same length and order.
 */
package com.raldara.railway.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.netprotocol.AssistInnerVo;
import com.raldara.railway.bean.netprotocol.AssistVo;
import com.raldara.railway.engine.IHelpEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private View contentview;
	private View loadingView;
	private View errorView;
	private HeaderView headerView;
	private TitlePageIndicator pageIndicator;
	private ViewPager childPagers;
	private HelpListPagerAdapter helpListPagerAdapter;
	/**
	 * One ListView per page; index i pairs with helpList index i and is read directly by the pager
	 * adapter.
	 */
	private ArrayList<ListView> helpListViews = new ArrayList<ListView>();
	/**
	 * Fetched topics; each supplies a page title, a code that picks the detail screen, and the
	 * entries shown on its page.
	 */
	private ArrayList<AssistVo> helpList = new ArrayList<AssistVo>();
	private IHelpEngine engine;
	/**
	 * Loaded once in initView and shared by every page list built later in onPostExecute.
	 */
	private LayoutAnimationController controller;

	@Override
	public void createActivityImpl() {
		// Order matters: views must be found before initView uses them, and getData runs last
		// because its task later touches the pager, the views and the animation controller.
		setContentView(R.layout.activity_help_list);
		getView();
		initView();
		getData();
	}
	
	private void getView(){
		contentview = this.findViewById(R.id.contentview);
		loadingView = this.findViewById(R.id.loading_view);
		errorView = this.findViewById(R.id.error_view);
		headerView = (HeaderView)this.findViewById(R.id.header);
		pageIndicator = (TitlePageIndicator)this.findViewById(R.id.tpi_help_list_activity_title);
		childPagers = (ViewPager)this.findViewById(R.id.vp_help_list_activity_address_pages);
	}
	
	private void initView(){
		helpListPagerAdapter = new HelpListPagerAdapter();
		childPagers.setAdapter(helpListPagerAdapter);
		pageIndicator.setViewPager(childPagers);
		// Content stays hidden until data arrives; onPostExecute makes it visible only on a
		// non-empty result.
		contentview.setVisibility(View.INVISIBLE);
		controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_content_list_view);
	}
	
	private void getData(){
		HelpListAsyncTask task = new HelpListAsyncTask();
		task.execute();
	}
	
	public class HelpListAsyncTask extends AsyncTask<Void,Void,List<AssistVo>>{

		@Override
		protected List<AssistVo> doInBackground(Void... arg0) {
			// Runs on a worker thread; the engine is kept in the field but only used here.
			engine = BeanFactory.get(IHelpEngine.class);
			return engine.getHelpList(HelpListActivity.this);
		}
		
		@Override
		protected void onPostExecute(List<AssistVo> result) {
			// A null or empty result shows the error view and leaves the content hidden; the
			// loading view is hidden on both paths.
			if(result==null||result.size()==0){
				errorView.setVisibility(View.VISIBLE);
			}else{
				Log.i("tag", "result"+result);
				helpList.addAll(result);
				if(helpListViews.size()>helpList.size()){
					for (int i = helpList.size(); i < helpListViews.size(); i++) {
						helpListViews.remove(i);
					}
				}else {
					// Builds one full-size ListView for each topic that has no list yet; for
					// example, with 0 lists and 3 topics, lists for indices 0 to 2 are created.
					for(int i = helpListViews.size();i<helpList.size();i++){
						ListView  listView = new ListView(HelpListActivity.this);
						HelpListAdapter adapter = new HelpListAdapter(HelpListActivity.this);
						listView.setAdapter(adapter);
						android.view.ViewGroup.LayoutParams mLp = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						listView.setLayoutParams(mLp);
						listView.setDivider(null);
						listView.setSelector(R.drawable.list_item_selector);
						listView.setLayoutAnimation(controller);
						// Every page list shares the activity as its click listener, which finds
						// the page through the pager's current item.
						listView.setOnItemClickListener(HelpListActivity.this);
						helpListViews.add(listView);
					}
				}
				// Fills each page's adapter with its topic's entries; addList appends, so a newly
				// built list starts empty here.
				for (int i = 0; i < helpListViews.size(); i++) {
					HelpListAdapter adapter = (HelpListAdapter)helpListViews.get(i).getAdapter();
					adapter.addList(helpList.get(i).getVos());
				}
				// Tells the pager that the page count changed, so the new lists get instantiated.
				helpListPagerAdapter.notifyDataSetChanged();
				contentview.setVisibility(View.VISIBLE);
			}
			loadingView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Pages are the ListView objects themselves, so instantiateItem returns the view and
	 * isViewFromObject compares by identity.
	 */
	public class HelpListPagerAdapter extends PagerAdapter implements TitleProvider{

		@Override
		public int getCount() {
			return helpListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the ListView stays in helpListViews and instantiateItem
			// reattaches it.
			container.removeView(helpListViews.get(position));
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(helpListViews.get(position));
			return helpListViews.get(position);
		}

		/**
		 * Titles read helpList by position, so it must hold at least as many topics as there are
		 * pages.
		 */
		@Override
		public String getTitle(int position) {
			return helpList.get(position).getName();
		}
	}

	public class HelpListAdapter extends BaseAdapter{
		/**
		 * Entries of one topic; grows only through addList.
		 */
		List<AssistInnerVo> mList = new ArrayList<AssistInnerVo>();
		Context mContext;
		
		public HelpListAdapter(Context context) {
			this.mContext = context;
		}
		@Override
		public int getCount() {
			return mList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {  
				convertView = View.inflate(mContext, R.layout.list_item_help, null); 
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params);
				ListItemHolder listItemHolder = new ListItemHolder();  
                convertView.setTag(listItemHolder);
                listItemHolder.itemTitle = (TextView)convertView.findViewById(R.id.tv_item_title);
            }
			// The holder was set when the row was first inflated, so recycled rows reuse the same
			// TextView.
			ListItemHolder listItemHolder = (ListItemHolder)convertView.getTag();
			AssistInnerVo info = mList.get(position);
			// The title falls back to the city name, then to an empty string when both are null.
			String title = "";
			if (info.getTitle()!=null) {
				title = info.getTitle();
			}else if(info.getCityName() !=null){
				title = info.getCityName();
			}
			listItemHolder.itemTitle.setText(title);
			return convertView;
		}
		public void addList(List<AssistInnerVo> m){
			mList.addAll(m);
			notifyDataSetChanged();
		}
	}
	
	public class ListItemHolder{
		public TextView itemTitle;
	}
	
	/**
	 * Passes type, title and id as extras for the detail screen; the caller picks which screen
	 * class to open.
	 */
	private void entryChildPage(Class<? extends Activity> cls,String type,String title, long id){
        Intent startAct = new Intent();
        startAct.setClass(getApplicationContext(), cls);
        startAct.putExtra("type", type);
        startAct.putExtra("title", title);
        startAct.putExtra("id", id);
        startActivity(startAct);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked list belongs to the page now shown, so the current item selects the topic
		// and position selects the entry in that topic's list.
		int indexOfAdapter = childPagers.getCurrentItem();
		AssistVo assistVo = helpList.get(indexOfAdapter);
		long detailID = assistVo.getVos().get(position).getId();
		String mType = assistVo.getCode();
		String mTitle = null;
		// Codes zc and lc open the picture-text screen titled with the topic name; yf and yy open
		// the list screen titled with the entry's city name; any other code opens nothing.
		if ("zc".equals(mType)) {
			mTitle = assistVo.getName();
			entryChildPage(HelpDetailPictureTextFormActivity.class,mType,mTitle,detailID);
		}else if ("lc".equals(mType)) {
			mTitle = assistVo.getName();
			entryChildPage(HelpDetailPictureTextFormActivity.class,mType,mTitle,detailID);
		}else if ("yf".equals(mType)) {
			mTitle = assistVo.getVos().get(position).getCityName();
			entryChildPage(HelpDetailListFormActivity.class,mType,mTitle,detailID);
		}else if ("yy".equals(mType)) {
			mTitle = assistVo.getVos().get(position).getCityName();
			entryChildPage(HelpDetailListFormActivity.class,mType,mTitle,detailID);
		}
		
	}
	
}
