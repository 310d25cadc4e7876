/*
 * Loads backbone data in the background and shows it in one ListView. The list switches between a
 * team tab and a person tab, and a flat, searchable list of people. When the load finishes, the
 * entries coded "tt" become the team groups and the entries coded "gr" become the person groups,
 * and every person in the "gr" groups is copied into personList for searching. The list's adapter
 * is swapped between BackboneListAdapter for groups and BackbonePersonListAdapter for people. Two
 * values decide what group taps and Back do: the static backType and the isShowPersons flag.
 */
package com.raldara.railway.activity.backbone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.TypeOneDetailActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.netprotocol.BackBoneVo;
import com.raldara.railway.bean.netprotocol.SimpleBackBoneVo;
import com.raldara.railway.engine.IBackboneEngine;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.util.BeanFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.LogHelper;

public class BackboneListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "BackboneListActivity";
    private static final int MAX_INPUT_LENGTH = 50;
    private static final int TYPE_TEAM = 0;
    private static final int TYPE_PERSON = 1;
    /**
     * Static, so one value is shared by every instance of this activity and outlives each one. Its
     * default of 0 equals TYPE_TEAM. showTeamView and showPersonView write it. back2Backbone and
     * group-row taps read it to choose their branch.
     */
    private static int backType;
    private HeaderView headerView;
    private ListView backListView;
    private Button bTeam;
    private Button bPerson;
    private BackboneListAdapter adapter;
    private BackbonePersonListAdapter personAdapter;
    private IBackboneEngine backboneEngine;
    private View loadingView;
    private View errorView;
    private View menu;
    private View searchBar;
    private View searchCancel;
    private EditText searchInput;
    /**
     * 是否显示人员列表
     */
    private boolean isShowPersons;
    /**
     * Keeps the last non-empty load result. The team and person fields below are picked out of it
     * by code.
     */
    private List<BackBoneVo> backBoneVos;
    /**
     * 团队信息
     */
    private BackBoneVo teamBackVo = new BackBoneVo();
    /**
     * 人员信息
     */
    private BackBoneVo personBackVo = new BackBoneVo();
    /**
     * 人员列表信息
     */
    private ArrayList<SimpleBackBoneVo> personList = new ArrayList<SimpleBackBoneVo>();
    /**
     * Used by hidePersonList and by person-row taps to close the soft keyboard. It is only valid
     * once createActivityImpl has finished.
     */
    InputMethodManager imm;

    @Override
    public void createActivityImpl() {
        setContentView(R.layout.activity_backbone_list);
        headerView = (HeaderView) findViewById(R.id.header);
        backListView = (ListView) findViewById(R.id.back_list);
        searchInput = (EditText) findViewById(R.id.search_input);
        menu = findViewById(R.id.menu_table);
        searchBar = findViewById(R.id.search_bar);
        searchCancel = findViewById(R.id.search_cancel);
        bTeam = (Button) findViewById(R.id.team);
        bTeam.setOnClickListener(this);
        bPerson = (Button) findViewById(R.id.person);
        bPerson.setOnClickListener(this);
        adapter = new BackboneListAdapter(BackboneListActivity.this);
        personAdapter = new BackbonePersonListAdapter(BackboneListActivity.this);
        backListView.setAdapter(adapter);
        searchCancel.setOnClickListener(this);
        headerView.setOnBackListener(this);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        setSearchInputListener();
        new BackBoneAsyncTask().execute();
        // Set after execute() but still in time: onPostExecute runs on the main thread only after
        // this method returns, and its showTeamView call reaches hidePersonList, which uses imm.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The touch listener opens the full person list when the box is empty. The text watcher
     * toggles the cancel button, trims overlong input and filters people by name on every edit.
     */
    private void setSearchInputListener() {
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    showPersons(personList);
                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // shows the cursor after the list switch.
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button is visible only while the box holds any text. Tapping it sets
                // empty text, which runs this watcher again.
                if (s.length() != 0) {
                    searchCancel.setVisibility(View.VISIBLE);
                } else {
                    searchCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence seen before the edit. afterTextChanged uses it for the length
                // check.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = searchInput.getSelectionStart();
                editEnd = searchInput.getSelectionEnd();
                // When the captured text exceeds 50 characters, one character just before the
                // cursor is removed. For example, cursor at 51 deletes index 50, leaving 50
                // characters. With the cursor at 0, the range 0 to editEnd is deleted instead.
                // Deleting edits the Editable, so the watcher runs again for that change.
                if (temp.length() > MAX_INPUT_LENGTH) {
                    if (editStart >= 1)
                        s.delete(editStart - 1, editEnd);
                    else
                        s.delete(0, editEnd);
                }
                // Builds a fresh result on each edit, so earlier filter results never leak into
                // the next search.
                List<SimpleBackBoneVo> searchPersonList = new ArrayList<SimpleBackBoneVo>();
                if (searchInput.length() > 0) {
                    String tempText = searchInput.getText().toString();
                    for (int i = 0; i < personList.size(); i++) {
                        String str = personList.get(i).getName();
                        // String.contains gives a case-sensitive substring match in personList
                        // order. For example, typing "b" keeps a person named "abc" but drops
                        // "ABC".
                        if (str.contains(tempText)) {
                            searchPersonList.add(personList.get(i));
                        }
                    }
                    showPersons(searchPersonList);
                } else if (isShowPersons) {
                    showPersons(personList);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. The header's back arrow is matched by id because HeaderView
        // was handed this listener in createActivityImpl.
        if (v == bTeam) {
            showTeamView();
        } else if (v == bPerson) {
            showPersonView();
        } else if (v == searchCancel) {
            searchInput.setText("");
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isShowPersons) {
            back2Backbone();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the search bar, marks the team button as selected, fills the group adapter with the
     * team groups and leaves person mode. If no "tt" entry arrived, teamBackVo is still the empty
     * object made at construction.
     */
    private void showTeamView() {
        backType = TYPE_TEAM;
        searchBar.setVisibility(View.GONE);
        menu.setVisibility(View.VISIBLE);
        bTeam.setTextColor(getResources().getColor(R.color.white));
        bTeam.setBackgroundResource(R.drawable.left_clicked);
        bPerson.setTextColor(getResources().getColor(R.color.black));
        bPerson.setBackgroundResource(R.drawable.right_not_clicked);
        backListView.setAdapter(adapter);
        adapter.addData(teamBackVo.getBackBoneVo());
        hidePersonList();
    }

    /**
     * Same as showTeamView for the person tab, but the search bar stays visible so all people can
     * be searched from the group view.
     */
    private void showPersonView() {
        backType = TYPE_PERSON;
        searchBar.setVisibility(View.VISIBLE);
        menu.setVisibility(View.VISIBLE);
        bTeam.setTextColor(getResources().getColor(R.color.black));
        bTeam.setBackgroundResource(R.drawable.left_not_clicked);
        bPerson.setTextColor(getResources().getColor(R.color.white));
        bPerson.setBackgroundResource(R.drawable.right_clicked);
        backListView.setAdapter(adapter);
        adapter.addData(personBackVo.getBackBoneVo());
        hidePersonList();
    }

    /**
     * Hides the tab buttons and puts the person adapter on the list. addData replaces all rows and
     * collapses any expanded row.
     */
    private void showPersons(List<SimpleBackBoneVo> persons) {
        searchBar.setVisibility(View.VISIBLE);
        menu.setVisibility(View.GONE);
        isShowPersons = true;
        backListView.setAdapter(personAdapter);
        personAdapter.addData(persons);
    }

    /**
     * Picks the tab from the static backType, so returning from the person list restores whichever
     * tab opened it.
     */
    private void back2Backbone() {
        if (backType == TYPE_TEAM) {
            showTeamView();
        } else {
            showPersonView();
        }
    }

    private void hidePersonList() {
        isShowPersons = false;
        // Clearing the text runs the TextWatcher, which leaves the group list in place now that
        // isShowPersons is false.
        if (searchInput.length() > 0) {
            searchInput.setText("");
        }
        // Closes the keyboard that the search box may have opened, whether or not text was
        // present.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * 人员列表适配器
     */
    private class BackbonePersonListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<SimpleBackBoneVo> persons = new ArrayList<SimpleBackBoneVo>();

        /**
         * The sid of the one expanded row, or null when none is expanded. Rows compare their own
         * sid against it in getView, and addData resets it.
         */
        private Long selectPersonId;

        public BackbonePersonListAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public Long getSelectPersonId() {
            return selectPersonId;
        }

        public void setSelectPersonId(Long selectPersonId) {
            this.selectPersonId = selectPersonId;
        }

        /**
         * Copies the given elements into this adapter's own list, so later changes to the caller's
         * list do not change the rows. A null argument leaves the list empty.
         */
        public void addData(List<SimpleBackBoneVo> persons) {
            this.persons.clear();
            if (persons != null)
                this.persons.addAll(persons);
            setSelectPersonId(null);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return persons.size();
        }

        @Override
        public Object getItem(int position) {
            return persons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ListPersonItemHolder listPersonItemHolder = null;
            // Inflates and looks up child views only for new rows. Recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_backbone_person, null);
                listPersonItemHolder = new ListPersonItemHolder();
                listPersonItemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                listPersonItemHolder.name = (TextView) convertView.findViewById(R.id.name);
                listPersonItemHolder.introduction = (TextView) convertView.findViewById(R.id.introduction);
                listPersonItemHolder.content = (TextView) convertView.findViewById(R.id.content);
                listPersonItemHolder.detail = convertView.findViewById(R.id.detail);
                listPersonItemHolder.topLayout = convertView.findViewById(R.id.top_layout);
                listPersonItemHolder.phone = convertView.findViewById(R.id.phone);
                listPersonItemHolder.detailHint = convertView.findViewById(R.id.detail_hint);
                listPersonItemHolder.phoneLayout = convertView.findViewById(R.id.phone_layout);
                convertView.setTag(listPersonItemHolder);
            } else {
                listPersonItemHolder = (ListPersonItemHolder) convertView.getTag();
            }

            SimpleBackBoneVo person = persons.get(position);
            listPersonItemHolder.name.setText(person.getName());
            listPersonItemHolder.introduction.setText(person.getDesc());
            StringBuilder contentBuilder = getContent(person);
            listPersonItemHolder.content.setText(contentBuilder.toString());
            if (!TextUtils.isEmpty(person.getIcon())) {
                Picasso.with(mContext).load(person.getIcon()).placeholder(R.drawable.square_picture_default)
                        .error(R.drawable.square_picture_default).fit().into(listPersonItemHolder.icon);
            }
            // A new listener is created on each bind, so a recycled row acts on the person it
            // currently shows rather than an earlier one.
            BackbonePersonListClickListener clickListener = new BackbonePersonListClickListener(person);
            listPersonItemHolder.topLayout.setOnClickListener(clickListener);
            listPersonItemHolder.phone.setOnClickListener(clickListener);
            // Both branches set the detail views, hint and background, because a recycled row may
            // carry the expanded look from another position.
            if (selectPersonId != null && selectPersonId.longValue() == persons.get(position).getSid()) {
                listPersonItemHolder.detail.setVisibility(View.VISIBLE);
                listPersonItemHolder.detailHint.setVisibility(View.VISIBLE);
                listPersonItemHolder.topLayout
                        .setBackgroundColor(BackboneListActivity.this.getResources().getColor(R.color.person_select));
            } else {
                listPersonItemHolder.topLayout.setBackgroundResource(R.drawable.list_item_selector);
                listPersonItemHolder.detailHint.setVisibility(View.GONE);
                listPersonItemHolder.detail.setVisibility(View.GONE);
            }
            // The phone block appears only when a number exists, so the call branch in the click
            // listener is reachable only then.
            if (TextUtils.isEmpty(person.getPhoneNo())) {
                listPersonItemHolder.phoneLayout.setVisibility(View.GONE);
            } else {
                listPersonItemHolder.phoneLayout.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Sorts the person's own detail list in place by Detail's natural order, then joins each
         * detail's toString with no separator. The sort therefore runs again on every bind of that
         * row.
         */
        private StringBuilder getContent(SimpleBackBoneVo person) {
            Collections.sort(person.getDetail());
            StringBuilder contentBuilder = new StringBuilder();
            for (SimpleBackBoneVo.Detail detail : person.getDetail()) {
                contentBuilder.append(detail.toString());
            }
            return contentBuilder;
        }
    }

    /**
     * 人员列表Item详情
     */
    private class ListPersonItemHolder {
        public ImageView icon;
        public TextView name;
        public TextView introduction;
        public TextView content;
        public View detail;
        public View detailHint;
        public View topLayout;
        public View phone;
        public View phoneLayout;
        public TextView phoneNumber;
    }

    /**
     * 人员列表点击监听
     */
    private class BackbonePersonListClickListener implements View.OnClickListener {
        SimpleBackBoneVo person;

        public BackbonePersonListClickListener(SimpleBackBoneVo person) {
            this.person = person;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.top_layout) {
                Long selectSid = personAdapter.getSelectPersonId();
                // Tapping the expanded row collapses it, and tapping any other row moves the
                // expansion there, so at most one row is expanded at a time.
                if (selectSid != null && selectSid.longValue() == person.getSid()) {
                    personAdapter.setSelectPersonId(null);
                } else {
                    personAdapter.setSelectPersonId(person.getSid());
                }
                personAdapter.notifyDataSetChanged();
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            } else if (v.getId() == R.id.phone) {
                // Hyphens are removed before dialing, for example "010-1234" becomes
                // "tel:0101234". ACTION_CALL dials directly rather than opening the dialer, which
                // on Android needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + person.getPhoneNo().replace("-", "")));
                startActivity(intent);
            }

        }

    }

    /**
     * 列表适配器
     */
    private class BackboneListAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater mInflater;
        List<SimpleBackBoneVo> backboneVos = new ArrayList<SimpleBackBoneVo>();

        public BackboneListAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addData(List<SimpleBackBoneVo> backboneVos) {
            this.backboneVos.clear();
            if (backboneVos != null)
                this.backboneVos.addAll(backboneVos);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return backboneVos.size();
        }

        @Override
        public Object getItem(int position) {
            return backboneVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ListItemHolder listItemHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_backbone, null);
                listItemHolder = new ListItemHolder();
                listItemHolder.itemIcon = (ImageView) convertView.findViewById(R.id.item_icon);
                listItemHolder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
                convertView.setTag(listItemHolder);
            } else {
                listItemHolder = (ListItemHolder) convertView.getTag();
            }

            SimpleBackBoneVo backbone = backboneVos.get(position);
            listItemHolder.itemTitle.setText(backbone.getName());
            if (!TextUtils.isEmpty(backbone.getIcon())) {
                Picasso.with(mContext).load(backbone.getIcon()).placeholder(R.drawable.square_picture_default)
                        .error(R.drawable.square_picture_default).fit().into(listItemHolder.itemIcon);
            }

            // Each bind attaches a listener for the group now in this row, which matters when rows
            // are recycled.
            convertView.setOnClickListener(new BackboneListClickListener(backbone));
            return convertView;
        }
    }

    /**
     * 列表Item详情
     */
    private class ListItemHolder {
        public ImageView itemIcon;
        public TextView itemTitle;
    }

    /**
     * 列表点击监听
     */
    private class BackboneListClickListener implements View.OnClickListener {
        SimpleBackBoneVo backBoneVo;

        public BackboneListClickListener(SimpleBackBoneVo backBoneVo) {
            this.backBoneVo = backBoneVo;
        }

        @Override
        public void onClick(View v) {
            if (backType == TYPE_TEAM) {
                Intent intent = new Intent(BackboneListActivity.this, TypeOneDetailActivity.class);
                intent.putExtra("id", backBoneVo.getSid());
                intent.putExtra("type", ITypeOneEngine.BACKBONE_TEAM);
                startActivity(intent);
            } else {
                showPersons(backBoneVo.getElements());
            }

        }

    }

    /**
     * 异步任务，加载数据
     */
    private class BackBoneAsyncTask extends AsyncTask<Void, Void, List<BackBoneVo>> {

        @Override
        protected List<BackBoneVo> doInBackground(Void... params) {
            LogHelper.d("BackboneEngine", "doInBackground");
            backboneEngine = BeanFactory.get(IBackboneEngine.class);
            return backboneEngine.getBackboneList(BackboneListActivity.this);
        }

        @Override
        protected void onPostExecute(List<BackBoneVo> result) {
            loadingView.setVisibility(View.GONE);
            // A null or empty result shows the error view and leaves the lists empty.
            if (result != null && result.size() > 0) {
                backBoneVos = result;
                for (BackBoneVo vo : backBoneVos) {
                    // Entries with other codes are ignored. If several "gr" entries arrive, the
                    // last one becomes personBackVo, but the people from all of them are added to
                    // personList. A person listed in two groups appears twice there.
                    if ("gr".equals(vo.getCode())) {
                        personBackVo = vo;
                        for (SimpleBackBoneVo simpVo : personBackVo.getBackBoneVo()) {
                            for (SimpleBackBoneVo person : simpVo.getElements()) {
                                personList.add(person);
                            }
                        }
                    } else if ("tt".equals(vo.getCode())) {
                        teamBackVo = vo;
                    }
                }
                // After a successful load the screen always opens on the team tab, whatever
                // backType held before.
                showTeamView();
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
            LogHelper.d(TAG, "personList size :" + personList.size());
            super.onPostExecute(result);
        }

    }
}
