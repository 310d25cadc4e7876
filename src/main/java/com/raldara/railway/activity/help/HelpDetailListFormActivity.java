/*
 * Shows a searchable list of hospitals or pharmacies, chosen by the intent's "type" extra ("yy" or
 * "yf"), grouped under city header rows. createActivityImpl reads the extras, binds views and then
 * starts HelpDetailAsyncTask. That task fetches an AssistDetail through IHelpEngine on a worker
 * thread, and on the main thread turns it into helpList and the grouped helpAndCityList.
 * HelpDetailListAdapter draws from its own copy of whichever list it is given. SearchTextWatcher
 * hands it title matches from helpList while the search box has text, and hands back
 * helpAndCityList when the box empties.
 */
package com.raldara.railway.activity.help;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.bean.HelpDetailListElement;
import com.raldara.railway.bean.netprotocol.AssistDetail;
import com.raldara.railway.bean.netprotocol.AssistDetailElement;
import com.raldara.railway.engine.IHelpEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;

public class HelpDetailListFormActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Limit checked in SearchTextWatcher.afterTextChanged; when the text passes it, one character
     * before the cursor is removed.
     */
    private static final int MAX_INPUT_LENGTH = 50;
    /**
     * Intent extra picking the list kind: "yy" selects hospital hint and row layout, "yf" pharmacy
     * ones; it is also sent to the engine with id.
     */
    private String type;
    private String title;
    /**
     * Intent extra sent to the engine; -1 when the intent carries none.
     */
    private long id;
    private IHelpEngine engine;

    private View loadingView;
    private View errorView;
    private DetailHeaderView headerView;
    private View contentview;
    private View searchBar;
    private EditText searchInputView;
    private View searchCancelButton;
    private ListView listView;
    private HelpDetailListAdapter helpdetailListAdapter;

    /**
     * Detail rows only, in server order; search filters this list, so search results carry no city
     * headers.
     */
    private ArrayList<HelpDetailListElement> helpList = new ArrayList<HelpDetailListElement>();
    /**
     * helpList with a type-0 header row inserted before the first row of each city; shown whenever
     * the search box is empty.
     */
    private ArrayList<HelpDetailListElement> helpAndCityList = new ArrayList<HelpDetailListElement>();
    /**
     * City names that already have a header row; read and grown in onPostExecute and kept as a
     * field.
     */
    private ArrayList<String> citys = new ArrayList<String>();
    /**
     * Reused buffer for title matches; the adapter copies it in setHelpList, so clearing it on the
     * next keystroke does not change the shown rows.
     */
    private ArrayList<HelpDetailListElement> searchResultList = new  ArrayList<HelpDetailListElement>();

    @Override
    public void createActivityImpl() {

        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        id = getIntent().getLongExtra("id", -1);
        setContentView(R.layout.activity_help_detail_list_form);
        // Order matters: views must be bound before initView uses them, and initView must create
        // the adapter before the task started by getData can fill it.
        getView();
        initView();
        getData();
    }

    private void getView() {

        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);


        headerView = (DetailHeaderView) findViewById(R.id.header);
        contentview = findViewById(R.id.contentview);
        searchBar = findViewById(R.id.search_bar);
        searchInputView = (EditText) findViewById(R.id.search_input);

        searchCancelButton = findViewById(R.id.search_cancel);
        listView = (ListView) findViewById(R.id.list_detail_item);



    }

    private void initView() {
        
        helpdetailListAdapter = new HelpDetailListAdapter(this);

        listView.setAdapter(helpdetailListAdapter);

        headerView.setTitle(title);
        searchCancelButton.setOnClickListener(this);
        // Every change of the search text refilters the list and updates the cancel button's
        // visibility.
        searchInputView.addTextChangedListener(new SearchTextWatcher());
        if("yy".equals(type)){
            searchInputView.setHint("搜索你想要找的医院");
        }else if("yf".equals(type)){
            searchInputView.setHint("搜索你想要找的药店");
        }
    }

    /**
     * 获取数据;
     */
    private void getData() {

        // onPostExecute is posted to the main thread, so it runs after this method returns and the
        // visibility changes below always come first.
        new HelpDetailAsyncTask().execute();
        contentview.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.search_cancel:
            // Clearing the text fires SearchTextWatcher, which hides this button and restores the
            // grouped list.
            searchInputView.setText("");
            break;

        default:
            break;
        }
    }

    public class HelpDetailAsyncTask extends AsyncTask<Void, Void, AssistDetail> {

        @Override
        protected AssistDetail doInBackground(Void... params) {

            // Both the engine lookup and the detail request run on the worker thread; the returned
            // AssistDetail, possibly null, goes to onPostExecute.
            engine = BeanFactory.get(IHelpEngine.class);
            return engine.getHelpItemDetail(HelpDetailListFormActivity.this, type, id);
        }

        @Override
        protected void onPostExecute(AssistDetail result) {

            // A null result or null data shows errorView alone.
            if (null != result && result.getData() != null) {

                // Cleared before refilling so a repeated run does not duplicate rows.
                helpList.clear();

                for (AssistDetailElement detailElement : result.getData()) {
                    helpList.add(new HelpDetailListElement().setData(detailElement));
                }

                helpAndCityList.clear();

                for (int i = 0; i < helpList.size(); i++) {
                    HelpDetailListElement detailElement = helpList.get(i);
                    // A city gets a header only the first time it is seen, and rows keep server
                    // order: cities A, B, A give headerA, A1, headerB, B1, A2.
                    if (!citys.contains(detailElement.getCityName())) {
                        HelpDetailListElement helpDetailListElement = new HelpDetailListElement();
                        helpDetailListElement.setCityName(detailElement.getCityName());
                        // Type 0 marks a header row for the adapter's getItemViewType.
                        helpDetailListElement.setType(0);
                        helpAndCityList.add(helpDetailListElement);
                        citys.add(detailElement.getCityName());
                    }
                    helpAndCityList.add(detailElement);
                }

                helpdetailListAdapter.setHelpList(helpAndCityList);
                helpdetailListAdapter.notifyDataSetChanged();
                contentview.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                contentview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 医院和药店的ListView adapter
     * 
     * */
    public class HelpDetailListAdapter extends BaseAdapter {
        /**
         * Rows whose type is 0 map here; every other type maps to ITEM_TYPE_CONTENT_DETAIL.
         */
        private static final int ITEM_TYPE_CITY_NAME = 0;
        private static final int ITEM_TYPE_CONTENT_DETAIL = 1;
        Context mContext;

        public HelpDetailListAdapter(Context c) {
            mContext = c;
        }

        /**
         * Adapter's own copy of the rows, filled only through setHelpList.
         */
        private ArrayList<HelpDetailListElement> helpList = new ArrayList<HelpDetailListElement>();

        @Override
        public int getCount() {

            return helpList.size();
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
        public int getItemViewType(int position) {

            return helpList.get(position).getType() == 0 ? ITEM_TYPE_CITY_NAME : ITEM_TYPE_CONTENT_DETAIL;
        }

        @Override
        public int getViewTypeCount() {

            // Two row types let ListView recycle a convertView only into a row of the same type,
            // so the tag cast to the holder below matches the layout.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The list kind chooses the layouts and holder class; a view is inflated and its
            // holder built only when ListView offers none to reuse, then the holder is filled from
            // the row either way.
            if("yf".equals(type)){
                if (convertView == null) {
                    switch (getItemViewType(position)) {
                    
                        case ITEM_TYPE_CITY_NAME:
                            convertView = View.inflate(mContext, R.layout.list_item_help_detail_city, null);
                            PharmacyListItemHolder cityItemHolder = new PharmacyListItemHolder();
                            convertView.setTag(cityItemHolder);
                            cityItemHolder.name = (TextView) convertView.findViewById(R.id.city_name);
        
                            break;
                        case ITEM_TYPE_CONTENT_DETAIL:
        
                            convertView = View.inflate(mContext, R.layout.list_item_help_detail_pharmacy, null);
                            PharmacyListItemHolder contentItemHolder = new PharmacyListItemHolder();
                            convertView.setTag(contentItemHolder);
                            contentItemHolder.name = (TextView) convertView.findViewById(R.id.name);
                            contentItemHolder.detail=(TextView) convertView.findViewById(R.id.detail);
                            break;
        
                    }
        
                }
        
                switch (getItemViewType(position)) {
                    case ITEM_TYPE_CITY_NAME:
                        PharmacyListItemHolder cityItemHolder = (PharmacyListItemHolder) convertView.getTag();
        
                        HelpDetailListElement cityInfoElement = helpList.get(position);
                        cityItemHolder.name.setText(cityInfoElement.getCityName());
        
                        break;
                    case ITEM_TYPE_CONTENT_DETAIL:
                        PharmacyListItemHolder contentItemHolder = (PharmacyListItemHolder) convertView.getTag();
        
                        HelpDetailListElement infoElement = helpList.get(position);
                        contentItemHolder.name.setText(infoElement.getTitle());
                        // Pharmacy rows show the content through the hospital_address format
                        // string, while hospital rows set content and default content as given.
                        String address = mContext.getResources().getString(R.string.hospital_address,
                            infoElement.getContent());
                        contentItemHolder.detail.setText(address);
                        break;
        
                }
            }else if("yy".equals(type)){
                if (convertView == null&&convertView == null) {
                    switch (getItemViewType(position)) {
                    
                        case ITEM_TYPE_CITY_NAME:
                            convertView = View.inflate(mContext, R.layout.list_item_help_detail_city, null);
                            HospitalListItemHolder cityItemHolder = new HospitalListItemHolder();
                            convertView.setTag(cityItemHolder);
                            cityItemHolder.name = (TextView) convertView.findViewById(R.id.city_name);
        
                            break;
                        case ITEM_TYPE_CONTENT_DETAIL:
        
                            convertView = View.inflate(mContext, R.layout.list_item_help_detail_hospital, null);
                            HospitalListItemHolder contentItemHolder = new HospitalListItemHolder();
                            convertView.setTag(contentItemHolder);
                            contentItemHolder.name = (TextView) convertView.findViewById(R.id.name);
                            contentItemHolder.content = (TextView) convertView.findViewById(R.id.content);

                            contentItemHolder.defaultContent = (TextView) convertView.findViewById(R.id.default_content);
                            break;
        
                    }
        
                }
        
                switch (getItemViewType(position)) {
                    case ITEM_TYPE_CITY_NAME:
                        HospitalListItemHolder cityItemHolder = (HospitalListItemHolder) convertView.getTag();
        
                        HelpDetailListElement cityInfoElement = helpList.get(position);
                        cityItemHolder.name.setText(cityInfoElement.getCityName());
        
                        break;
                    case ITEM_TYPE_CONTENT_DETAIL:
                        HospitalListItemHolder contentItemHolder = (HospitalListItemHolder) convertView.getTag();
        
                        HelpDetailListElement infoElement = helpList.get(position);
                        contentItemHolder.name.setText(infoElement.getTitle());
                        contentItemHolder.content.setText(infoElement.getContent());

                        contentItemHolder.defaultContent.setText(infoElement.getDefaultContent());

                        break;
        
                }
            }
            
            return convertView;
        }

        public void setHelpList(ArrayList<HelpDetailListElement> helpList) {
            // Copies the rows, so later changes to the caller's list only show after another call;
            // the adapter notifies the ListView itself.
            this.helpList.clear();
            this.helpList.addAll(helpList);
            notifyDataSetChanged();
        }
    }

    public class HospitalListItemHolder {
        public TextView content;

        public TextView name;

        public TextView defaultContent;
    }

    public class PharmacyListItemHolder {
        public TextView name;
        public TextView detail;
    }

    public class SearchTextWatcher implements TextWatcher {

        /**
         * Text seen just before the edit; its length decides whether afterTextChanged trims.
         */
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {

                searchCancelButton.setVisibility(View.VISIBLE);

            } else {

                searchCancelButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            
            // Example: with 51 characters and the cursor at 51..51, delete(50, 51) removes the
            // character just typed; with the cursor at 0 it deletes from 0 to the selection end.
            editStart = searchInputView.getSelectionStart();
            editEnd = searchInputView.getSelectionEnd();
            if (temp.length() > MAX_INPUT_LENGTH) {
                if(editStart>=1){
                    s.delete(editStart - 1, editEnd);
                }else{
                    s.delete(0, editEnd);
                }
            }
            // Matching keeps each row whose title contains the typed text anywhere,
            // case-sensitive; two matching titles in different cities show as two rows with no
            // headers.
            searchResultList.clear();
            if(searchInputView.length()>0){
                String tempText = searchInputView.getText().toString();
                for(int i=0;i<helpList.size();i++){
                    String str=helpList.get(i).getTitle();
                    if(str.contains(tempText)){
                        searchResultList.add(helpList.get(i));
                    }
                }
                helpdetailListAdapter.setHelpList(searchResultList);
            }else{
                // An empty box brings back the grouped list with its city headers.
                helpdetailListAdapter.setHelpList(helpAndCityList);
            }
            
        }
    }

}
