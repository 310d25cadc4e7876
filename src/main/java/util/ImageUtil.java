package util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image helpers.
 */
public class ImageUtil {

	/**
	 * Loads the picture at url into imageView through the app's image loader.
	 */
	public static void setDrawable(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
