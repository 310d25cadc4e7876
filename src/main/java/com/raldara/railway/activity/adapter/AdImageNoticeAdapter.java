/*
 * Serves a list of ImageViews to an adapter view, wrapping positions with modulo and reporting
 * Integer.MAX_VALUE as the count when there are more than two images, so the strip appears
 * endless. Views are returned exactly as supplied, with no change to scale type or layout params.
 */
package com.raldara.railway.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AdImageNoticeAdapter extends BaseAdapter {

	List<ImageView> imageViewList;

	Context context;
	LayoutInflater inflater;
	boolean isPad = false;
	List<Bitmap> maps = new ArrayList<Bitmap>();

	public AdImageNoticeAdapter(Context context, List<ImageView> imageViewList) {
		this.context = context;
		this.imageViewList = imageViewList;
		
	}
	@Override
	public int getCount() {
		// For example, with 4 images position 10 maps to 10 % 4 = 2; with two or fewer the real
		// size is the count.
		if (imageViewList.size() > 2) {
			return Integer.MAX_VALUE;
		} else {
			return imageViewList.size();
		}
	}

	@Override
	public Object getItem(int position) {

		return imageViewList.get(position % imageViewList.size());
	}

	@Override
	public long getItemId(int position) {
		// When the list is empty getCount is 0, so no position is requested.
		return position % imageViewList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The stored view is returned for every position that maps to this index, so convertView
		// is never used.
		int location = position % imageViewList.size();
		ImageView imageView = imageViewList.get(location);

		return imageView;
	}

	
	public void clearViewList(){
		// Only the bitmap list is cleared and the context dropped. imageViewList stays as given,
		// so getCount is unchanged.
		maps.clear();
		context = null;
		
	}
}
