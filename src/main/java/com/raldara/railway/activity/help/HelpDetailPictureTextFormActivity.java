/*
 * Shows one help item either as a title-and-text panel (type "zc") or as a picture (type "lc"),
 * with type, title and id taken from the intent. createActivityImpl binds views, picks the visible
 * panel, sets the header and then starts HelpDetailAsyncTask, which fetches an AssistDetail
 * through IHelpEngine on a worker thread. Back on the main thread, the text panel is filled from
 * the first data element, or the picture address is loaded with Picasso, whose callback chooses
 * between the content and error views. A result failing the success check shows the error view.
 */
package com.raldara.railway.activity.help;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.bean.netprotocol.AssistDetail;
import com.raldara.railway.engine.IHelpEngine;
import com.raldara.railway.util.BeanFactory;

public class HelpDetailPictureTextFormActivity extends BaseActivity {
    private String type;
    private String title;
    private long id;
    private IHelpEngine engine;

    private View contentview;
    private View loadingView;
    private View errorView;

    private DetailHeaderView headerView;
    private View detailTextView;
    private TextView textTitleView;
    private TextView textContentView;
    private ImageView detailPictureView;

    @Override
    public void createActivityImpl() {

        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Sent to the engine with type; -1 when the intent carries none.
        id = getIntent().getLongExtra("id", -1);
        setContentView(R.layout.activity_help_detail_picture_text_form);
        getView();
        initView();
        getData();
    }

    private void getView() {
        contentview = findViewById(R.id.contentview);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        headerView = (DetailHeaderView) findViewById(R.id.header);

        detailTextView = findViewById(R.id.rl_detail_text);
        textTitleView = (TextView) findViewById(R.id.title);
        textContentView = (TextView) findViewById(R.id.content);

        detailPictureView = (ImageView) findViewById(R.id.picture);

    }

    private void initView() {

        // Only "zc" and "lc" change visibility; INVISIBLE keeps the hidden panel's space in the
        // layout.
        if ("zc".equals(type)) {

            detailTextView.setVisibility(View.VISIBLE);
            detailPictureView.setVisibility(View.INVISIBLE);
        } else if ("lc".equals(type)) {

            detailTextView.setVisibility(View.INVISIBLE);
            detailPictureView.setVisibility(View.VISIBLE);

        }

        headerView.setTitle(title);
        // This header never shows the phone button.
        headerView.setPhoneButtonVisible(false);
    }

    /**
     * 获取数据;
     */
    private void getData() {

        // onPostExecute is posted to the main thread, so the loading view below is shown before
        // any result arrives.
        new HelpDetailAsyncTask().execute();
        loadingView.setVisibility(View.VISIBLE);
    }

    public class HelpDetailAsyncTask extends AsyncTask<Void, Void, AssistDetail> {

        @Override
        protected AssistDetail doInBackground(Void... params) {

            // Both the engine lookup and the detail request run on the worker thread; the result,
            // possibly null, goes to onPostExecute.
            engine = BeanFactory.get(IHelpEngine.class);
            return engine.getHelpItemDetail(HelpDetailPictureTextFormActivity.this, type, id);
        }

        @Override
        protected void onPostExecute(AssistDetail result) {

            // A result whose code is "lc" counts as success even when its data is null or empty.
            if (null != result && (result.getData() != null && result.getData().size() > 0 || "lc".equals(result.getCode()))) {

                if ("zc".equals(type)) {
                    
                    // Only the first element is shown; the check above keeps the list non-empty.
                    textTitleView.setText(result.getData().get(0).getTitle());
                    textContentView.setText(result.getData().get(0).getContent());
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    contentview.setVisibility(View.VISIBLE);
                } else if ("lc".equals(type)) {


                    // The default banner is set first so the view is not blank while Picasso loads
                    // or when no address is given.
                    detailPictureView.setImageResource(R.drawable.banner_picture_default);
                    if (!TextUtils.isEmpty(result.getPicAddr())) {
                        // Picasso loads asynchronously; on failure it puts the default banner back
                        // and still calls onError, which switches to the error view.
                        Picasso.with(HelpDetailPictureTextFormActivity.this).load(result.getPicAddr())
                                .error(R.drawable.banner_picture_default).into(detailPictureView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        errorView.setVisibility(View.GONE);
                                        loadingView.setVisibility(View.GONE);
                                        contentview.setVisibility(View.VISIBLE);

                                    }

                                    @Override
                                    public void onError() {
                                        errorView.setVisibility(View.VISIBLE);
                                        loadingView.setVisibility(View.GONE);
                                        contentview.setVisibility(View.GONE);

                                    }
                                });

                    }

                }

            } else {
                // The content view keeps the visibility it had.
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

}
