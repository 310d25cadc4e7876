/*
 * Lists the authors found in one staff-works category and opens a gallery for the tapped author.
 * The category index arrives as the long extra id. obtainListData picks that category out of the
 * data already held by PaintListActivity, groups its works by author in staffWorksMap, and copies
 * the sorted author names into authorList for the adapter. All of this runs synchronously in
 * createActivityImpl, with no background task. The map, the list and the chosen category are
 * public static fields, so other classes can see them.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.PaintListActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.StaffWorks;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;

import java.util.ArrayList;
import java.util.TreeMap;

public class SpecificCategoryStaffListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private HeaderView headerView;
    private View contentview;
    private View loadingView;
    private View errorView;
    private ListView listView;

    /**
     * A value of -1 means no category index was passed, and getData then routes to the error view.
     */
    private long cid = -1;
    public static StaffWorksData staffWorksData = new StaffWorksData();
    public static StaffWorksCategory staffWorksCategory = new StaffWorksCategory();
    public static TreeMap<String, ArrayList<StaffWorks>> staffWorksMap = new TreeMap<String, ArrayList<StaffWorks>>();
    public static ArrayList<String> authorList = new ArrayList<String>();
    private StaffWorksCategoryListAdapter listAdapter;

    @Override
    public void createActivityImpl() {
        this.cid = getIntent().getLongExtra("id", -1);
        // The static map and list are replaced on every creation so that authors from an earlier
        // category do not carry over into this screen.
        this.staffWorksMap = new TreeMap<String, ArrayList<StaffWorks>>();
        this.authorList = new ArrayList<String>();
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
        listAdapter = new StaffWorksCategoryListAdapter(SpecificCategoryStaffListActivity.this);
        listView.setAdapter(listAdapter);
        listView.setDivider(null);
        listView.setSelector(R.drawable.list_item_selector);
        listView.setOnItemClickListener(this);
    }

    private void getData(){
        // On this path only the content and error visibility change; loadingView is not touched.
        if(cid == -1){
            contentview.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }else{
            // The data is built synchronously before the adapter is notified, so the list is
            // complete on its first draw.
            obtainListData();
            listAdapter.notifyDataSetChanged();
            contentview.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void obtainListData(){

        // This only reads PaintListActivity.staffWorksData and fetches nothing. That data must be
        // filled before this screen starts. The authors come from the chosen category's works.
        staffWorksData = PaintListActivity.staffWorksData;
        // Finds the category whose position equals cid. If cid is past the end, no element matches
        // and staffWorksCategory keeps the value it already held.
        for(int i = 0 ; i < staffWorksData.getElements().size(); ++i){
            if(i == cid){
                staffWorksCategory = staffWorksData.getElements().get(i);
                break;
            }
        }
        headerView.setTitle(staffWorksCategory.getName());
        // The category's works are grouped by author, and each author gets one row.
        for (StaffWorks staffWorks : staffWorksCategory.getElements()) {
            if (!staffWorksMap.containsKey(staffWorks.getAuthor()))
                staffWorksMap.put(staffWorks.getAuthor(), new ArrayList<StaffWorks>());
            staffWorksMap.get(staffWorks.getAuthor()).add(staffWorks);
        }
        // staffWorksMap is a TreeMap, so its keys come out in String sort order. Works by B, A and
        // B give a map of A with 1 work and B with 2 works, and authorList becomes [A, B].
        authorList.addAll(staffWorksMap.keySet());
    }

    @SuppressWarnings("rawtypes")
    private void entryChildPage(Class clazz, String author){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), clazz);
        intent.putExtra("id", author);
        startActivity(intent);
    }

    public class ListItemHolder{
        public TextView itemTitle;
    }

    public class StaffWorksCategoryListAdapter extends BaseAdapter{
        Context mContext;
        public StaffWorksCategoryListAdapter(Context ctx){
            this.mContext = ctx;
        }

        @Override
        public int getCount() {
            // There is one row for each distinct author.
            return authorList.size();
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
            // The holder is stored in the tag before its view is looked up. It is the same object,
            // so it is already filled when getTag reads it below.
            if(convertView == null){
                convertView = View.inflate(mContext, R.layout.list_item_staff_works_specific_category_author, null);
                ListItemHolder listItemHolder = new ListItemHolder();
                convertView.setTag(listItemHolder);
                listItemHolder.itemTitle = (TextView)convertView.findViewById(R.id.tv_item_title);
            }
            ListItemHolder listItemHolder = (ListItemHolder) convertView.getTag();
            String info = authorList.get(position);
            listItemHolder.itemTitle.setText(info);
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions map directly onto authorList indices because this list adds no header or
        // footer rows.
        Class clazz = StaffWorksGalleryActivity.class;
        String authorName = authorList.get(position);
        entryChildPage(clazz, authorName);
    }
}
