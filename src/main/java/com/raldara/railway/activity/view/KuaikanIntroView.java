/*
 * Shows an auto-scrolling picture gallery with a row of dot indicators, one per url. Each
 * constructor stores what it is given and calls initUi, which inflates the layout into this view,
 * finds the gallery and dot row and starts LoadContentTask. The task's onPostExecute builds an
 * image view for each url, wraps them in an AdImageAdapter, adds the dots and configures the
 * gallery. Selection changes light the matching dot through syncViewLinerLayout, and window
 * attachment and focus changes turn auto-scrolling on or off.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldara.railway.R;
import com.raldara.railway.activity.adapter.AdImageAdapter;
import com.raldara.railway.bean.GetAdList;
import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;
import util.LeAsyncTask;

public class KuaikanIntroView  extends LinearLayout {

    /**
     * Created in LoadContentTask.onPostExecute and dropped by clearGallery; the selection listener
     * checks it for null.
     */
    AdImageAdapter adapter;

    OneGallery gallery;

    LinearLayout hintLayout;
    /**
     * One image view per url, in url order; it backs the gallery adapter and sets the number of
     * dots.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    ArrayList<Bitmap> maps = new ArrayList<Bitmap>();
    ArrayList<StadiumDetailElements> elements = new ArrayList<StadiumDetailElements>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set only by the constructors that take urls; the image task and the row adapter build their
     * views with it.
     */
    Context context;
    ArrayList<String> urls = new ArrayList<String>();
    String content;



    public KuaikanIntroView(Context context) {
        super(context);
        initUi();
    }

    public KuaikanIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }


    /**
     * Fields are set before initUi so LoadContentTask sees the given urls; field initializers have
     * already run after super, so these replace the empty defaults.
     */
    public KuaikanIntroView(Context context, AttributeSet attrs,ArrayList<StadiumDetailElements> elements,String content,ArrayList<String> urls) {
        super(context, attrs);
        this. elements=elements;
        this.context=context;
        this.urls=urls;
        this.content=content;
        initUi();
    }

    public KuaikanIntroView(Context context,ArrayList<String> urls) {
        super(context);
        this.urls=urls;
        this.context=context;
        initUi();
    }

    private void initUi() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.setLayoutParams(params);
        this.setOrientation(VERTICAL);
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v= mLayoutInflater.inflate(R.layout.kuaikan_intro_layout, this, true);


        // Both lookups come before the task is started, because its onPostExecute uses the gallery
        // and the dot row.
        gallery = (OneGallery) v.findViewById(R.id.top_ad);
        hintLayout = (LinearLayout) v.findViewById(R.id.ad_hint);
        new LoadContentTask().execute("");
    }

    /**
     * The start is rounded down to a multiple of the image count so its remainder modulo the count
     * is 0, like position 0; the log lines print the value before and after. With 3 images
     * 1073741823 is already a multiple and stays; with 4 it becomes 1073741820. Two or fewer
     * images start at 0.
     */
    private void initGallery() {
        int selection = 0;
        if (imageViewList.size() > 2) {
            selection = Integer.MAX_VALUE / 2;
            Log.i("devtag","selection"+selection);
            selection = selection - (selection % imageViewList.size());
            Log.i("devtag","selection"+selection);
        }
        gallery.setAdapter(adapter);
        gallery.setSelection(selection);
        gallery.setAutoScroll(true);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // Guards against clearGallery having set the adapter to null.
                if (adapter != null) {
                    syncViewLinerLayout((int) adapter.getItemId(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Shows toggle_on on the dot at childId and toggle_off on the rest; ids above the dot count
     * fall back to the first dot.
     */
    public void syncViewLinerLayout(int childId) {
        if (childId > hintLayout.getChildCount()) {
            childId = 0;
        }

        for (int i = 0; i < hintLayout.getChildCount(); i++) {
            if (i != childId) {
                ((ImageView) hintLayout.getChildAt(i)).setImageResource(R.drawable.toggle_off);
            } else {
                ((ImageView) hintLayout.getChildAt(childId)).setImageResource(R.drawable.toggle_on);
            }
        }
    }

    /**
     * Appends one toggle_off dot with 16 pixels of right padding per image; exactly one image
     * hides the row, and no images leave it empty.
     */
    private void initLinerLayout() {
        final int size = imageViewList.size();
        for (int i = 0; i < size; i++) {
            ImageView ivAfter = new ImageView(getContext());
            ivAfter.setImageResource(R.drawable.toggle_off);
            ivAfter.setPadding(0, 0, 16, 0);
            hintLayout.addView(ivAfter);
        }

        if (size == 1) {
            hintLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Restarts auto-scroll only if the gallery exists and already has children.
        if (gallery != null && gallery.getChildCount() > 0) {
            gallery.setAutoScroll(true);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        // Resumes auto-scroll whenever the view is attached to a window.
        if (gallery != null) {
            gallery.setAutoScroll(true);
        }
        super.onAttachedToWindow();
    }

    /**
     * Detaches the adapter before clearing its view list and dropping it; skipped unless both
     * gallery and adapter are set.
     */
    public void clearGallery() {
        if (gallery != null && adapter != null) {
            gallery.setAdapter(null);
            adapter.clearViewList();
            adapter = null;
        }
    }

    /**
     * Builds a full-size image view that stretches its picture over both axes and loads it through
     * ImageUtil from imgUrl.
     */
    private ImageView getImageView(final String imgUrl, final String clickUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.FILL_PARENT,
                Gallery.LayoutParams.FILL_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.setDrawable(imageView, imgUrl);
        return imageView;
    }

    /**
     * Variant that shows a bundled drawable resource instead of a url.
     */
    private ImageView getImageView(final int resourceId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.FILL_PARENT,
                Gallery.LayoutParams.FILL_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resourceId);
        return imageView;
    }

    /**
     * Auto-scroll runs only while the window has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            if (gallery != null) {
                gallery.setAutoScroll(false);
            }
        }

        if (hasWindowFocus) {
            if (gallery != null) {
                gallery.setAutoScroll(true);
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }


    /**
     * Row adapter over elements showing each element's title, text and picture.
     */
    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return elements.size();
        }

        @Override
        public Object getItem(int position) {
            return elements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag; only new rows are inflated
            // and looked up.
            if(convertView == null)
            {
                ViewHolder viewholder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_introduction,null);
                viewholder.title = (TextView)convertView.findViewById(R.id.title);
                viewholder.content = (TextView)convertView.findViewById(R.id.content);
                viewholder.img=(ImageViewZoomXY)convertView.findViewById(R.id.img);

                convertView.setTag(viewholder);
            }
            ViewHolder viewholder = (ViewHolder)convertView.getTag();
            // Title, text and picture are set on every call with no visibility changes, so all
            // three views stay shown in each row.
            viewholder.title.setText(""+elements.get(position).getTitle());
            viewholder.content.setText(""+elements.get(position).getContent());

            AnimateFirstDisplayListener animateFirstDisplayListener=new AnimateFirstDisplayListener();
            imageLoader.displayImage(elements.get(position).getImgAddr(),viewholder.img,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);

            return convertView;
        }

        /** 容器，保存对象中的所有视图,避免每次都需要通过findViewById()来查找列表项中的UI组件 */
        class ViewHolder {
            public TextView title;
            public ImageViewZoomXY img;

            public TextView content;
        }
    }

    /**
     * The work happens in onPostExecute; doInBackground only reports true.
     */
    protected class LoadContentTask extends LeAsyncTask<String, Void, Boolean> {
        GetAdList bean;
        protected Boolean doInBackground(String... args) {
            return true;
        }

        protected void onPostExecute(Boolean result) {

            // Every url, including a null or empty one, gets an image view and so also a dot. A view
            // made without a url list has an empty one.
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                ImageView img = new ImageView(context);
                AnimateFirstDisplayListener animateFirstDisplayListener=new AnimateFirstDisplayListener();
                imageLoader.displayImage(url, img,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);
                imageViewList.add(img);
            }


                // The adapter must exist before initGallery sets it on the gallery, and the dots
                // are added first so the selection listener finds them.
                adapter = new AdImageAdapter(getContext(), imageViewList);
                initLinerLayout();
                initGallery();

            super.onPostExecute(result);
        }

    }

    /**
     * Fetches the bitmap at imgAddr over HTTP in doInBackground and sets it on the given view
     * afterwards.
     */
    class LoadImgTask extends AsyncTask<String, String, Bitmap> {

        Bitmap myBitmap = null;
        ImageViewZoomXY mImgView;
        String imgAddr;

        public LoadImgTask(ImageViewZoomXY mImgView, String imgAddr) {
            this.mImgView = mImgView;
            this.imgAddr = imgAddr;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            URL url;
            try {
                url = new URL(imgAddr);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // Any exception is printed and leaves myBitmap null, which is what gets returned
                // and shown.
                myBitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return myBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);
            // Sets myBitmap, which holds the same value as result.
            mImgView.setImageBitmap(myBitmap);
        }

    }
}
