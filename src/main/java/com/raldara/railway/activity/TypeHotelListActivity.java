/*
 * Shows a list of hotel entries, then a title row and activity entries, and opens a detail screen
 * when an entry is tapped. createActivityImpl reads the "type" extra, binds the views and starts
 * TypeHotelListAsyncTask, which appends the fetched entries and a title row to the shared
 * typeOneList. It then starts TypeActivityListAsyncTask for category 10007. That task marks its
 * results as type 2, or drops the title row when it gets none, and then builds the adapter over
 * the same list. The adapter and onItemClick both branch on each item's type to pick a row layout
 * or a target screen.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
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
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.List;

public class TypeHotelListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ITypeOneEngine engine;
    /**
     * List category read from the "type" extra; -1 means the extra was absent, and then no request
     * is made.
     */
    private int targetType;

    private View contentview;
    private View loadingView;
    private HeaderView headerView;

    private ListView listView;
    private TypeOneListAdapter typeOneListAdapter;
    private View errorView;
    /**
     * Shared by both tasks, the adapter and onItemClick. It is filled in order: first-category
     * entries, one title row, then activity rows.
     */
    private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<>();

    @Override
    public void createActivityImpl() {
        // Defaults to -1 when the launching intent carries no "type" extra, which getData treats
        // as an error.
        targetType = getIntent().getIntExtra("type", -1);
        setContentView(R.layout.activity_type_one_list);
        getView();
        initView();
        // getView must run first because initView and getData use the view fields it assigns.
        getData();
    }

    private void getView(){
        contentview = findViewById(R.id.contentview);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        headerView = (HeaderView) findViewById(R.id.header);
        listView = (ListView) findViewById(R.id.lv_activity_content_list);
    }

    private void initView(){
        // 隐藏分隔线(Vertical)
        listView.setDivider(null);

        // 选中item的背景（默认边框）
        listView.setSelector(R.drawable.list_item_selector);

        listView.setOnItemClickListener(this);
    }

    private void getData(){
        // With no category only the error view is shown, and the loading view stays as laid out.
        if (targetType == -1){
            errorView.setVisibility(View.VISIBLE);
        }else{
            // 加载列表数据
            new TypeHotelListAsyncTask(this).execute();
            // The content area stays hidden until TypeHotelListAsyncTask's onPostExecute makes it
            // visible.
            contentview.setVisibility(View.INVISIBLE);
        }
    }

    /** 列表元素Entity的ViewHolder模式 */
    public class ListItemEntityHolder {
        /** Item的icon */
        public ImageView itemIcon;
        /** Item的标题 */
        public TextView itemTitle;
        /** Item的阅读数 */
        public TextView itemReadership;
        /** Item的点赞数 */
        public TextView itemOptPraiseNum;
    }

    /** 列表元素中Content显示区域的ViewHolder模式 */
    public class ListItemContentHolder {
        /** 内容 */
        public TextView content;
        /** 阅读数 */
        public TextView readNumber;
        /** 赞 */
        public TextView praise;
        public ImageView itemIcon;
    }

    /**
     * Opens the detail screen for a type 0 entry. The praise count goes under "num", the entry id
     * under "type" and the entry name under "titlecontent", with fixed "typename" and "idName"
     * values.
     */
    private void entryChildPageEntity(Class clazz, long id,int praiseNum, String titlecontent){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(),clazz);
        intent.putExtra("num", praiseNum);
        intent.putExtra("type",id);
        intent.putExtra("titlecontent",titlecontent);
        intent.putExtra("typename", "hotel");
        intent.putExtra("idName", "culture");
        startActivity(intent);
    }

    /**
     * Opens the detail screen for a type 2 activity entry, passing the id as "type" and the praise
     * count as "praiseNum".
     */
    private void entryChildPage(Class clazz, long id, int praiseNum) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), clazz);
        intent.putExtra("typename", "hotel");
        intent.putExtra("type", id);
        intent.putExtra("praiseNum",praiseNum);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Bounds check on the shared list. Title rows (type 1) match neither branch below, so
        // tapping them does nothing.
        if (position < typeOneList.size()) {
            TypeOneListItemInfo info = typeOneList.get(position);
            // Type 2 rows come from TypeActivityListAsyncTask, which sets that type on every entry
            // it adds.
            if (info.getType() == 2) {
                this.entryChildPage(TypeActivityDetailActivity.class, info.getId(), info.getPraiseNum());
            }
            else if(info.getType() == 0){
                this.entryChildPageEntity(HotelTypeDetailActivity.class, info.getId(),info.getPraiseNum(), info.getName());
            }
        }
    }

    /**
     * Holds the reference it is given rather than a copy, so it shows whatever the tasks have
     * already added to the activity's list.
     */
    public class TypeOneListAdapter extends BaseAdapter {
        ArrayList<TypeOneListItemInfo> typeOneList;

        Context mContext;

        public TypeOneListAdapter(Context context, ArrayList<TypeOneListItemInfo> typeOneList){
            this.mContext = context;
            this.typeOneList = typeOneList;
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

        // Item类型: 0 实体, 1 标题, 2 活动内容
        @Override
        public int getViewTypeCount (){
            // Three row layouts, one for each type value 0, 1 and 2. getItemViewType must stay
            // within 0 to 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position){
            // Returning the item's type makes the ListView recycle only rows of the same layout,
            // which is why the getTag casts in the helpers below hold.
            return typeOneList.get(position).getType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For any type other than 0 to 2, convertView is returned as passed in.
            TypeOneListItemInfo info = typeOneList.get(position);
            if (info.getType() == 0) {
                convertView = getEntityView(info,convertView);
            } else if (info.getType() == 1) {
                convertView = getTitleView(convertView);
            } else if (info.getType() == 2) {
                convertView = getTitleContent(convertView, info);
            }
            return convertView;
        }

        private View getTitleView(View convertView){
            // The title row carries no per-item data, so a recycled row is returned unchanged.
            if (convertView == null){
                convertView = View.inflate(mContext, R.layout.list_type_one_item_two,null);
            }
            return convertView;
        }

        private View getTitleContent(View convertView, TypeOneListItemInfo info){
            // The holder is built once for each newly inflated row and kept in its tag, so
            // recycled rows only have their text rebound.
            if(convertView == null){
                convertView = View.inflate(mContext, R.layout.list_type_one_item_three,null);
                ListItemContentHolder listItemContentHolder = new ListItemContentHolder();
                listItemContentHolder.content = (TextView) convertView.findViewById(R.id.content);
                listItemContentHolder.readNumber = (TextView) convertView.findViewById(R.id.read_number);
                listItemContentHolder.praise = (TextView) convertView.findViewById(R.id.praise_number);
                convertView.setTag(listItemContentHolder);
            }
            ListItemContentHolder listItemContentHolder = (ListItemContentHolder) convertView.getTag();
            listItemContentHolder.content.setText(info.getName() + "");
            // For example, a view count of 42 gives "阅读数:42".
            String readNumber = "阅读数:"+info.getViewNum();
            listItemContentHolder.readNumber.setText(readNumber);
            listItemContentHolder.praise.setText(info.getPraiseNum() + "");

            return convertView;
        }

        /** 获取Entity的View(ViewHolder方式) */
        private View getEntityView(TypeOneListItemInfo info,View convertView){
            // Inflates the entity layout and caches its four child views in a holder stored as the
            // row's tag.
            if (convertView == null){
                convertView = View.inflate(mContext,R.layout.list_item_type_one,null);
                ListItemEntityHolder listItemEntityHolder = new ListItemEntityHolder();
                convertView.setTag(listItemEntityHolder);

                listItemEntityHolder.itemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                listItemEntityHolder.itemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
                listItemEntityHolder.itemReadership = (TextView) convertView.findViewById(R.id.tv_item_readership);
                listItemEntityHolder.itemOptPraiseNum = (TextView) convertView.findViewById(R.id.tv_item_opt_praise_num);
            }

            ListItemEntityHolder listItemEntityHolder = (ListItemEntityHolder) convertView.getTag();

            // For a null or empty icon address a recycled row's pending load is cancelled and the
            // default icon shown. Placeholder and error both use the default icon, and fit() waits
            // until the ImageView has a size.
            if (!TextUtils.isEmpty(info.getIcon())) {
                Picasso.with(mContext).load(info.getIcon()).placeholder(R.drawable.item_default_icon)
                        .error(R.drawable.item_default_icon).fit().into(listItemEntityHolder.itemIcon);
            } else {
                Picasso.with(mContext).cancelRequest(listItemEntityHolder.itemIcon);
                listItemEntityHolder.itemIcon.setImageResource(R.drawable.item_default_icon);
            }

            listItemEntityHolder.itemTitle.setText(info.getName());
            // Fills the item_readerships format string resource with the entry's view count.
            String readerships = String.format(getResources().getString(R.string.item_readerships),info.getViewNum());
            listItemEntityHolder.itemReadership.setText(readerships);
            // String.valueOf makes setText take the count as text rather than as a resource id.
            listItemEntityHolder.itemOptPraiseNum.setText(String.valueOf(info.getPraiseNum()));
            return convertView;
        }
    }

    /** 异步请求当前类型的列表Item */
    public class TypeHotelListAsyncTask extends AsyncTask<Void,Void,List<TypeOneListItemInfo>>{

        private TypeHotelListActivity context;

        public TypeHotelListAsyncTask(TypeHotelListActivity context) {
            this.context = context;
        }

        @Override
        protected List<TypeOneListItemInfo> doInBackground(Void... params) {
            System.currentTimeMillis();
            // Looks up the engine through BeanFactory and stores it in the activity's field. A
            // null engine yields a null result, which onPostExecute treats as empty.
            engine = BeanFactory.get(ITypeOneEngine.class);
            if (engine != null) {
                return engine.getTypeOneList(TypeHotelListActivity.this, targetType);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TypeOneListItemInfo> result) {
            // An empty or failed result shows the error view, but the steps below still run. The
            // title row is still added and the activity request is still made.
            if (result == null || result.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
            }else {
                typeOneList.addAll(result);
            }

            // 添加标题
            TypeOneListItemInfo info = new TypeOneListItemInfo();
            // Type 1 selects the title layout. The row is appended last, so it sits between the
            // entries and the activity rows.
            info.setType(1);
            typeOneList.add(info);

            // Started only after the title row is in the list. TypeActivityListAsyncTask's
            // onPostExecute relies on that row being the last element.
            new TypeActivityListAsyncTask(10007).execute();

            contentview.setVisibility(View.VISIBLE);
        }
    }

    /** 异步请求活动Item, 类型为2 */
    public class TypeActivityListAsyncTask extends AsyncTask<Void,Void,List<TypeOneListItemInfo>> {

        /**
         * Category id passed to the engine.
         */
        private int type;

        public TypeActivityListAsyncTask(int type) {
            this.type = type;
        }

        @Override
        protected List<TypeOneListItemInfo> doInBackground(Void... params) {
            engine = BeanFactory.get(ITypeOneEngine.class);
            if (engine != null) {
                return engine.getTypeOneList(TypeHotelListActivity.this, type);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TypeOneListItemInfo> result) {
            if (result == null || result.size() == 0) {
                // 没有活动时去掉标题
                typeOneList.remove(typeOneList.size()-1);
            }else {
                for(TypeOneListItemInfo info : result){
                    // Whatever type the engine returned is overwritten with 2, so these rows use
                    // the activity layout and open TypeActivityDetailActivity.
                    info.setType(2);
                }
                typeOneList.addAll(result);
                contentview.setVisibility(View.VISIBLE);
            }
            // The adapter is created only here, after both requests have finished. If the list
            // ends up empty, no adapter is set and the loading view stays visible.
            if(typeOneList.size() > 0){
                typeOneListAdapter = new TypeOneListAdapter(TypeHotelListActivity.this,typeOneList);
                listView.setAdapter(typeOneListAdapter);
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
