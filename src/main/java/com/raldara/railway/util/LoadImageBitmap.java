package com.raldara.railway.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.HttpURLConnection;

import net.HttpReturn;
import net.NetworkHttpRequest;

/**
 * Downloads a picture and decodes it.
 */
public class LoadImageBitmap {

	/**
	 * Returns the picture at url, or null when it cannot be fetched or decoded. With limit set,
	 * it is decoded at the smallest power-of-two reduction that keeps width * height within
	 * maxPixels; for example a 1600x1200 picture with 480 * 800 = 384000 pixels is decoded at 1/4,
	 * 400x300.
	 */
	public static Bitmap getBitmap(String url, int maxPixels, boolean limit) {
		HttpReturn ret = NetworkHttpRequest.executeHttpGetImage(url);
		if (ret.getCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		byte[] bytes = ret.getBytes();
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (limit) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			options.inSampleSize = 1;
			while ((long) (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize) > maxPixels) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}
}
