/*
 * Binds notice rows from four parallel arrays, giving each position an image resource, a content
 * text, a number and a like count. getCount comes from images, so the other three arrays must be
 * at least as long. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.raldara.railway.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldara.railway.R;

public class NoticesAdapter extends BaseAdapter{
	private int[] images;
	private int[] numbers;
	private String[] contents;
	private int[] Like_num;

	private LayoutInflater  inflater;
	private Context context;
	/**
	 * Caches a row's image view and three text views between binds.
	 */
	class ViewHolder {

	public TextView viewholder_tv1;
	public TextView viewholder_tv3;
	public TextView viewNum;
	public ImageView viewholder_iv;
	}


	/**
	 * The arrays are stored by reference, so later changes to them show up on the next getView.
	 */
	public NoticesAdapter( Context context, int[] images,String[] content, int[] numbers,int[] Like_num) {

		this.images = images;
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.numbers=numbers;
		this.contents=content;
		this.Like_num=Like_num;

	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, and getItemId returns the image resource id at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return images[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
	 		if (convertView == null) {
				ViewHolder viewholder = new ViewHolder();

				// Inflated with a null parent, once per new row; recycled rows skip straight to
				// binding.
				convertView = inflater.inflate(R.layout.list_item_notices, null);

				viewholder.viewholder_iv = (ImageView) convertView.findViewById(R.id.list_item_notice_iv1);
	
				viewholder.viewholder_tv1 = (TextView) convertView.findViewById(R.id.list_item_notice_tv1);
				viewholder.viewNum = (TextView) convertView.findViewById(R.id.list_item_notice_tv2);
				viewholder.viewholder_tv3 = (TextView) convertView.findViewById(R.id.list_item_notice_tv3);
				convertView.setTag(viewholder);
			}
	 		
			ViewHolder viewholder = (ViewHolder) convertView.getTag();
			viewholder.viewholder_iv.setImageResource(images[position]);
			viewholder.viewholder_tv1.setText(contents[position]);
			// The ints are concatenated with "" so setText receives a String; an int passed on its
			// own would be taken as a string resource id.
			viewholder.viewNum.setText(numbers[position]+"");
			viewholder.viewholder_tv3.setText(Like_num[position]+"");
				return convertView;
	}


}
