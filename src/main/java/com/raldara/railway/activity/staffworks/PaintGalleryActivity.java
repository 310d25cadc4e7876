/*
 * Shows one work at a time from the list passed in "content", starting at index "id", and moves
 * between works by horizontal fling, wrapping at both ends. Touches on the image go to a
 * GestureDetector whose listener calls next or pre; these change serialNumber and redraw through
 * setImageView. setImageView also stores the current image URL in url, which the tap handler sends
 * when a second tap arrives within delayMillis. serialNumber is the only position state, and every
 * display change goes through setImageView.
 */
package com.raldara.railway.activity.staffworks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.Productions;
import com.raldara.railway.bean.netprotocol.StaffWorks;
import com.raldara.railway.bean.netprotocol.StaffWorksCategory;
import com.raldara.railway.bean.netprotocol.StaffWorksData;
import com.raldara.railway.util.AnimateFirstDisplayListener;
import com.raldara.railway.util.LoadImageTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PaintGalleryActivity extends BaseActivity {

	private GestureDetector gestureDetector;

	private View contentview, loadingView, errorView;
	private ImageView imageView;
	private TextView pictureNumberView;
	private TextView content;
	private HeaderView headerView;
	private PhotoViewAttacher mAttacher;
	private LoadImageTask mLoadImage;
	private ArrayList<Productions> list;
	/**
	 * Window in milliseconds within which a second tap counts as a double tap.
	 */
	private long delayMillis=300;
	/**
	 * Set true by a tap and cleared by a delayed task delayMillis later.
	 */
	private boolean isClicked = false;
	private
	int serialNumber;
	private String url;
	private int id;
	/**
	 * Prefix to which each work's picAddr is appended to form the image URL.
	 */
	private String head_url = "http://" + ConstantValue.HOST + "/";
	public StaffWorksData staffWorksData = new StaffWorksData();
	public StaffWorksCategory staffWorksCategory = new StaffWorksCategory();
	private List<StaffWorks> staffWorksList;

	@Override
	public void createActivityImpl() {
		id = getIntent().getIntExtra("id", 0);
		Serializable serializable = getIntent().getSerializableExtra("content");
		if (serializable instanceof ArrayList) {
			list = (ArrayList<Productions>) serializable;
		}
		setContentView(R.layout.activity_paint_gallery);
		// Start at the position chosen in the author list; 0 if no "id" extra was sent.
		serialNumber=id;
		getView();
		initView();
		getData();
		gestureDetector = new GestureDetector(PaintGalleryActivity.this, new LandscapeSimpleOnGestureListener());
	}

	public class LandscapeSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;

			// e1 第1个ACTION_DOWN MotionEvent
			// e2 最后一个ACTION_MOVE MotionEvent
			// velocityX X轴上的移动速度，像素/秒
			// velocityY Y轴上的移动速度，像素/秒
			if (Math.abs(e1.getRawY() - e2.getRawY()) > 100) // Y坐标的滑动距离要不大于100
				return result;
			if (Math.abs(velocityX) < 50) // X轴移动速度要不小于50
				return result;
			// 从右向左滑动：下一张
			if (e1.getRawX() - e2.getRawX() > 50) {
				next();
				result = true;
				// 从左向右滑动：上一张
			} else if (e2.getRawX() - e1.getRawX() > 50) {
				pre();
				result = true;

			} else {
				// Horizontal travel of 50 px or less in either direction falls through to the
				// default handler.
				result = super.onFling(e1, e2, velocityX, velocityY);
			}
			return result;
		}

	}


	private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		headerView = (HeaderView) findViewById(R.id.header);
		imageView = (ImageView) findViewById(R.id.paint_gallery_view);
		pictureNumberView = (TextView) findViewById(R.id.paint_gallery_number);
		content = (TextView) findViewById(R.id.content);
	}

	private void initView() {
		
		imageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch listener reads the gestureDetector field when each event arrives, and
				// returns the detector's result for that event.
				return gestureDetector.onTouchEvent(event);
			}
		});
		
		// 在延时内第二次点击（双击）时打开大图
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// First tap only sets the flag; a tap that lands while the flag is still true
				// opens the large-image screen with the current url.
				if(isClicked)
				{
					entryChildPage(StaffWorksDetailActivity.class,url);
				}
				
				// The Handler is created on the main thread, so the reset also runs there and
				// needs no locking around isClicked.
				new Handler().postDelayed(new Runnable() {
	                @Override  
	                public void run() {
	                	isClicked=false;
	                }  
	            }, delayMillis);  
				
				isClicked=true;
				
			}
		});

	}

	private void getData() {
		setImageView();
	}
	
	private void setImageView()
	{
		contentview.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		content.setText(list.get(serialNumber).getDesc());
		// Java evaluates serialNumber+1 as an int before joining the strings, so index 2 of 5
		// works shows "3/5".
		pictureNumberView.setText(serialNumber+1+"/"
				+ list.size());
		headerView.setTitle(list.get(serialNumber).getName());
		// Kept in a field so the double-tap handler opens the image currently on screen.
		url = head_url + list.get(serialNumber).getPicAddr();
		AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
		imageLoader.displayImage(url, imageView, animateFirstDisplayListener
				.getRoundedOptions(), animateFirstDisplayListener);
		contentview.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	private void entryChildPage(Class clazz, String url) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		// The image URL is sent as a string under the key "id".
		intent.putExtra("id", url);
		Bundle b = new Bundle();
		startActivity(intent);
	}

	private void next() {
		// Advances by one and wraps from the last index to 0; with 4 works, index 3 goes to 0.
		if (serialNumber < list.size() -1) {
			serialNumber+=1;
			setImageView();
		} else if(serialNumber == list.size() -1){
			serialNumber = 0;
			setImageView();
		}
	}

	private void pre() {
		// Steps back by one and wraps from 0 to the last index; with 4 works, index 0 goes to 3.
		if (serialNumber >0) {
			serialNumber-=1;
			Log.i("lin", "serialNumber(前):" + serialNumber);
			setImageView();
		} else if(serialNumber == 0){
			serialNumber = list.size() -1;
			Log.i("lin", "serialNumber(后):" + serialNumber);
			setImageView();
		}
	}
}
