/*
 * Shows the detail of one item named by the "id" and "type" extras and lets the user praise it
 * once per device. createActivityImpl builds a "type-id" key, opens the "praisedRecord"
 * preferences and binds the views. initView then starts TypeOneDetailAsyncTask, whose result fills
 * the header, title, text, praise count and an optional picture pager through setViewData. A
 * praise click disables the button and records the key before PraisedAsyncTask calls the engine,
 * and that task undoes both if the call fails. Both tasks create the shared engine field on first
 * use.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.DetailBannerView;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.activity.view.HotelIntroView;
import com.raldara.railway.activity.view.KuaikanIntroView;
import com.raldara.railway.bean.TypeKuaikanDetail;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.engine.impl.TypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;

public class TypeKuaikanDetailActivity extends BaseActivity implements View.OnClickListener {
    // 快看活动详细
    private long targetID;
    /**
     * Selects the header title in setViewData and is passed to every engine call.
     */
    private int targetType;

    private View praiseButton;
    private View praiseIconView;
    private DetailHeaderView detailHeader;
    private TextView praisedTimesView;
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout contentPagerViews;
    private ITypeOneEngine engine;
    private View loadingView;
    private View errorView;
    private View contentview;

    /**
     * Identifies this item in the praise record. For example, type 3 and id 15 give "3-15".
     */
    private String key;
    private SharedPreferences spPraisedRecord;
    /**
     * Pages for the picture pager. setViewData adds one KuaikanIntroView when the detail has
     * pictures.
     */
    private ArrayList<View> views = new ArrayList<>();
    private HotelIntroView mHotelIntroView;
    private ViewPager mViewPager;
    private DetailBannerView bannerView;
    TypeKuaikanDetail typeOneDetail;

    @Override
    public void createActivityImpl() {
        Intent intent = getIntent();
        // Both default to -1 when the extra is absent. With an id of -1, initView starts no
        // request and the loading view stays as laid out.
        targetID = intent.getLongExtra("id", -1);
        targetType = intent.getIntExtra("type", -1);
        key = new StringBuilder(String.valueOf(targetType)).append("-").append(targetID).toString();
        spPraisedRecord = getSharedPreferences("praisedRecord", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_type_kuaikan_detail);
        getView();
        initView();
    }

    public void getView(){
        mViewPager = (ViewPager) findViewById(R.id.view_pages);
        contentview = findViewById(R.id.contentview);
        detailHeader = (DetailHeaderView) findViewById(R.id.header);
        mTitle = (TextView) findViewById(R.id.titile);
        mContent = (TextView) findViewById(R.id.content);
        contentPagerViews = (LinearLayout) findViewById(R.id.ll_content_pager_views);
        praisedTimesView = (TextView) findViewById(R.id.tv_praised_times);
        praiseButton = findViewById(R.id.bt_praise_button);
        praiseIconView = findViewById(R.id.praise_icon);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
    }

    public void initView(){
        // 点赞
        praiseButton.setOnClickListener(this);
        // The praise state and the detail request depend on a real id, so both are skipped when
        // the id is missing.
        if (targetID != -1) {
            boolean isPraised = spPraisedRecord.getBoolean(key, false);
            if (isPraised) {
                // Must come after setOnClickListener, which makes the view clickable again. isPraised is
                // true here, so clicks are turned off for an item already praised on this device.
                praiseButton.setClickable(!isPraised);
                praiseIconView.setBackgroundResource(R.drawable.praised_icon);
            }
            new TypeOneDetailAsyncTask().execute();
        }
    }

    /**
     * Keeps the detail so PraisedAsyncTask can show the count plus one. A null detail leaves the
     * screen unchanged.
     */
    public void setViewData(TypeKuaikanDetail typeOneDetail){
        this.typeOneDetail = typeOneDetail;
        if (typeOneDetail != null) {
            // The header title depends on the type constant. Any other type clears the header's
            // phone number instead.
            if (targetType == ITypeOneEngine.UNION_ACTIVITIES) {
                detailHeader.setTitle(getString(R.string.union_activities_detail_title));
            }
            else if (targetType == ITypeOneEngine.BACKBONE_TEAM) {
                detailHeader.setTitle(getString(R.string.backbone_team_detail_title));
            }
            else if (targetType == ITypeOneEngine.KUAIKAN_NEWS) {
                detailHeader.setTitle(getString(R.string.kuaikan_detail_title));
            }
            else{
                detailHeader.setPhoneNumber(null);
            }
            praisedTimesView.setText("已赞次数:"+typeOneDetail.getPraiseNum());
            if (typeOneDetail.getName() != null){
                mTitle.setText(typeOneDetail.getName());
            }

            if (typeOneDetail.getContent() != null){
                mContent.setText(typeOneDetail.getContent());
            }

            // The pager is given an adapter only when there is at least one picture address, and
            // is hidden otherwise.
            if (typeOneDetail.getPicAddrs() != null && typeOneDetail.getPicAddrs().size() != 0){
                KuaikanIntroView kuaikanIntroView = new KuaikanIntroView(this, typeOneDetail.getPicAddrs());
                views.add(kuaikanIntroView);
                mViewPager.setAdapter(new DetailPagerAdapter());
            }else{
                mViewPager.setVisibility(View.GONE);
            }

            // The content is revealed and the loading view hidden only once data has been bound.
            contentview.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_praise_button:
                // The praise is shown and recorded before the request is sent; commit() writes
                // synchronously on the main thread. PraisedAsyncTask restores the button and icon
                // and removes the record if the request fails.
                praiseButton.setEnabled(false);
                praiseIconView.setBackgroundResource(R.drawable.praised_icon);
                SharedPreferences.Editor editor = spPraisedRecord.edit();
                editor.putBoolean(key, true);
                editor.commit();
                new PraisedAsyncTask().execute();
                break;
            default:
                break;
        }
    }

    public class DetailPagerAdapter extends PagerAdapter{
        /**
         * Serves the prepared views as pages. Each page's view is also its key object, which
         * isViewFromObject compares by identity.
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            // Removes the same stored view that instantiateItem added, so it can be added to the
            // container again later.
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object){
            return super.getItemPosition(object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    public class PraisedAsyncTask extends AsyncTask<Void,Void,Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Gets the engine through BeanFactory only if the detail task has not already set the
            // field.
            if (engine == null) {
                engine = BeanFactory.get(ITypeOneEngine.class);
            }

            return engine.expressLove(TypeKuaikanDetailActivity.this, targetType, targetID);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success the button stays disabled and the preference record stays in place.
            if (result) {
                Toast.makeText(TypeKuaikanDetailActivity.this, R.string.praised_success, Toast.LENGTH_SHORT).show();
                if(typeOneDetail != null) {
                    // The shown count is the fetched count plus one. The stored detail object is
                    // not changed.
                    int num = typeOneDetail.getPraiseNum() + 1;
                    praisedTimesView.setText("已赞次数:" + num);
                }
            }
            else {
                // On failure the button, the icon and the stored record are reset, so the user can
                // praise again.
                praiseButton.setEnabled(true);
                praiseIconView.setBackgroundResource(R.drawable.praise_icon_selector);
                spPraisedRecord.edit().remove(key).commit();
            }
        }
    }

    public class TypeOneDetailAsyncTask extends AsyncTask<Void,Void,TypeKuaikanDetail> {
        @Override
        protected TypeKuaikanDetail doInBackground(Void... params) {

            if (engine == null) {
                // Here the engine is built directly rather than looked up, if no task has set it
                // yet.
                engine = new TypeOneEngine();
            }

            return engine.getTypeKuaikanDetail(TypeKuaikanDetailActivity.this, targetType, targetID);
        }

        @Override
        protected void onPostExecute(TypeKuaikanDetail result) {
            // A null detail shows the error view in place of the loading view.
            if (result == null) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
            else {
                setViewData(result);
            }
        }
    }
}
