/*
 * Shows a list of paint categories loaded in the background through PaintEngine, each row giving a
 * name, a count in parentheses and an icon fetched from ConstantValue.HOST. Tapping a row opens
 * LetterDetailActivity with that category. createActivityImpl reads the "type" and "title" extras,
 * binds the views, attaches the adapter and starts the task. The task's onPostExecute either fills
 * the shared list and refreshes the adapter, or swaps in the error view. The adapter and the click
 * handler both read the outer list field, which is written only from onPostExecute on the main
 * thread.
 */
package com.raldara.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.PaintCategory;
import com.raldara.railway.engine.IPaintEngine;
import com.raldara.railway.engine.impl.PaintEngine;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class LetterListActivity extends BaseActivity implements OnItemClickListener {

    private ListView listView;
    private LetterListAdapter songListAdapter;
    private List<String> letters = new ArrayList<String>();
    private List<String> nums = new ArrayList<String>();
    /**
     * Indexes here match ListView positions one to one, which both getView and onItemClick rely
     * on.
     */
    private List<PaintCategory> list = new ArrayList<PaintCategory>();

    private IPaintEngine engine;
    private View contentview, progressBar, errorView;
    private HeaderView headerView;
    private String title;
    private int targetType;

    public class ListItemHolder {
        public ImageView itemIcon;
        public TextView itemTitle;
        public TextView itemNum;

    }

    @Override
    public void createActivityImpl() {
        // Falls back to -1 when the caller sets no "type" extra.
        targetType = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_type_one_list);
        // Order matters: getView must find listView before initView gives it an adapter, and the
        // adapter must exist before the task calls notifyDataSetChanged on it.
        getView();
        initView();
        getData();
    }

    private void getView() {
        contentview = findViewById(R.id.contentview);
        progressBar = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.setTitle(title);
        listView = (ListView) findViewById(R.id.lv_activity_content_list);
        listView.setSelector(R.drawable.list_item_selector);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        // transparent spacer below the last item
        View view = new View(this);
        // getDimension returns pixels as a float, truncated to int here; AbsListView params are
        // used because the view becomes a child of the list.
        float height = getResources().getDimension(R.dimen.base27dp);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
        view.setBackgroundColor(Color.TRANSPARENT);
        // The footer makes the ListView report one more position than list holds, at index
        // list.size(), which onItemClick filters out.
        listView.addFooterView(view);

    }

    private void initView() {
        songListAdapter = new LetterListAdapter(this);
        listView.setAdapter(songListAdapter);
    }

    private void getData() {
        LetterListAsyncTask task = new LetterListAsyncTask();
        // execute returns at once and doInBackground runs off the main thread, so the content view
        // is shown while the list is still empty.
        task.execute();
        contentview.setVisibility(View.VISIBLE);
    }

    public class LetterListAsyncTask extends AsyncTask<Void, Void, List<PaintCategory>> {

        @Override
        protected List<PaintCategory> doInBackground(Void... params) {
            // A new engine is made on the worker thread for each run; whatever getPaintData
            // returns, null included, is passed straight to onPostExecute.
            engine = new PaintEngine();
            if (engine != null) {
                return engine.getPaintData(getApplicationContext(), 2);
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<PaintCategory> result) {
            // A null result hides the progress and content views and shows the error view; an
            // empty list takes the other branch and leaves an empty list on screen.
            if (result == null) {
                errorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                contentview.setVisibility(View.GONE);
            } else {
                // addAll appends rather than replaces, so a second run of the task would add its
                // rows after the first; notifyDataSetChanged makes the ListView query getCount and
                // getView again.
                list.addAll(result);
                songListAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // the footer spacer has no backing item
        if (position >= list.size()) {
            return;
        }
        Intent intent = new Intent(this, LetterDetailActivity.class);
        // putExtra compiles here only because PaintCategory is Serializable or Parcelable, so the
        // receiver gets its own copy through the Intent.
        PaintCategory info = list.get(position);
        intent.putExtra("content", info);
        startActivity(intent);
    }

    public class LetterListAdapter extends BaseAdapter {
        Context mContext;

        public LetterListAdapter(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so an item's id changes if its place in the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemHolder listItemContentHolder = null;
            // A row is inflated only when the ListView has no recycled view; the holder kept as
            // the tag spares findViewById on reuse.
            if (convertView == null) {
                listItemContentHolder = new ListItemHolder();
                convertView = View.inflate(mContext, R.layout.list_item_letter,
                        null);
                listItemContentHolder.itemIcon = (ImageView) convertView
                        .findViewById(R.id.iv_item_icon);
                listItemContentHolder.itemTitle = (TextView) convertView
                        .findViewById(R.id.tv_item_title);
                listItemContentHolder.itemNum = (TextView) convertView
                        .findViewById(R.id.tv_item_num);
                convertView.setTag(listItemContentHolder);
            }
            // Every row passed back here was made above with a ListItemHolder tag, so the cast
            // holds; the footer is handled by the ListView and never reaches this adapter.
            listItemContentHolder = (ListItemHolder) convertView.getTag();
            PaintCategory info = list.get(position);
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            listItemContentHolder.itemTitle.setText("" + info.getCname());
            // For example, a count of 12 is shown as "(12)".
            listItemContentHolder.itemNum.setText("(" + info.getCount() + ")");
            String uri = "http://" + ConstantValue.HOST + "/" + info.getIcon();
            AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
            // imageLoader is not declared in this class and comes from BaseActivity; a new
            // listener per row supplies both the display options and the first-display callback.
            imageLoader.displayImage(uri, listItemContentHolder.itemIcon,
                    animateFirstListener.getOptions(),
                    animateFirstListener);
            return convertView;
        }

    }
}
