/*
 * Singleton that resolves theme attributes and the stored skin choice. getTheme reads "app_theme"
 * once and caches the result for the process lifetime.
 */
package com.zaldarel.lita.module.core;

import android.content.Context;
import android.content.res.TypedArray;

import com.zaldarel.lita.R;

public class SkinSettingManager {

    public static enum Theme {
        GREEN, // 绿色皮肤
        RED,
    }

    private static SkinSettingManager instance = new SkinSettingManager();

    public static SkinSettingManager getInstance() {
        return instance;
    }

    private Theme theme;

    private SkinSettingManager() {
    }


    /**
     * Looks up the attribute in the context's current theme and returns its resource id, or 0 when
     * the attribute is unset or not a reference. The TypedArray is recycled before returning.
     */
    public int resolveThemeAttr(Context context, int attr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int resId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resId;
    }

    public int getDefaultSkinResId() {
        return R.style.Theme_Vest1;
    }

    public Theme getTheme() {
        if (theme == null) {
            // The stored value is an enum ordinal: RED's ordinal maps to RED, and any other value,
            // including a missing key, maps to GREEN. Reordering the enum would change what stored
            // values mean.
            int int_theme = DataManager.getInstance().getPreferences().getInt(
                    "app_theme", Theme.GREEN.ordinal());
            if (int_theme == Theme.RED.ordinal()) {
                theme = Theme.RED;
            } else {
                theme = Theme.GREEN;
            }
        }
        return theme;
    }

}
