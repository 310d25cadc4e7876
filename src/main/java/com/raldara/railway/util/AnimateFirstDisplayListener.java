/*
 * Image-loader listener that fades a bitmap in the first time its URI is shown, plus three
 * factories for DisplayImageOptions. The static displayedImages list is shared by every instance,
 * so a URI faded once in any view is shown without animation afterwards. All three option sets use
 * the loading and failure drawables, cache in memory and on disk, and honour EXIF data.
 */
package com.raldara.railway.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.raldara.railway.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A failed load passes a null bitmap and is skipped, so its URI stays unrecorded and a
		// later successful load still fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}

	public DisplayImageOptions getKuaikanOptions() {
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageOnFail(R.drawable.loading_image_failure).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(5))
		.showImageForEmptyUri(R.drawable.kuaikan_news_default_icon)
		.build();
	}

	public DisplayImageOptions getOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image_failure)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5)).showImageForEmptyUri(null)
				.build();
	}

	/**
	 * Unlike the other two, this set scales to the exact size and keeps the default displayer
	 * instead of rounding corners with radius 5.
	 */
	public DisplayImageOptions getRoundedOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image_failure)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(null)
				.build();
	}

}
