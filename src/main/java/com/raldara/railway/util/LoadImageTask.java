/*
 * Loads one bitmap off the main thread and shows it in the given ImageView, optionally switching
 * three status views. The address comes from the constructor, not from execute arguments. The
 * pixel budget passed to LoadImageBitmap defaults to 480 x 800 = 384000, and the width and height
 * setters must run before execute to change it.
 */
package com.raldara.railway.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.raldara.railway.R;

import java.util.ArrayList;

import util.LogHelper;

/**
 * 异步加载图片类
 * 
 */
public class LoadImageTask extends
		AsyncTask<String, String, Bitmap> {
	Bitmap myBitmap = null;
	ImageView mImgView;
	String imgAddr;
	public Boolean isOk = false;
	private ArrayList<View> listView;
	public LoadImageTask(ImageView imgView, String img_addr) {
		mImgView = imgView;
		imgAddr = img_addr;
	}

	public LoadImageTask(ImageView imgView, String img_addr, ArrayList<View> list ) {
		mImgView = imgView;
		imgAddr = img_addr;
		listView = list;
	}
	
	private int _displaywidth = 480;
	private int _displayheight = 800;
	
	private int _displaypixels = _displaywidth * _displayheight;
	
	/**
	 * Each setter recomputes the product, so setting width 720 with the default height gives
	 * 576000.
	 */
	public void setDisplayWidth(int width){
		_displaywidth = width;
		_displaypixels = _displaywidth * _displayheight;
	}
	
	public int getDisplayWidth(){
		return _displaywidth;
	}
	
	public void setDisplayHeight(int height){
		_displayheight = height;
		_displaypixels = _displaywidth * _displayheight;
	}
	
	public int getDisplayHeight(){
		return _displayheight;
	}
	
	public int getDisplayPixels(){
		return _displaypixels;
	}

	@Override
	protected Bitmap doInBackground(String... args) {
		
		Bitmap bmp = null;
		LogHelper.d("TAG",imgAddr);
		try {
			bmp = LoadImageBitmap.getBitmap(imgAddr,( _displaypixels ),true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		
		if(result == null){		
			isOk = false;
			mImgView.setImageResource(R.drawable.banner_picture_default);
			// The list must hold at least three views: index 2 is shown on failure, index 0 on
			// success, and index 1 is hidden in both.
			if(listView != null){
				listView.get(0).setVisibility(View.GONE);
				listView.get(1).setVisibility(View.GONE);				
				listView.get(2).setVisibility(View.VISIBLE);			
			}						
		}
		else{
			LogHelper.d("TAG","display:"+imgAddr);
			// When the view's tag names a different address, the bitmap is dropped without
			// touching the view or isOk, so this load cannot overwrite the image for that other
			// address. An untagged view always receives the bitmap.
			Object objTag = mImgView.getTag();
			if(objTag != null){
				String tempAddr = objTag.toString();
				if(!TextUtils.equals(tempAddr, imgAddr))
					return;
			}
			
			mImgView.setImageBitmap(result);
			isOk = true;
			if(listView != null){
				listView.get(0).setVisibility(View.VISIBLE);
				listView.get(1).setVisibility(View.GONE);				
				listView.get(2).setVisibility(View.GONE);			
			}				
		}		
	}

}
