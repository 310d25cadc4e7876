/*
 * A ViewPager banner of pictures loaded from addresses, with a row of small bars marking the
 * current page. setViewData copies the addresses, resets the view cache and the bars, adds one bar
 * per address when there is more than one, and installs a new adapter. The adapter creates
 * ImageViews lazily, stores them in the outer bannerImageViews list by position, and reuses them
 * when pages return. onPageSelected recolours the bars to match the page shown.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldara.railway.R;
import com.raldara.railway.util.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class DetailBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener{
	private Context mContext;
	private ViewPager bannerPagerView;
	private LinearLayout bannerIndicatorIconView;
	/**
	 * ARGB strings; both colours carry the alpha "aa".
	 */
	private static final String selectedColor = "#aa00badf";
	private static final String unselectedColor = "#aa333333";
	private List<ImageView> bannerImageViews;
	List<String> mPictureAddresses = new ArrayList<String>();
	private BannerViewPagerAdapter bannerViewPagerAdapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Fixed page width, in pixels, applied to every page image in instantiateItem.
	 */
	private int widthBannerPicture;

	public DetailBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bannerImageViews = new ArrayList<ImageView>();
		initView(context);
	}

	public DetailBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bannerImageViews = new ArrayList<ImageView>();
		initView(context);
	}
	
	public DetailBannerView(Context context) {
		super(context);
		bannerImageViews = new ArrayList<ImageView>();
		initView(context);
	}
	public void initView(Context context) {
		this.mContext = context;
		inflateChildView();
		getChildView();
		widthBannerPicture = mContext.getResources().getDimensionPixelSize(R.dimen.base314dp);
		bannerPagerView.setOnPageChangeListener(this);
	}

	public void inflateChildView() {
		inflate(mContext, R.layout.view_detail_banner, this);
	}

	public void getChildView() {
		bannerPagerView = (ViewPager) findViewById(R.id.vp_detail_banner_pager);
		bannerIndicatorIconView = (LinearLayout) findViewById(R.id.ll_detail_bannner_indicator_icon);
	}
	
	/**
	 * The outer list holds a copy of the addresses, but the adapter keeps the caller's list
	 * itself, so later changes to that list reach the adapter.
	 */
	public void setViewData(List<String> pictureAddresses){
		mPictureAddresses.clear();
		// The cache is cleared so pages from earlier data are not reused by position under the new
		// adapter.
		bannerImageViews.clear();
		bannerIndicatorIconView.removeAllViews();
		mPictureAddresses.addAll(pictureAddresses);
		// Each bar is 8dp by 4dp with a 2dp left margin.
		int width = mContext.getResources().getDimensionPixelSize(R.dimen.base8dp);
		int height = mContext.getResources().getDimensionPixelSize(R.dimen.base4dp);
		int widthGap = mContext.getResources().getDimensionPixelSize(R.dimen.base2dp);
		// With one picture or none, no bars are made, and the child-count check in onPageSelected
		// then skips recolouring.
		if(mPictureAddresses.size()>1){
		for(int i = 0;i < mPictureAddresses.size();i++){
			View iconView=new View(mContext);
			// The first bar starts highlighted to match page 0.
			if (i==0) {
				iconView.setBackgroundColor(Color.parseColor(selectedColor));
			}else {
				iconView.setBackgroundColor(Color.parseColor(unselectedColor));
			}
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, height);
			params.setMargins(widthGap, 0, 0, 0);
			iconView.setLayoutParams(params);
			bannerIndicatorIconView.addView(iconView);
		}
		}
		bannerViewPagerAdapter = new BannerViewPagerAdapter(pictureAddresses);
		bannerPagerView.setAdapter(bannerViewPagerAdapter);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// All bars are set to unselected, then only the selected one is highlighted. Position
		// stays within range because the bar count equals the address count whenever bars exist.
		for(int i=0;i<bannerIndicatorIconView.getChildCount();i++){
			View iconView=bannerIndicatorIconView.getChildAt(i);
			iconView.setBackgroundColor(Color.parseColor(unselectedColor));
		}
		if (bannerIndicatorIconView.getChildCount()>0) {
			bannerIndicatorIconView.getChildAt(position).setBackgroundColor(Color.parseColor(selectedColor));
		}
	}

	public class BannerViewPagerAdapter extends PagerAdapter {

		private List<String> mPictureAddresses;

		public BannerViewPagerAdapter(List<String> pictureAddresses) {
			this.mPictureAddresses = pictureAddresses;
		}

		@Override
		public int getCount() {
			// An empty list still gives one page, which shows the default drawable. Example: 0
			// addresses gives 1 page, and 3 addresses give 3.
			return mPictureAddresses.size()==0?1:mPictureAddresses.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so identity comparison is
			// enough.
			return arg0==arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// The view is only detached; it stays in bannerImageViews and is reused when the page
			// comes back.
			container.removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The default answer keeps existing pages on notifyDataSetChanged. setViewData sets a
			// new adapter instead.
			return super.getItemPosition(object);	

		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = null;
			// New views are appended, so a cache index equals the page position only while each
			// page is first created in order from 0.
			if (bannerImageViews.size()<position+1) {
				imageView = new ImageView(mContext);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The default drawable shows until the loader finishes, and stays when there are
				// no addresses.
				imageView.setImageResource(R.drawable.banner_picture_default);
				if (mPictureAddresses.size()>0) {
					String address=mPictureAddresses.get(position);
					AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
					imageLoader.displayImage(address, imageView,
							animateFirstDisplayListener.getOptions(),
							animateFirstDisplayListener);
				}
				bannerImageViews.add(imageView);	
			}else {
				imageView = bannerImageViews.get(position);
			}
			// Fixed width and full height, with fresh layout params each time the page is added.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthBannerPicture, LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(layoutParams);
			// destroyItem removed the view, so a cached view has no parent when it is added again
			// here.
			container.addView(imageView);
			return imageView;
		}

	}
}
