/*
 * Lists the row layouts together with the string code each one has in the data, and turns codes
 * back into constants through a static map. Every constant except NULL is registered, and getType
 * falls back to NULL for unknown, null or empty codes. The number of constants also sets the
 * adapter's view type count.
 */
package com.zaldarel.lita.module.adapter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum RowType {
    NULL("-1"),
    POST_ALL("0"),
    POST_IMAGE_ROW("10"),
    POST_TXT_ROW("20"),
    POST_SOUND_ROW("30"),
    POST_VIDEO_ROW("40"),
    POST_REFRESH_POSITION_ROW("1"),
    FORWARD_POST_IMAGE("11"),
    FORWARD_POST_TXT("21"),
    FORWARD_POST_SOUND("31"),
    FORWARD_POST_VIDEO("41"),
    COMMENT_POST_IMAGE("12"),
    COMMENT_POST_TXT("22"),
    COMMENT_POST_SOUND("32"),
    COMMENT_POST_VIDEO("42"),
    HEAD_WALL_ITEM("101"),
    COMMENT_ITEM("102"),
    COMMENT_TAG("103"),
    HEAD_WALL_DETAIL_ITEM("104");

    /**
     * Filled once in the static block, after all constants exist; lookups match the exact string.
     */
    private static final Map<String, RowType> mMap = new HashMap<String, RowType>();

    private String type;

    RowType(String t) {
        type = t;
    }

    static {
        // NULL's "-1" is not registered, but getType("-1") still returns NULL through the
        // fallback.
        mMap.put(RowType.POST_ALL.type, RowType.POST_ALL);
        mMap.put(RowType.POST_IMAGE_ROW.type, RowType.POST_IMAGE_ROW);
        mMap.put(RowType.POST_TXT_ROW.type, RowType.POST_TXT_ROW);
        mMap.put(RowType.POST_SOUND_ROW.type, RowType.POST_SOUND_ROW);
        mMap.put(RowType.POST_VIDEO_ROW.type, RowType.POST_VIDEO_ROW);
        mMap.put(RowType.POST_REFRESH_POSITION_ROW.type, RowType.POST_REFRESH_POSITION_ROW);
        mMap.put(RowType.FORWARD_POST_IMAGE.type, RowType.FORWARD_POST_IMAGE);
        mMap.put(RowType.FORWARD_POST_TXT.type, RowType.FORWARD_POST_TXT);
        mMap.put(RowType.FORWARD_POST_SOUND.type, RowType.FORWARD_POST_SOUND);
        mMap.put(RowType.FORWARD_POST_VIDEO.type, RowType.FORWARD_POST_VIDEO);
        mMap.put(RowType.COMMENT_POST_IMAGE.type, RowType.COMMENT_POST_IMAGE);
        mMap.put(RowType.COMMENT_POST_TXT.type, RowType.COMMENT_POST_TXT);
        mMap.put(RowType.COMMENT_POST_SOUND.type, RowType.COMMENT_POST_SOUND);
        mMap.put(RowType.COMMENT_POST_VIDEO.type, RowType.COMMENT_POST_VIDEO);
        mMap.put(RowType.HEAD_WALL_ITEM.type, RowType.HEAD_WALL_ITEM);
        mMap.put(RowType.HEAD_WALL_DETAIL_ITEM.type, RowType.HEAD_WALL_DETAIL_ITEM);
        mMap.put(RowType.COMMENT_ITEM.type, RowType.COMMENT_ITEM);
        mMap.put(RowType.COMMENT_TAG.type, RowType.COMMENT_TAG);
    }

    /**
     * Returns the data code, e.g. "104" for HEAD_WALL_DETAIL_ITEM.
     */
    public String getTypeValue() {
        return this.type;
    }

    /**
     * Example: getType("21") returns FORWARD_POST_TXT, while getType("99") and getType("") both
     * return NULL. The result is never null.
     */
    public static RowType getType(String type) {
        RowType rowType = null;
        if (!TextUtils.isEmpty(type)) {
            rowType = mMap.get(type);
        }
        return rowType == null ? RowType.NULL : rowType;
    }
}
