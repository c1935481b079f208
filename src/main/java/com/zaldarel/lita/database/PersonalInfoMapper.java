/*
 * Builds a PersonalDetail from the current cursor row. It serves both as a RowMapper for
 * BaseDao.query and as a direct reader for PersonalInfoDao.queryPersonalDetail, which calls
 * readPersonalDetail after moveToFirst.
 */
package com.zaldarel.lita.database;

import android.database.Cursor;

import com.zaldarel.lita.datatype.bean.PersonalDetail;

class PersonalInfoMapper implements RowMapper<PersonalDetail> {
    final PersonalInfoDao dao;

    PersonalInfoMapper(PersonalInfoDao dao) {
        this.dao = dao;
    }

    /**
     * Reads the row the cursor is on without moving the cursor.
     */
    @Override
    public PersonalDetail mapRow(Cursor cursor) {
        return readPersonalDetail(cursor);
    }

    /**
     * Each column is found by name with getColumnIndex, so column order in the query does not
     * matter, but the cursor must include every column read here; callers therefore query all
     * columns.
     */
    public PersonalDetail readPersonalDetail(Cursor cursor) {
        PersonalDetail personalDetail = new PersonalDetail();
        personalDetail.uid = cursor.getString(cursor.getColumnIndex("uid"));
        personalDetail.user_name = cursor.getString(cursor.getColumnIndex("user_name"));
        personalDetail.ctime = cursor.getString(cursor.getColumnIndex("ctime"));
        personalDetail.email = cursor.getString(cursor.getColumnIndex("email"));
        personalDetail.telphone = cursor.getString(cursor.getColumnIndex("telphone"));
        personalDetail.gender = cursor.getString(cursor.getColumnIndex("gender"));
        personalDetail.small_avatar = cursor.getString(cursor.getColumnIndex("small_avatar"));
        personalDetail.big_avatar = cursor.getString(cursor.getColumnIndex("big_avatar"));
        personalDetail.introduction = cursor.getString(cursor.getColumnIndex("introduction"));
        personalDetail.profile_bgimg = cursor.getString(cursor.getColumnIndex("profile_bgimg"));
        personalDetail.fans_count = cursor.getString(cursor.getColumnIndex("fans_count"));
        personalDetail.follow_count = cursor.getString(cursor.getColumnIndex("follow_count"));
        personalDetail.topic_count = cursor.getString(cursor.getColumnIndex("topic_count"));
        personalDetail.comment_count = cursor.getString(cursor.getColumnIndex("comment_count"));
        personalDetail.post_count = cursor.getString(cursor.getColumnIndex("post_count"));
        personalDetail.forward_count = cursor.getString(cursor.getColumnIndex("forward_count"));
        // login_type is the only column read as an integer, matching its integer type in
        // createTable; the counts are read back as strings.
        personalDetail.setLogin_type(cursor.getInt(cursor.getColumnIndex("login_type")));
        personalDetail.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
        return personalDetail;
    }
}
