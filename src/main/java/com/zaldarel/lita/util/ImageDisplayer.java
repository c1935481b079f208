/*
 * Shows an image URL in an ImageView through the shared Universal Image Loader instance with
 * circle display options.
 */
package com.zaldarel.lita.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDisplayer {
	
	public static void displayImage2(ImageView v, String imageUrl, String verfied) {
		// Only the exact string "1" picks the fallback options; null or any other value takes the
		// plain circle options.
		if ("1".equals(verfied)) {
			ImageLoader.getInstance().displayImage(imageUrl, v, ImageOptions.getCircleFallbackOptions());
		} else {
			ImageLoader.getInstance().displayImage(imageUrl, v, ImageOptions.getCircleOptions());
		}
	}

}
