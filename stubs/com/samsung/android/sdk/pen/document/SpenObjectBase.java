// Stand-in for the Samsung S Pen SDK, which can't be had here: an object of a note page.
package com.samsung.android.sdk.pen.document;

import java.util.HashMap;
import java.util.Map;

public abstract class SpenObjectBase {
    public static final int TYPE_STROKE = 1;
    public static final int TYPE_CONTAINER = 4;

    private final int mType;
    private final Map<String, String> mExtraData = new HashMap<>();

    protected SpenObjectBase(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setExtraDataString(String key, String value) {
        mExtraData.put(key, value);
    }

    public String getExtraDataString(String key) {
        return mExtraData.get(key);
    }
}
