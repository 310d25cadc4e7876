/*
 * Shows a set of swipeable area tabs, where each page is a list of that area's entries followed by
 * activities whose city name matches the area. On creation the activity looks up its views,
 * attaches a pager adapter and title indicator, and starts a background load of areas. When that
 * load returns, it builds one ListView with its own adapter per area and starts a second
 * background load for each page. Page titles, page contents and click handling all index the
 * shared area list by pager position, so that list and the list of page views must keep the same
 * order. Each row's type value (0, 1 or 2) selects both its layout and the detail screen a click
 * opens.
 */
package com.raldara.railway.activity.culturalpalace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.HotelTypeDetailActivity;
import com.raldara.railway.activity.TypeActivityDetailActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.TitlePageIndicator;
import com.raldara.railway.activity.view.TitleProvider;
import com.raldara.railway.bean.netprotocol.CulturalVo;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ICulturalPalaceEngine;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

public class CulturalPalaceListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * These three views are toggled by the load results: loading is hidden once the area load
	 * ends, content is shown on success, and the error view is shown and made clickable on a null
	 * or empty result.
	 */
	private View contentview, loadingView , errorView;

	private HeaderView headerView;

	/** 选项卡标题栏 **/
	private TitlePageIndicator pageIndicator;

	/** 选项卡滑动栏 **/
	private ViewPager addressPagers;

	/**
	 * Both engines are fetched from BeanFactory inside the background tasks, so these fields are
	 * written off the main thread.
	 */
	private ITypeOneEngine mEngine;
	private ICulturalPalaceEngine engine;

	/**
	 * Backs the ViewPager; its page count follows culturalPalaceListViews, which stays empty until
	 * the first successful area load.
	 */
	private CulturalPalaceListPagerAdapter culturalPalaceListPagerAdapter;


	/**存放动态显示的数据**/
	private ArrayList<ListView> culturalPalaceListViews = new ArrayList<ListView>();

	/**存放文化宫信息**/
	private ArrayList<CulturalVo> culturalPalaceList = new ArrayList<CulturalVo>();


	private CulturalPalaceListAdapter culturalPalaceListAdapter;

	/**
	 * Set on every page ListView built after the area load, so it must be loaded before that
	 * result arrives; createActivityImpl ensures this by calling initView before getData.
	 */
	private LayoutAnimationController controller;

	/**
	 * The steps must run in this order: views are looked up before initView uses them, and the
	 * pager adapter and animation exist before the task started by getData posts its result. The
	 * error view's click listener calls this method again, which sets the layout afresh and starts
	 * a new load.
	 */
	@Override
	public void createActivityImpl()
	{
		setContentView(R.layout.view_pagest);

		getView();

		initView();

		getData();
	}

	private void getView()
	{
		contentview = findViewById(R.id.view_pagest_contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		pageIndicator = (TitlePageIndicator) findViewById(R.id.indicator_title);
		addressPagers = (ViewPager) findViewById(R.id.view_pages);
	}

	@SuppressLint("NewApi") 
	private void initView()
	{
		headerView.setTitle(getString(R.string.cultural_palace));

		culturalPalaceListPagerAdapter  = new CulturalPalaceListPagerAdapter();

		addressPagers.setAdapter(culturalPalaceListPagerAdapter);

		pageIndicator.setViewPager(addressPagers);

		controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_content_list_view);
	}

	/**
	 * Starts the area load; its result is handled on the main thread in
	 * CulturalPalaceListAsyncTask.onPostExecute.
	 */
	private void getData(){
		new CulturalPalaceListAsyncTask().execute();
	}
	/**
	 * ViewPage
	 *文化宫列表
	 */
	public class CulturalPalaceListPagerAdapter extends PagerAdapter implements TitleProvider{

		/**
		 * Pages are counted from the built ListViews rather than from the area list, so the pager
		 * shows nothing until onPostExecute has built them.
		 */
		@Override
		public int getCount() {
			return culturalPalaceListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ListView itself as the page key, so an identity
			// comparison is enough.
			return arg0 == arg1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object ) {
			// The ListView is only detached and stays in the list, so instantiateItem can later
			// re-add the same view with its adapter and rows intact.
			container.removeView(culturalPalaceListViews.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position){
			container.addView(culturalPalaceListViews.get(position));
			return culturalPalaceListViews.get(position);
		}

		@Override
		public String getTitle(int position) {
			// Titles read the area list at the page's position, so that list must hold at least as
			// many entries as there are pages.
			return culturalPalaceList.get(position).getAreaName();
		}
	}

	/**
	 * Holders are stored in a row's tag so that recycled rows skip findViewById; this one serves
	 * type-0 rows, and ListItemContentHolder serves type-2 rows.
	 */
	public class ListItemEntityHolder {
		public ImageView itemIcon;
		public TextView itemTitle;
		public TextView itemReadership;
		public TextView itemOptPraiseNum;
	}
	public class ListItemContentHolder {
		public TextView content;
		public TextView readNumber;
		public TextView praise;
		public ImageView itemIcon;
	}
	/**
	 * Each page has its own instance, and its rows live in mList, which the tasks replace as a
	 * whole through removeList followed by addList.
	 */
	public class CulturalPalaceListAdapter extends BaseAdapter {

		List<TypeOneListItemInfo> mList =  new ArrayList<TypeOneListItemInfo>();
		Context mContext;

		public CulturalPalaceListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		/**
		 * The item's own type is the view type, and getViewTypeCount is 3, so every item's type
		 * must be 0, 1 or 2 for ListView recycling to work.
		 */
		@Override
		public int getItemViewType(int position) {
			return mList.get(position).getType();
		}

		/**
		 * Since recycling is per view type, a convertView passed in was built for the same type,
		 * so the holder cast in each branch matches its tag; for example, a type-2 position only
		 * ever receives a row built by getTitleContent.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TypeOneListItemInfo info = mList.get(position);
			if(info.getType() == 0){
				convertView = getEntityView(info,convertView);
			}else if (info.getType() == 1){
				convertView = getTitleView(convertView);
			}else if (info.getType() == 2){
				convertView = getTitleContent(convertView,info);
			}
			return convertView;
		}

		/**
		 * Header rows carry no data, so the layout is inflated anew on each call and the recycled
		 * view is ignored.
		 */
		private View getTitleView(View convertView){
			convertView = View.inflate(mContext,R.layout.list_type_one_item_two,null);
			return convertView;
		}

		/**
		 * Only the name, view count and praise count are bound; concatenating with an empty string
		 * turns each into text, so a null name shows as "null".
		 */
		private View getTitleContent(View convertView,TypeOneListItemInfo info){
			ListItemContentHolder listItemContentHolder;
			if(convertView == null){
				convertView = View.inflate(mContext,R.layout.list_type_one_item_three,null);
				listItemContentHolder = new ListItemContentHolder();
				listItemContentHolder.content = (TextView)convertView.findViewById(R.id.content);
				listItemContentHolder.readNumber = (TextView)convertView.findViewById(R.id.read_number);
				listItemContentHolder.praise = (TextView)convertView.findViewById(R.id.praise_number);
				convertView.setTag(listItemContentHolder);
			}
			listItemContentHolder = (ListItemContentHolder) convertView.getTag();
			listItemContentHolder.content.setText(info.getName() + "");
			listItemContentHolder.readNumber.setText("阅读数:" + info.getViewNum());
			listItemContentHolder.praise.setText(info.getPraiseNum() + "");
			return convertView;
		}

		private View getEntityView(TypeOneListItemInfo info,View convertView){
			ListItemEntityHolder listItemEntityHolder;
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.list_item_type_one, null);
				listItemEntityHolder = new ListItemEntityHolder();
				convertView.setTag(listItemEntityHolder);
				listItemEntityHolder.itemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
				listItemEntityHolder.itemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
				listItemEntityHolder.itemReadership = (TextView) convertView.findViewById(R.id.tv_item_readership);
				listItemEntityHolder.itemOptPraiseNum = (TextView) convertView.findViewById(R.id.tv_item_opt_praise_num);
			}
			listItemEntityHolder = (ListItemEntityHolder)convertView.getTag();

			// An icon is only requested when a URL is present. Picasso shows the default icon
			// while loading and when the load fails; without a URL the default icon is shown.
			if (! TextUtils.isEmpty(info.getIcon())) {

				Picasso.with(mContext).load(info.getIcon()).placeholder(R.drawable.item_default_icon).error(R.drawable.item_default_icon).fit().into(listItemEntityHolder.itemIcon);
			} else {
				// Cancelling matters for recycled rows: a request started for the row's previous
				// item could otherwise finish later and replace the default icon with that item's
				// image.
				Picasso.with(mContext).cancelRequest(listItemEntityHolder.itemIcon);
				listItemEntityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
			}

			listItemEntityHolder.itemTitle.setText(info.getName());
			// The item_readerships format string receives the view count as its only argument.
			String readerships = String.format(getResources().getString(R.string.item_readerships), info.getViewNum()); 
			listItemEntityHolder.itemReadership.setText(readerships);
			listItemEntityHolder.itemOptPraiseNum.setText(String.valueOf(info.getPraiseNum()));
			return convertView;
		}


		/**
		 * Appends without clearing, so callers clear first with removeList to avoid duplicate
		 * rows.
		 */
		public void addList(List<TypeOneListItemInfo> list){
			mList.addAll(list);
			notifyDataSetChanged();
		}

		public void removeList(){
			// Removing the list's own elements from itself empties it.
			mList.removeAll(mList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Loads the areas; the engine's return value is cast to ArrayList, so it must actually be an
	 * ArrayList for the cast to succeed.
	 */
	public class CulturalPalaceListAsyncTask extends AsyncTask<Void, Void, ArrayList<CulturalVo>> {

		@Override
		protected ArrayList<CulturalVo> doInBackground(Void... params) {
			engine = BeanFactory.get(ICulturalPalaceEngine.class);
			return (ArrayList<CulturalVo>) engine.getCulturalPalaceList(CulturalPalaceListActivity.this);

		}

		@SuppressLint("NewApi") 
		@Override
		protected void onPostExecute(ArrayList<CulturalVo> result) {
			// On a null or empty result the content view stays hidden and the error view becomes a
			// retry button.
			if (result == null || result.size() == 0) {
				errorView.setVisibility(View.VISIBLE);
				errorView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						createActivityImpl();
					}
				});
			} else {

				// Areas are appended to the shared list, and page i is paired with area i
				// throughout.
				culturalPalaceList.addAll(result);
				// On the first load the view list is empty, so the else branch builds one ListView
				// per area; for example, three areas give three pages.
				if (culturalPalaceListViews.size() > culturalPalaceList.size()) {
					for (int i = culturalPalaceList.size(); i < culturalPalaceListViews.size(); i++) {
						culturalPalaceListViews.remove(i);
					}
				} else {
					for (int i = culturalPalaceListViews.size(); i < culturalPalaceList.size(); i++) {
						// Each page gets its own adapter. The page's items are later reached
						// through getAdapter(), so the adapter must stay a
						// CulturalPalaceListAdapter.
						ListView listView = new ListView(CulturalPalaceListActivity.this);
						CulturalPalaceListAdapter adapter = new CulturalPalaceListAdapter(CulturalPalaceListActivity.this);
						listView.setAdapter(adapter);
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						listView.setLayoutParams(params);
						listView.setDivider(null);
						listView.setSelector(R.drawable.list_item_selector);
						listView.setOnItemClickListener(CulturalPalaceListActivity.this);
						listView.setLayoutAnimation(controller);
						culturalPalaceListViews.add(listView);
					}
				}
				// For each page, a header row of type 1 is appended to the area's list and a
				// second load is started to add matching activities after it. An area with an
				// empty name gets no header and no second load, so nothing is ever put into its
				// adapter and its page stays empty.
				for(int i =0;i<culturalPalaceListViews.size();i++){
					CulturalPalaceListAdapter culturalPalaceListAdapter = (CulturalPalaceListAdapter)culturalPalaceListViews.get(i).getAdapter();
					List<TypeOneListItemInfo> infos = culturalPalaceList.get(i).getCulturalList();
					TypeOneListItemInfo info = new TypeOneListItemInfo();
					String AreaName = culturalPalaceList.get(i).getAreaName();
					if(!TextUtils.isEmpty(AreaName)){

						info.setType(1);
						infos.add(info);
						// The task extends the list it is given and then publishes that list to
						// this page's adapter.
						new TypeActivityListAsyncTask(infos, 10001, culturalPalaceListAdapter, AreaName).execute();
					}
					
				}
				// Runs after the views are built, so getCount now sees the new pages.
				culturalPalaceListPagerAdapter.notifyDataSetChanged();
				
				contentview.setVisibility(View.VISIBLE);
			}	
			loadingView.setVisibility(View.GONE);

		}
	}

	/**
	 * 跳转到详情页面
	 * */
	private void entryChildPageEntity(Class<?> clazz,long id ,int num,String titlecontent) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("num", num);
		intent.putExtra("type", id);
		intent.putExtra("typename", "cultural");
		intent.putExtra("idName", "culture");
		intent.putExtra("titlecontent", titlecontent);
		startActivity(intent);
	}

	/**
	 * Used for activity rows: the praise count goes under "praiseNum" instead, and no title is
	 * sent.
	 */
	private void entryChildPage(Class<?> clazz,long id ,int num) {

		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		intent.putExtra("type", id);
		intent.putExtra("typename", "cultural");
		intent.putExtra("praiseNum", num);
		startActivity(intent);
	}

	/**
	 * The clicked position is looked up in the current page's area list rather than in the
	 * adapter, so that list must hold the same rows in the same order as the adapter; header rows
	 * of type 1 open nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		int currentItem = addressPagers.getCurrentItem();
		TypeOneListItemInfo info = culturalPalaceList.get(currentItem).getCulturalList().get(position);
		if(info.getType() == 0){
			entryChildPageEntity(HotelTypeDetailActivity.class, info.getId(),info.getPraiseNum(),info.getName());
		}else if(info.getType() == 2){
			entryChildPage(TypeActivityDetailActivity.class, info.getId(),info.getPraiseNum());
		}
	}

	/**
	 * Second-stage load for one page; type is the request code passed to getTypeOneList.
	 */
	public class TypeActivityListAsyncTask extends AsyncTask<Void, Void, List<TypeOneListItemInfo>> {

		private int type;
		private List<TypeOneListItemInfo> infos;
		private CulturalPalaceListAdapter culturalPalaceListAdapter;
		private String AreaName;

		public TypeActivityListAsyncTask(List<TypeOneListItemInfo> infos,int type,CulturalPalaceListAdapter culturalPalaceListAdapter,String AreaName){
			this.type = type;
			this.infos = infos;
			this.culturalPalaceListAdapter = culturalPalaceListAdapter;
			this.AreaName = AreaName;
		}

		@Override
		protected List<TypeOneListItemInfo> doInBackground(Void... params) {
			mEngine = BeanFactory.get(ITypeOneEngine.class);
			// When the engine is missing this returns null, which onPostExecute treats like an
			// empty result.
			return (mEngine != null)?mEngine.getTypeOneList(CulturalPalaceListActivity.this,type):null;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {
			// With no result, the header row appended by the area task is the last item, so
			// removing it leaves only the area's own entries; for example, two entries plus the
			// header become two rows.
			if(result == null || result.size() == 0){
				infos.remove(infos.size()-1);
				culturalPalaceListAdapter.removeList();
				culturalPalaceListAdapter.addList(infos);
				culturalPalaceListAdapter.notifyDataSetChanged();
			}else{
				for(TypeOneListItemInfo typeOneListItemInfo:result){
					// Every fetched row is marked type 2 before filtering, and only rows whose
					// city name equals this page's area name are kept; AreaName is never empty
					// here because the task is only started for areas with a name.
					typeOneListItemInfo.setType(2);
					if(AreaName.equals(typeOneListItemInfo.getCityName())){
						infos.add(typeOneListItemInfo);
					}			
				}
			}
			// Both branches reach this point, so the adapter is rebuilt from infos in full; in the
			// empty-result branch the same refresh has already run once.
			culturalPalaceListAdapter.removeList();
			culturalPalaceListAdapter.addList(infos);
			culturalPalaceListAdapter.notifyDataSetChanged();
			// Each finished page task shows the content and hides the loading view, which the area
			// task has already done on success.
			contentview.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
	}
}
