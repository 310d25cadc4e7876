/*
 * Shows one row per paint category for either the painting or the photo section, and opens a
 * detail screen for the tapped row. createActivityImpl reads the title and id extras, puts the
 * screen into its loading state and starts PhotoListAsyncTask. The task asks PaintEngine for
 * categories in the background, then on the main thread appends each category to four parallel
 * lists. PhotoListAdapter reads those lists by the same index, and onItemClick passes the
 * productions at that index to PaintDetailActivity.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.PaintCategory;
import com.raldara.railway.bean.StaffWorks.Productions;
import com.raldara.railway.engine.IPaintEngine;
import com.raldara.railway.engine.impl.PaintEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private HeaderView headerView;
    private View contentview;
    private View loadingView;
    private View errorView;
    private ListView listView;
    private PhotoListAdapter photoListAdapter;
    private IPaintEngine engine = null;
    private List<String> letters=new ArrayList<>();
    /**
     * Paints, Urls, Nums and mProductions are parallel lists: index i in each comes from the same
     * PaintCategory, because onPostExecute appends to all four in one loop step. The adapter can
     * therefore take its row count from Paints alone.
     */
    private ArrayList<String> Paints=new ArrayList<>();
    private ArrayList<String> Urls=new ArrayList<>();
    private ArrayList<Integer> Nums=new ArrayList<>();
    private ArrayList<ArrayList<Productions>> mProductions=new ArrayList<>();
    private String title;
    private String id;
    private int targetType;

    @Override
    public void createActivityImpl() {

        // id selects the data set in the background task. Only "painting" and "photo" lead to a
        // request, and any other value ends on the error view.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_type_one_list);
        getView();
        // getData installs a throwaway adapter and starts the task, then initView replaces it with
        // photoListAdapter. onPostExecute runs on the main thread after this method returns, so
        // photoListAdapter is already set when it is notified.
        getData();
        initView();
    }


    /**
     * Puts the screen into its loading state before any data exists and wires up the list. The
     * footer added here counts as one extra list position after the data rows.
     */
    private void getView(){
        contentview = findViewById(R.id.contentview);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        contentview.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        headerView = (HeaderView)findViewById(R.id.header);
        headerView.setTitle(getIntent().getStringExtra("title"));

        listView = (ListView)findViewById(R.id.lv_activity_content_list);
        listView.setSelector(R.drawable.list_item_selector);
        listView.setOnItemClickListener(this);

        listView.setDivider(null);
        // transparent spacer at the bottom of the list
        View view=new View(this);
        int height = (int) getResources().getDimension(R.dimen.base27dp);
        view.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor(Color.TRANSPARENT);
        listView.addFooterView(view);
    }

    private void initView(){
        photoListAdapter = new PhotoListAdapter(this);
        listView.setAdapter(photoListAdapter);
    }

    private void getData(){
        listView.setAdapter(new PhotoListAdapter(PhotoListActivity.this));
        new PhotoListAsyncTask().execute();
        // The content container becomes visible at once while loadingView is still showing.
        // onPostExecute later hides the loading view or switches to the error view.
        contentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions at or past the data size belong to the footer spacer. For example, with 3
        // categories the footer is position 3 and is ignored here.
        if (position >= Paints.size()) {
            return;
        }
        Intent intent=new Intent(this,PaintDetailActivity.class);
        // The extra holds the productions list from the same index as the tapped title, so the
        // detail screen gets exactly that category's items.
        intent.putExtra("content",mProductions.get(position));
        intent.putExtra("title",Paints.get(position));
        startActivity(intent);
    }

    public class ListItemHolder{
        public TextView title, num;
        public ImageView icon;
    }

    public class PhotoListAdapter extends BaseAdapter{
        Context mContext;
        public PhotoListAdapter(Context ctx){
            this.mContext = ctx;
        }

        @Override
        public int getCount() {
            // The row count follows Paints, which stays empty until onPostExecute fills it, so the
            // list starts with no data rows.
            return Paints.size();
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
            // Child views are inflated and looked up only for a fresh row. Recycled rows reuse the
            // holder stored in their tag.
            if(convertView == null){
                convertView = View.inflate(mContext, R.layout.list_item_photo, null);
                ListItemHolder listItemContentHolder = new ListItemHolder();
                listItemContentHolder.title = (TextView)convertView.findViewById(R.id.tv_item_title);
                listItemContentHolder.num= (TextView) convertView.findViewById(R.id.tv_item_num);
                listItemContentHolder.icon=(ImageView)convertView.findViewById(R.id.iv_item_icon);
                convertView.setTag(listItemContentHolder);
            }
            ListItemHolder listItemContentHolder = (ListItemHolder) convertView.getTag();
            listItemContentHolder.title.setText("" + Paints.get(position));
            // The count is wrapped in parentheses, so a count of 12 shows as "(12)".
            listItemContentHolder.num.setText("("+String.valueOf(Nums.get(position))+")");
            ImageView imageView=listItemContentHolder.icon;
            String imgUrl="http://" + ConstantValue.HOST + "/"+Urls.get(position);
            AnimateFirstDisplayListener animateFirstDisplayListener=new AnimateFirstDisplayListener() ;
            // A new listener is created for each bind and supplies the display options that
            // imageLoader uses for this image.
            imageLoader.displayImage(imgUrl, imageView,animateFirstDisplayListener.getOptions(),  animateFirstDisplayListener);
            return convertView;
        }
    }


    /**
     * Loads the categories off the main thread and applies them on it. The four list fields are
     * touched only in onPostExecute.
     */
    public class PhotoListAsyncTask extends AsyncTask<Void, Void, List<PaintCategory>> {

        @Override
        protected List<PaintCategory> doInBackground(Void... voids) {
            // A new engine is created for each run. The numeric argument is 0 for painting and 1
            // for photo, and any other id returns null.
            engine=new PaintEngine();
            if(engine!=null){
                if (id.equals("painting")){
                    return engine.getPaintData(getApplicationContext(),0);
                }else if (id.equals("photo")){
                    return engine.getPaintData(getApplicationContext(),1);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PaintCategory> paintCategories) {
            // A null result, whether from an unmatched id or from the engine, switches to the
            // error view. A non-null but empty list still shows the content container with no
            // rows.
            if(paintCategories != null){
                for(PaintCategory paintCategory : paintCategories){
                    Paints.add(paintCategory.getCname());
                    Nums.add(paintCategory.getCount());
                    Urls.add(paintCategory.getIcon());
                    Log.i("kestrel", "paintCategory:" + paintCategory);
                    mProductions.add(paintCategory.getProductions());
                }
                // The adapter is notified only after the loop, when all four lists have grown to
                // the same size.
                photoListAdapter.notifyDataSetChanged();
                contentview.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }else{
                contentview.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
