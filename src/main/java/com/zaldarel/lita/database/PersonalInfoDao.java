/*
 * Stores a user profile in PERSONALINFO. savePersonalDetail updates the row whose uid matches and,
 * when none does, calls insertPersonalDetail, which empties the table before inserting, so that
 * path leaves a single row. queryPersonalDetail maps the first row of an unfiltered read through
 * PersonalInfoMapper and returns null when the table is empty.
 */
package com.zaldarel.lita.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldarel.lita.datatype.bean.PersonalDetail;

public class PersonalInfoDao extends BaseDao<PersonalDetail> {
    public PersonalInfoDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table 'PERSONALINFO' (");
        // The trailing numbers are column positions; PersonalInfoMapper looks columns up by name,
        // so these positions are not relied on.
        sqlBuilder.append("uid varchar(20) PRIMARY KEY,");         //0
        sqlBuilder.append("user_name varchar(30),");               //1
        sqlBuilder.append("ctime varchar(20),");                   //2
        sqlBuilder.append("email varchar(50),");                   //3
        sqlBuilder.append("telphone varchar(20),");                //4
        sqlBuilder.append("gender varchar(1),");                   //5
        sqlBuilder.append("small_avatar varchar(100),");           //6
        sqlBuilder.append("big_avatar varchar(100),");             //7
        sqlBuilder.append("introduction varchar(100),");           //8
        sqlBuilder.append("profile_bgimg varchar(100),");          //9
        sqlBuilder.append("fans_count varchar(10),");              //10
        sqlBuilder.append("follow_count varchar(10),");            //11
        sqlBuilder.append("topic_count varchar(10),");             //12
        sqlBuilder.append("comment_count varchar(10),");           //13
        sqlBuilder.append("post_count varchar(10),");              //14
        sqlBuilder.append("forward_count varchar(10),");           //15
        sqlBuilder.append("login_type integer,");                  //16
        sqlBuilder.append("platform varchar(50));");               //17
        database.execSQL(sqlBuilder.toString());
    }

    /**
     * Writes every column, uid included; login_type and platform come through getters, while the
     * rest are read as fields.
     */
    private ContentValues toContentValues(PersonalDetail item){
        ContentValues values = new ContentValues();
        values.put("uid", item.uid);
        values.put("user_name", item.user_name);
        values.put("ctime", item.ctime);
        values.put("email", item.email);
        values.put("telphone", item.telphone);
        values.put("gender", item.gender);
        values.put("small_avatar", item.small_avatar);
        values.put("big_avatar", item.big_avatar);
        values.put("introduction", item.introduction);
        values.put("profile_bgimg", item.profile_bgimg);
        values.put("fans_count", item.fans_count);
        values.put("follow_count", item.follow_count);
        values.put("topic_count", item.topic_count);
        values.put("comment_count", item.comment_count);
        values.put("post_count", item.post_count);
        values.put("forward_count", item.forward_count);
        values.put("login_type", item.getLogin_type());
        values.put("platform", item.getPlatform());
        return values;
    }

    public long insertPersonalDetail(PersonalDetail item){
        // Clearing first means the table holds only this row after a successful insert; a failed
        // insert returns -1 and leaves the table empty.
        deleteAll();
        return insert("PERSONALINFO", toContentValues(item));
    }

    public int savePersonalDetail(PersonalDetail personalDetail) {
        int result = 0;
        ContentValues val = toContentValues(personalDetail);
        // A null uid returns 0 with no write, since the update needs a key to match.
        if (personalDetail.uid != null) {
            String _uid = personalDetail.uid;
            result = update("PERSONALINFO", val, "uid = ?", new String[]{_uid});
            // Zero rows updated means no stored row has this uid, so the fallback deletes any
            // other row and inserts this one; the result is then the new row id cast to int, or -1
            // on failure, not a row count.
            if (0 == result) {
                result = (int) insertPersonalDetail(personalDetail);
            }
        }
        return result;
    }

    public PersonalDetail queryPersonalDetail(){
        PersonalDetail personalDetail = null;
        ensureOpen();
        // This is a distinct read of all columns with no filter or order; only the first row is
        // mapped, so when several rows are stored, which one comes back is not fixed.
        Cursor cursor = database.query(true, "PERSONALINFO", null, null, null, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            personalDetail = new PersonalInfoMapper(this).readPersonalDetail(cursor);
        }
        // This close is separate because an empty result skips the mapping branch but still leaves
        // an open cursor.
        if (cursor != null) {
            cursor.close();
        }
        return personalDetail;
    }

    public int deleteAll() {
        return delete("PERSONALINFO", null, null);
    }
}
