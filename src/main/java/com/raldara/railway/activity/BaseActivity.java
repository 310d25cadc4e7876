/*
 * Base for the app's activities: onCreate runs the platform setup, then the subclass's
 * createActivityImpl, and subclasses share one ImageLoader instance.
 */
package com.raldara.railway.activity;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {
	public static final String TAG = "BaseActivity";
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createActivityImpl();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 需要让子类实现的方法
	public abstract void createActivityImpl();

}
