// Stand-in for the Samsung S Pen SDK, which can't be had here: a group of page objects.
package com.samsung.android.sdk.pen.document;

import java.util.ArrayList;

public class SpenObjectContainer extends SpenObjectBase {
    private final ArrayList<SpenObjectBase> mObjects = new ArrayList<>();

    public SpenObjectContainer() {
        super(TYPE_CONTAINER);
    }

    public void appendObject(SpenObjectBase object) {
        mObjects.add(object);
    }

    public ArrayList<SpenObjectBase> getObjectList() {
        return mObjects;
    }
}
