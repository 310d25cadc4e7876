/*
 * Builds a hotel introduction screen: an optional intro text, a list of titled entries with
 * pictures, and an auto-scrolling picture gallery with a row of dot indicators. Each constructor
 * stores whatever data it is given and then calls initUi, which inflates the layout, fills the
 * text, attaches the list adapter and starts LoadContentTask. That task's onPostExecute turns the
 * url list into image views, wraps them in an AdImageAdapter, creates one dot per image and then
 * sets up the gallery. Gallery selection changes flow back through syncViewLinerLayout to light
 * the matching dot, and window focus and attachment callbacks switch auto-scrolling on and off.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class HotelIntroView  extends LinearLayout {

    /**
     * Created in LoadContentTask.onPostExecute and set to null by clearGallery; the selection
     * listener checks it for null before use.
     */
    AdImageAdapter adapter;

    OneGallery gallery;

    LinearLayout hintLayout;
    /**
     * Image views built from the non-empty urls, in url order; it both backs the gallery adapter
     * and decides how many dots initLinerLayout creates.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    ArrayList<Bitmap> maps = new ArrayList<Bitmap>();
    /**
     * Rows for the list view; empty unless the five-argument constructor supplies them, so the
     * other constructors show an empty list.
     */
    ArrayList<StadiumDetailElements> elements = new ArrayList<StadiumDetailElements>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set only by the constructors that take urls; the list adapter and the image task build their
     * views with it.
     */
    Context context;
    ArrayList<String> urls = new ArrayList<String>();
    String content;


    public HotelIntroView(Context context) {
        super(context);
        initUi();
    }

    public HotelIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }


    /**
     * Fields are assigned before initUi because initUi reads content at once and LoadContentTask
     * reads urls; field initializers have already run after super, so these assignments replace
     * the empty defaults.
     */
    public HotelIntroView(Context context, AttributeSet attrs,ArrayList<StadiumDetailElements> elements,String content,ArrayList<String> urls) {
        super(context, attrs);
        this. elements=elements;
        this.context=context;
        this.urls=urls;
        this.content=content;
        initUi();
    }

    public HotelIntroView(Context context,ArrayList<String> urls) {
        super(context);
        this.urls=urls;
        this.context=context;
        initUi();
    }

    /**
     * Fills the view in a fixed order: layout params, vertical orientation, inflation into this
     * view, intro text, gallery and dot row lookup, the image task, then the list adapter.
     */
    private void initUi() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.setLayoutParams(params);
        this.setOrientation(VERTICAL);
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root makes the inflated children part of this view, so the later
        // findViewById calls on this view find them.
        View v= mLayoutInflater.inflate(R.layout.hotel_intro_layout, this, true);

        ListView mListView = (ListView) v.findViewById(R.id.listview);
        TextView mContent = (TextView) v.findViewById(R.id.intro);
        // Text shows only when content is non-null and non-empty; constructors without content
        // leave it null, so the text is hidden.
        if(content!=null&&!content.equals("")) {
            mContent.setVisibility(VISIBLE);
            mContent.setText(content);
        }
        else
            mContent.setVisibility(GONE);


        gallery = (OneGallery) findViewById(R.id.top_ad);
        hintLayout = (LinearLayout) findViewById(R.id.ad_hint);
        // The gallery and dot row are looked up before this because the task's onPostExecute uses
        // both.
        new LoadContentTask().execute("");

        mListView.setAdapter(new ListViewAdapter());
    }

    /**
     * The start is rounded down to a multiple of the image count, so its remainder modulo the
     * count is 0, the same as position 0. With 4 images, Integer.MAX_VALUE / 2 is 1073741823,
     * minus 1073741823 % 4 = 3, giving 1073741820. With two or fewer images the start stays 0.
     */
    private void initGallery() {
        int selection = 0;
        if (imageViewList.size() > 2) {
            selection = Integer.MAX_VALUE / 2;
            selection = selection - (selection % imageViewList.size());
        }
        gallery.setAdapter(adapter);
        gallery.setSelection(selection);
        // Auto-scroll is turned on only once the adapter and start position are in place.
        gallery.setAutoScroll(true);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // clearGallery may have set the adapter to null, hence the check before asking it
                // for an id.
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
     * Lights the dot at childId with toggle_on and sets every other dot to toggle_off; an id above
     * the dot count falls back to the first dot.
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
     * Adds one toggle_off dot per image, each with 16 pixels of right padding as spacing. Exactly
     * one image hides the whole row; with no images the row stays visible but empty.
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
        // Restarts auto-scroll only when the gallery already exists and holds children.
        if (gallery != null && gallery.getChildCount() > 0) {
            gallery.setAutoScroll(true);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        // Reattaching to a window turns auto-scroll back on.
        if (gallery != null) {
            gallery.setAutoScroll(true);
        }
        super.onAttachedToWindow();
    }

    /**
     * Detaches the adapter from the gallery before clearing its view list, then drops it; does
     * nothing unless both gallery and adapter exist.
     */
    public void clearGallery() {
        if (gallery != null && adapter != null) {
            gallery.setAdapter(null);
            adapter.clearViewList();
            adapter = null;
        }
    }

    /**
     * Builds a gallery-sized image view that stretches its picture to fill both axes, with the
     * picture set by ImageUtil from imgUrl.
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
     * Same as the url version but shows a bundled drawable resource.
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
     * Stops auto-scroll while the window lacks focus and resumes it when focus returns.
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
     * Adapter for the entry list; each row shows one element's title, text and picture.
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
            // Rows are inflated only when no recycled view is offered; the ViewHolder stored as
            // the tag saves repeating findViewById on reuse.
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
            // Every field sets visibility both ways because a recycled row may still carry the
            // hidden or shown state of the element it showed before.
            if(elements.get(position).getTitle()!=null&&!elements.get(position).getTitle().equals("")) {
                viewholder.title.setVisibility(VISIBLE);
                viewholder.title.setText("" + elements.get(position).getTitle());
            }
            else
                viewholder.title.setVisibility(GONE);

            if(elements.get(position).getContent()!=null&&!elements.get(position).getContent().equals("")) {
                viewholder.content.setVisibility(VISIBLE);
                viewholder.content.setText("" + elements.get(position).getContent());
            }
            else
                viewholder.content.setVisibility(GONE);

            if(elements.get(position).getImgAddr()!=null&&!elements.get(position).getImgAddr().equals(""))
            {

                viewholder.img.setVisibility(VISIBLE);
                // A new listener is created per row, and its options are passed to the image
                // loader along with it.
                AnimateFirstDisplayListener animateFirstDisplayListener=new AnimateFirstDisplayListener();
                imageLoader.displayImage(elements.get(position).getImgAddr(),viewholder.img,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);
            }
            else
                viewholder.img.setVisibility(GONE);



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
     * All its work runs in onPostExecute; doInBackground does nothing but report true.
     */
    protected class LoadContentTask extends LeAsyncTask<String, Void, Boolean> {
        GetAdList bean;
        protected Boolean doInBackground(String... args) {
            return true;
        }

        protected void onPostExecute(Boolean result) {

                // urls is read here; a view made without a url list has an empty one and shows
                // no pictures.
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    // Null and empty urls are skipped, so the image and dot counts equal the
                    // number of non-empty urls.
                    if (url != null&&!url.equals("")) {
                        ImageView img = new ImageView(context);
                        AnimateFirstDisplayListener animateFirstDisplayListener=new AnimateFirstDisplayListener();
                        imageLoader.displayImage(url, img,animateFirstDisplayListener.getOptions(),animateFirstDisplayListener);

                     imageViewList.add(img);
                    }
                }


                // The adapter must exist before initGallery attaches it, and the dots are created
                // before the gallery so its selection listener has dots to switch.
                adapter = new AdImageAdapter(getContext(), imageViewList);
                initLinerLayout();
                initGallery();

            super.onPostExecute(result);
        }

    }

    /**
     * Downloads one picture from imgAddr over HTTP in doInBackground and shows it in the given
     * zoom view afterwards.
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
                // Any failure, such as a bad address or a network error, is printed and leaves
                // myBitmap null, which is then returned.
                myBitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return myBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);
            // myBitmap holds the same value as result, so a failed download passes null to the
            // view.
            mImgView.setImageBitmap(myBitmap);
        }

    }
}
