/*
 * A post detail model that forwards each constructor to LTModel and adds no state;
 * serialVersionUID keeps its serialized form stable.
 */
package com.zaldarel.lita.module.postdetail;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zaldarel.lita.module.LTModel;

/**
 * 帖子详情model
 */
public class LTPostDetailModel extends LTModel {

    private static final long serialVersionUID = 1L;

    public LTPostDetailModel() {
        super();
    }

    public LTPostDetailModel(Activity context) {
        super(context);
    }

    public LTPostDetailModel(Activity context, Fragment fragment) {
        super(context, fragment);
    }
}
