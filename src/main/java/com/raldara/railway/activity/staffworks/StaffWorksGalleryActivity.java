/*
 * Displays one work at a time from a category list that SpecificCategoryStaffListActivity holds in
 * static fields, starting at the first work whose author equals the "id" extra. A horizontal fling
 * moves serialNumber by one and reloads the picture, title and "n/total" counter through
 * setImageView. Two clicks within delayMillis open StaffWorksDetailActivity with the current
 * work's icon address. getData must run before any fling or click, since both index staffWorksList
 * by serialNumber.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.DetailHeaderView;
import com.raldara.railway.bean.netprotocol.StaffWorks;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;

import java.util.List;

public class StaffWorksGalleryActivity extends BaseActivity {
	private DetailHeaderView headerView;
	private ImageView imageView;
	private View contentview,loadingView,errorView;
	private TextView pictureNumberView;
	private GestureDetector gestureDetector;
	/**
	 * Window, in milliseconds, within which a second click counts as a double click.
	 */
	private long delayMillis = 300L;
	/**
	 * Set to true on each click and cleared by a runnable posted delayMillis later.
	 */
	private boolean isClicked = false;
	private String id;
	/**
	 * Index into staffWorksList, cast to int wherever it is used. It stays 0 when no author
	 * matches.
	 */
	private long serialNumber;
	public StaffWorksData staffWorksData = new StaffWorksData();
	public StaffWorksCategory staffWorksCategory = new StaffWorksCategory();
	private List<StaffWorks> staffWorksList;
	@Override
	public void createActivityImpl() {
		id = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_staff_works_gallery);
		
		getView();
		initView();
		getData();
		// This is created after getData. The touch listener reads the field only when a touch
		// arrives, which is after createActivityImpl returns.
		gestureDetector = new GestureDetector(this, new LandscapeSimpleOnGestureListener());
	}
	
	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (DetailHeaderView) findViewById(R.id.header);
		imageView = (ImageView) findViewById(R.id.staff_works_gallery_view);
		pictureNumberView = (TextView) findViewById(R.id.staff_works_gallery_number);
	}
	private void initView(){
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When onFling handles a swipe, this returns true for the ACTION_UP, so the view
				// skips that event and no click fires. Other events fall through, so taps still
				// reach the click listener.
				return gestureDetector.onTouchEvent(event);
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// a second click within delayMillis opens the detail page
				if(isClicked){
					entryChildPage(StaffWorksDetailActivity.class, staffWorksList.get((int)serialNumber).getIcon());
				}
				// The Handler is created on the main thread, so the reset runs there. Each click
				// posts its own reset without cancelling earlier ones.
				Handler mHandler = new Handler();
				Runnable mRunnable = new Runnable() {  

					@Override
					public void run() {
						isClicked = false;
					}  
				};  
				mHandler.postDelayed(mRunnable,delayMillis);
				isClicked = true;
			}
		});
		headerView.setTitleAutoScroll(true);
	}
	private void getData() {
		// These static fields must be filled before this screen starts. Assigning them replaces
		// the empty instances made at field initialisation.
		staffWorksData = SpecificCategoryStaffListActivity.staffWorksData;
		staffWorksCategory = SpecificCategoryStaffListActivity.staffWorksCategory;
		staffWorksList = staffWorksCategory.getElements();
		// The first match wins, so duplicate authors resolve to the earliest work.
		for(int i = 0; i < staffWorksList.size(); i++){
			if(TextUtils.equals(staffWorksList.get(i).getAuthor(), id)){
				serialNumber = i;
				break;
			}
		}
		setImageView();
	}
	private void setImageView(){
		// Content and loading stay visible together until the Picasso callback hides loading or
		// switches to the error view.
		contentview.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		StaffWorks staffWorks = staffWorksList.get((int)serialNumber);
		headerView.setTitle(staffWorks.getDesc());
		// The placeholder and the error image are the same drawable. fit() resizes to the view's
		// measured size.
		Picasso.with(this).load(staffWorks.getIcon()).placeholder(R.drawable.item_default_icon).error(R.drawable.item_default_icon).fit().into(imageView, new Callback() {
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
		// Example: index 2 in a list of 5 shows "3/5".
		pictureNumberView.setText((serialNumber+1) + "/" + staffWorksList.size());
	}
	private void entryChildPage(Class clazz,String url) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		// The address goes under the key "id", which the detail screen reads as the image to load.
		intent.putExtra("id",url);
		startActivity(intent);
	}
	public class LandscapeSimpleOnGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// More than 100 px of vertical travel, or horizontal speed under 50 px/s, is not
			// treated as a page turn.
			boolean isLandscape = Math.abs(e1.getRawY() - e2.getRawY()) > 100;
			if (isLandscape 				|| Math.abs(velocityX) < 50) {
				return false;
			}
			// Example: a swipe from raw x 400 to 300 moves 100 px left, so it shows the next work.
			// The reverse shows the previous one. Moves of 50 px or less fall through to the
			// default handler.
			if (e1.getRawX() - e2.getRawX() > 50) {
				next();
				return true;
			} else if (e2.getRawX() - e1.getRawX() > 50) {
				pre();
				return true;
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
	private void next(){
		// At the last index nothing happens; the gallery does not wrap around.
		if(serialNumber < staffWorksList.size() - 1){
			serialNumber++;
			setImageView();
		}
	}
	private void pre(){
		if(serialNumber > 0){
			serialNumber--;
			setImageView();
		}
	}
}
