/*
 * Caches the logged-in user's detail. It reads from the personal-info table when the cache is
 * empty or has an empty uid, and writes through to the table on set.
 */
package com.zaldarel.lita.module.core;

import android.text.TextUtils;

import com.zaldarel.lita.datatype.bean.PersonalDetail;

public class PersonalDetailManager {

    private PersonalDetail personalDetail;

    public PersonalDetailManager() {
    }

    public PersonalDetail getPersonalDetail() {
        // While no record with a uid exists, every call queries the database again.
        if (personalDetail == null || TextUtils.isEmpty(personalDetail.uid)) {
            personalDetail = DataManager.getInstance().getDatabase().getPersonalInfoDao().queryPersonalDetail();
        }
        return personalDetail;
    }

    public void setPersonalDetail(PersonalDetail detail) {
        // A null detail or one with an empty uid is ignored, leaving both the cache and the table
        // unchanged.
        if (detail != null && !TextUtils.isEmpty(detail.uid)) {
            personalDetail = detail;
            DataManager.getInstance().getDatabase().getPersonalInfoDao().savePersonalDetail(detail);
        }
    }

    public void clearPersonalDetail() {
        personalDetail = null;
        DataManager.getInstance().getDatabase().getPersonalInfoDao().deleteAll();
    }
}
