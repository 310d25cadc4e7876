/*
 * Renders one content element as an optional title bar followed by an optional image and an
 * optional paragraph of text. Construction inflates the layout, finds the title and content
 * containers, sets side padding and loads the sizes used for children built in code. setViewData
 * must come after that, because it reads those containers and sizes. The image and text views are
 * built in code and appended to the content container, image first, so an element with both shows
 * the picture above its text.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldara.railway.R;
import com.raldara.railway.bean.Elements;
import com.raldara.railway.util.AnimateFirstDisplayListener;

public class DetailElemetView extends RelativeLayout{
	private Context mContext;
	private LinearLayout titleView;
	private LinearLayout contentView;
	private TextView titleTextView;
	private Elements mElement;
	/**
	 * These are static, so every instance shares them and each initView call rewrites them;
	 * setViewData reads whatever the latest construction stored.
	 */
	private static int contentPictureWidth;
	private static int contentPictureHeight;
	private static int contentPictureTopPadding;
	private static int contentTextWidth;
	private static int contentTextHeight;
	private static int contentTextTopPadding;
	private static int contentTextColor;
	private static int contentTextSize;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public DetailElemetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DetailElemetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DetailElemetView(Context context) {
		super(context);
		initView(context);
	}
	
	public void initView(Context context){
		mContext = context;
		inflateChildView();
		getChildView();
		int left = mContext.getResources().getDimensionPixelSize(R.dimen.base11dp);
		int right = mContext.getResources().getDimensionPixelSize(R.dimen.base11dp);
		setPadding(left, 0, right, 0);
		
		contentPictureWidth = mContext.getResources().getDimensionPixelSize(R.dimen.base312dp);
		contentPictureHeight = mContext.getResources().getDimensionPixelSize(R.dimen.base208dp); 
		contentPictureTopPadding = mContext.getResources().getDimensionPixelSize(R.dimen.base12dp); 
		
		contentTextWidth = LayoutParams.MATCH_PARENT;
		contentTextHeight = LayoutParams.WRAP_CONTENT;
		contentTextTopPadding = mContext.getResources().getDimensionPixelSize(R.dimen.base5dp); 
		contentTextColor = Color.parseColor("#242424");
		// Stored in pixels, which is why setViewData applies it with COMPLEX_UNIT_PX rather than
		// as sp.
		contentTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.base17dp); 
	}
	
	public void inflateChildView(){
		View.inflate(mContext, R.layout.view_detail_element, this);
	}
	
	public void getChildView(){
		titleView = (LinearLayout) findViewById(R.id.detail_element_title);
		titleTextView = (TextView)findViewById(R.id.detail_element_title_text);
		contentView = (LinearLayout)findViewById(R.id.detail_element_content);
	}
	
	public void setViewData(Elements element){
		mElement = element;
		// A null element hides the whole view and returns before any child is touched; a later
		// non-null call makes it visible again.
		if(mElement == null){
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		
		if(TextUtils.isEmpty(mElement.getTitle())){
			titleView.setVisibility(View.GONE);
		}else {
			titleView.setVisibility(View.VISIBLE);
			titleTextView.setText(mElement.getTitle());
		}
		
		// Each call appends new children to the content container and removes none added before,
		// so reusing one view for a second element adds to what it already shows.
		if(!TextUtils.isEmpty(element.getImgAddr())){
			ImageView imageView = new ImageView(mContext);
			LayoutParams layoutParams = new LayoutParams(contentPictureWidth,contentPictureHeight);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(0, contentPictureTopPadding, 0, 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			String url = element.getImgAddr();
			AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
			Log.i("DetailElement", "url" + url);
			// Loading is asynchronous: the 312dp by 208dp box is added to the layout at once, and
			// the bitmap, with the display options the listener supplies, arrives later.
			imageLoader.displayImage(url , imageView, animateFirstDisplayListener.getRoundedOptions(),
					animateFirstDisplayListener);	
			contentView.addView(imageView);
		}
		if(!TextUtils.isEmpty(element.getContent())){
			TextView textView = new TextView(mContext);
			LayoutParams layoutParams = new LayoutParams(contentTextWidth,contentTextHeight);
			textView.setLayoutParams(layoutParams);
			textView.setPadding(0, contentTextTopPadding, 0, 0);
			textView.setTextColor(contentTextColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
			textView.setText(element.getContent());
			contentView.addView(textView);
		}
	}
	
}
