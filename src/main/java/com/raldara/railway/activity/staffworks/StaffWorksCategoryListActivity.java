/*
 * Shows the staff-works categories with their counts and sends each tap to the screen for that
 * kind of work. createActivityImpl builds the list and starts StaffWorksListAsyncTask. That task
 * fetches the categories through StaffWorksEngine in the background, then appends them to
 * categories on the main thread before telling the adapter to redraw. onItemClick turns a category
 * name into a type key and a target screen, and passes on both the key and the name. BitmapTask is
 * a separate helper that downloads one image and decodes it into an ImageView.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.LetterListActivity;
import com.raldara.railway.activity.VideoListActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.activity.view.TopAdView;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.engine.IStaffWorksEngine;
import com.raldara.railway.engine.impl.StaffWorksEngine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 职工作品分类
 *
 */
public class StaffWorksCategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private HeaderView headerView;
    private View contentview;
    private View loadingView;
    private View errorView;
    private ListView listView;
    private StaffWorksCategoryListAdapter listAdapter;
    private IStaffWorksEngine engine;
    private List<StaffWorksCategory> categories = new ArrayList<StaffWorksCategory>();
    /**
     * Read from the itemType extra in getData, with 0 as the default. Because it is static, it is
     * shared by every instance of this screen.
     */
    private static int type;

    private TopAdView main_topAdView;

    @Override
    public void createActivityImpl() {
        setContentView(R.layout.activity_type_one_list);
        getView();
        initView();
        getData();
    }


    private void getView(){
        contentview = findViewById(R.id.contentview);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);

        headerView = (HeaderView)findViewById(R.id.header);
        listView = (ListView)findViewById(R.id.lv_activity_content_list);
    }

    private void initView(){
        listAdapter = new StaffWorksCategoryListAdapter(StaffWorksCategoryListActivity.this);
        listView.setAdapter(listAdapter);
        listView.setDivider(null);
        listView.setSelector(R.drawable.list_item_selector);
        listView.setOnItemClickListener(this);
        headerView.setTitle("职工作品");
    }
    /**
     * Holds the key chosen by the most recent tap and is read only inside onItemClick.
     */
    private String types;
    private void getData(){
        type=getIntent().getIntExtra("itemType",  0);
        new StaffWorksListAsyncTask().execute();
        // The content stays invisible, though still laid out, until onPostExecute decides between
        // showing the content and showing the error view.
        contentview.setVisibility(View.INVISIBLE);
    }

    @SuppressWarnings("rawtypes")
    private void entryChildPage(Class clazz, String id,String title){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), clazz);
        intent.putExtra("id", id);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps before any data arrive are ignored. Once the list is filled, positions map one to
        // one onto categories.
        if(categories.size()>0){
            String mName=categories.get(position).getName();
            // Only six names are routed. The painting and photo keys go to PhotoListActivity and
            // the letter key goes to LetterListActivity. The song, show and film keys all go to
            // VideoListActivity, where the key tells them apart. Any other name leaves the tap
            // with no effect.
            if(mName.equals("书画")){
                types="painting";
                entryChildPage(PhotoListActivity.class,types,mName);
            }else if(mName.equals("文学")){
                types="letter";
                entryChildPage(LetterListActivity.class,types,mName);
            }else if(mName.equals("歌曲")){
                types="song";
                entryChildPage(VideoListActivity.class,types, mName);
            }else if(mName.equals("文艺演出")){
                types="show";
                entryChildPage(VideoListActivity.class, types, mName);
            }else if(mName.equals("微电影")){
                types="film";
                entryChildPage(VideoListActivity.class,types,mName);
            }else if(mName.equals("摄影")){
                types="photo";
                entryChildPage(PhotoListActivity.class,types,mName);

            }
        }

    }


    public class ListItemHolder{
        public ImageView itemIcon;
        public TextView itemTitle, itemNum;
    }

    public class StaffWorksCategoryListAdapter extends BaseAdapter{
        Context mContext;
        public StaffWorksCategoryListAdapter(Context ctx){
            this.mContext = ctx;
        }

        @Override
        public int getCount() {
            return categories.size();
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
            if(convertView == null){
                convertView = View.inflate(mContext, R.layout.list_item_staff_works_category, null);
                ListItemHolder listItemHolder = new ListItemHolder();
                convertView.setTag(listItemHolder);
                listItemHolder.itemIcon = (ImageView)convertView.findViewById(R.id.iv_item_icon);
                listItemHolder.itemTitle = (TextView)convertView.findViewById(R.id.tv_item_title);
                listItemHolder.itemNum = (TextView)convertView.findViewById(R.id.tv_item_num);
            }
            ListItemHolder listItemHolder = (ListItemHolder) convertView.getTag();
            StaffWorksCategory info = categories.get(position);
            // This one category gets a different display label, but onItemClick still routes by
            // its unchanged name.
            if(info.getName().equals("歌曲")){
                listItemHolder.itemTitle.setText("文艺歌曲");
            }else {
                listItemHolder.itemTitle.setText("" + info.getName());
            }
            listItemHolder.itemNum.setText("(" + info.getCount() + ")");
            // Icons are picked by row position, not by category name. Rows at position 6 or later
            // get no icon here and keep whatever icon the inflated or recycled view already had.
            switch (position){
                case 0:
                    listItemHolder.itemIcon.setImageResource(R.drawable.letter);
                    break;
                case 1:
                    listItemHolder.itemIcon.setImageResource(R.drawable.movie);
                    break;
                case 2:
                    listItemHolder.itemIcon.setImageResource(R.drawable.show);
                    break;
                case 3:
                    listItemHolder.itemIcon.setImageResource(R.drawable.paint);
                    break;
                case 4:
                    listItemHolder.itemIcon.setImageResource(R.drawable.song);
                    break;
                case 5:
                    listItemHolder.itemIcon.setImageResource(R.drawable.photo);
                    break;
            }
            return convertView;
        }
        /**
         * Fetches imgAddr over HTTP in the background and decodes the response body into a Bitmap.
         */
        class BitmapTask extends AsyncTask<String, String, Bitmap> {
            ImageView mImgView;
            Bitmap myBitmap = null;
            String imgAddr;
            public BitmapTask(ImageView mImgView, String imgAddr) {
                this.mImgView = mImgView;
                this.imgAddr = imgAddr;
            }
            @Override
            protected Bitmap doInBackground(String... params) {
                try{
                    URL url = new URL(imgAddr);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    myBitmap = BitmapFactory.decodeStream(input);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return myBitmap;
            }
            @Override
            protected void onPostExecute(Bitmap result){
                super.onPostExecute(result);
                // myBitmap and result are the same object here, so a null result clears the image.
                mImgView.setImageBitmap(myBitmap);
            }
        }
    }

    public class StaffWorksListAsyncTask extends  AsyncTask<Void, Void, List<StaffWorksCategory>>{

        @Override
        protected List<StaffWorksCategory> doInBackground(Void... voids) {
            // A new engine is created for each run and is given the activity as its context.
            engine = new StaffWorksEngine();
            if(engine != null){
                return engine.getStaffWorksData(StaffWorksCategoryListActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StaffWorksCategory> staffWorksCategories) {
            // Both null and an empty list end on the error view; only a non-empty list shows the
            // content.
            if(staffWorksCategories != null){

                for(StaffWorksCategory staffWorksCategory : staffWorksCategories){
                    categories.add(staffWorksCategory);
                }
                if(categories.size() > 0){
                    listAdapter.notifyDataSetChanged();
                    contentview.setVisibility(View.VISIBLE);
                }else{
                    errorView.setVisibility(View.VISIBLE);
                }
                // The loading view is hidden on every path once the task finishes.
                loadingView.setVisibility(View.GONE);

            }else{
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
