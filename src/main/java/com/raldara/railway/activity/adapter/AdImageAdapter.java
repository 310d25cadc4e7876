/*
 * Serves a fixed list of ImageViews to a Gallery, wrapping positions with modulo so that with more
 * than two images the strip scrolls without end. getCount then reports Integer.MAX_VALUE, and
 * getItem, getItemId and getView map any position back onto the list. clearViewList empties the
 * list and drops the context.
 */
package com.raldara.railway.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AdImageAdapter extends BaseAdapter {
	List<ImageView> imageViewList = new ArrayList<ImageView>();

	Context context;
	LayoutInflater inflater;
	boolean isPad = false;

	public AdImageAdapter(Context context, List<ImageView> imageViewList) {
		this.context = context;
		this.imageViewList = imageViewList;
		
	}
	@Override
	public int getCount() {
		// With 3 images the count is MAX_VALUE and position 7 maps to 7 % 3 = 1. With one or two
		// images the real size is returned, so there is no wrapping.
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
		// The empty check avoids a modulo by zero, returning the raw position instead.
		return imageViewList.isEmpty() ? position : position % imageViewList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and the stored ImageView is returned, so positions 1, 4 and 7
		// share one view instance when there are 3 images.
		int location = position % imageViewList.size();
		ImageView imageView = imageViewList.get(location);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	
		// FIT_XY together with fill-parent Gallery params stretches each image to fill the gallery
		// cell.
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));

		return imageView;
	}

	
	public void clearViewList(){
		// After clearing, getCount returns 0, so the gallery requests no positions.
		imageViewList.clear();
		context = null;
		
	}
}
