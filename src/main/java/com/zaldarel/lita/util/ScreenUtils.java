/*
 * Screen sizing helpers. Static fields read the display size from the application context once,
 * when the class loads, and derive the content height (minus status bar and action bar) and
 * content width (minus a margin on each side). The sizing methods then rewrite a view's layout
 * params from these cached values.
 */
package com.zaldarel.lita.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;

import java.lang.reflect.Field;

public class ScreenUtils {

	/**
	 * Pixel height at or above which setImageSize treats an image as long.
	 */
	public static int maxSize       = 4096;
	public static int screenWidth   = LTApplication.appContext.getResources().getDisplayMetrics().widthPixels;
	public static int screenHeight  = LTApplication.appContext.getResources().getDisplayMetrics().heightPixels;
	/**
	 * Runs getStatusBarHeight during class load, so a failed lookup counts the status bar as 0.
	 */
	public static int contentHeight = screenHeight - getStatusBarHeight() - 
			LTApplication.appContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
	/**
	 * getDimension returns a float, so the width is truncated after both margins are subtracted.
	 */
	public static int contentWidth  = (int) (screenWidth - 2 * LTApplication.appContext.getResources().getDimension(R.dimen.screen_margin));
	
	
	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight() {
		Class<?> c = null;

		Object obj = null;

		Field field = null;

		int x = 0, sbar = 0;

		// Resolves the framework's internal status_bar_height resource id by reflection and
		// converts it to pixels; any failure is printed and 0 is returned.
		try {

			c = Class.forName("com.android.internal.R$dimen");

			obj = c.newInstance();

			field = c.getField("status_bar_height");

			x = Integer.parseInt(field.get(obj).toString());

			sbar = LTApplication.appContext.getResources().getDimensionPixelSize(x);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}
	
	/**
	 * Reads the width from the given context on each call rather than using the cached
	 * screenWidth.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	/** 图片1：1 */
	public static void setSquareSize(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.width = contentWidth;
		params.height = contentWidth;
		v.setLayoutParams(params);
	}
	
	
	/** 图片 按宽度显示实际高度 */
	public static void setImageSize(View v, int imageWidth, int imageHeight) {
		ViewGroup.LayoutParams params = v.getLayoutParams();

		// Example with contentWidth 700: a 1000x1500 image becomes 700x1050; a 1000x5000 image
		// first gets width 819, which exceeds 700, so it ends up 700x3500.
		if (imageHeight < maxSize) {
			params.width = contentWidth;
			params.height = (contentWidth * imageHeight) / imageWidth;
		} else {
			// long image
			params.height = maxSize;
			// A long but narrow image keeps height 4096: 500x8000 gives width 256.
			params.width = (maxSize * imageWidth) / imageHeight;
			
			if (params.width > contentWidth) {
				params.width = contentWidth;
				params.height = (contentWidth * imageHeight) / imageWidth;
			}
		}
		v.setLayoutParams(params);
	}
	
	
	public static void setBannerSize(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.width = screenWidth;
		// Fixed 720:394 aspect, so a width of 1080 gives a height of 591.
		params.height = (screenWidth * 394) / 720;
		v.setLayoutParams(params);
	}
	
	
	
	
	public static void fitWidthRatio(View v, int imageWidth, int imageHeight) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.width = contentWidth;
		params.height = contentWidth;
		
		// Zero dimensions leave the square. Only landscape images reduce the height: 1600x900 at
		// width 700 gives 393. Portrait images stay square.
		if (imageWidth!=0 && imageHeight!=0) {
			if (imageWidth>imageHeight) {
				params.height = (contentWidth * imageHeight) / imageWidth;
			}
		}
		
		v.setLayoutParams(params);
	}
	
	
	/**
	 * Same computation as fitWidthRatio.
	 */
	public static void fitRatioSquare(View v, int imageWidth, int imageHeight) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		
		params.width = contentWidth;
		params.height = contentWidth;
		
		if (imageWidth!=0 && imageHeight!=0) {
			if (imageWidth>imageHeight) {
				params.height = (contentWidth * imageHeight) / imageWidth;
			}
		}
		
		v.setLayoutParams(params);
	}
}
