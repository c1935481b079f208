/*
 * Lazily builds and caches six shared image-loader display configurations, each created through
 * AppCleaner.createDisplayOptions with different placeholder drawables or a different displayer.
 * Every getter uses double-checked locking on the class object: the first null check skips the
 * lock after the first build, and the second check inside the lock keeps two threads from both
 * creating an instance. Once created, an option set is kept for the life of the process.
 */
package com.zaldarel.lita.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.SkinSettingManager;

public class ImageOptions {
    /**
     * Each field stays null until its getter is first called and is then reused by every later
     * call.
     */
    private static DisplayImageOptions circleOptions;
    private static DisplayImageOptions circleFallbackOptions;
    private static DisplayImageOptions skinOptions;
    private static DisplayImageOptions skinFallbackOptions;
    private static DisplayImageOptions plainOptions;
    private static DisplayImageOptions simpleOptions;

    /**
     * Circle options with the person icon placeholder
     */
    public static DisplayImageOptions getCircleOptions() {
        if (circleOptions == null) {
            synchronized (ImageOptions.class) {
                if (circleOptions == null) {
                    circleOptions = AppCleaner.createDisplayOptions(R.drawable.all_person_icon_shape, R.drawable.all_person_icon_shape,
                            new CircleBitmapDisplayer());
                }
            }
        }
        return circleOptions;
    }

    /**
     * Circle options with the home icon placeholder
     */
    public static DisplayImageOptions getCircleFallbackOptions() {
        if (circleFallbackOptions == null) {
            synchronized (ImageOptions.class) {
                if (circleFallbackOptions == null) {
                    circleFallbackOptions = AppCleaner.createDisplayOptions(R.drawable.all_home_icon_bg, R.drawable.all_home_icon_bg,
                            new CircleBitmapDisplayer());
                }
            }
        }
        return circleFallbackOptions;
    }

    /**
     * Options with the skin's default image
     */
    public static DisplayImageOptions getSkinOptions() {
        if (skinOptions == null) {
            synchronized (ImageOptions.class) {
                if (skinOptions == null) {
                    // The theme attribute is resolved against the application context only on the
                    // first call, so a later skin change does not update these cached options.
                    skinOptions = AppCleaner.createDisplayOptions(
                            SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.img_default), 2130837738);
                }
            }
        }
        return skinOptions;
    }

    /**
     * Options with the skin's default image and the divider shape
     */
    public static DisplayImageOptions getSkinFallbackOptions() {
        if (skinFallbackOptions == null) {
            synchronized (ImageOptions.class) {
                if (skinFallbackOptions == null) {
                    // Same theme-resolved drawable as getSkinOptions, paired with the divider
                    // shape as the second drawable.
                    skinFallbackOptions = AppCleaner.createDisplayOptions(
                            SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.img_default), R.drawable.divider_shape);
                }
            }
        }
        return skinFallbackOptions;
    }

    /**
     * Options with the loading shape placeholder
     */
    public static DisplayImageOptions getPlainOptions() {
        if (plainOptions == null) {
            synchronized (ImageOptions.class) {
                if (plainOptions == null) {
                    // Only the two placeholder drawables are passed here, with no displayer
                    // argument.
                    plainOptions = AppCleaner.createDisplayOptions(R.drawable.image_loading_shape, R.drawable.image_loading_shape);
                }
            }
        }
        return plainOptions;
    }

    /**
     * Options using a SimpleBitmapDisplayer
     */
    public static DisplayImageOptions getSimpleOptions() {
        if (simpleOptions == null) {
            synchronized (ImageOptions.class) {
                if (simpleOptions == null) {
                    // Only a displayer is passed, with no placeholder drawables.
                    simpleOptions = AppCleaner.createDisplayOptions(new SimpleBitmapDisplayer());
                }
            }
        }
        return simpleOptions;
    }
}
