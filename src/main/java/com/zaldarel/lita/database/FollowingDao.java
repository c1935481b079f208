/*
 * Stores followed users in FOLLOWING, keyed by uid. Single-row inserts and deletes go through the
 * synchronized BaseDao calls. queryUids lists distinct uids and replaceAll rewrites the whole
 * table as bare uids in one transaction; both use the database handle directly after ensureOpen.
 */
package com.zaldarel.lita.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaldarel.lita.datatype.item.FollowingItem;

import java.util.ArrayList;
import java.util.List;

public class FollowingDao extends BaseDao<FollowingItem> {
    public FollowingDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table 'FOLLOWING' (");
        sqlBuilder.append("uid varchar(20) PRIMARY KEY,");         //0
        sqlBuilder.append("user_name varchar(30),");               //1
        sqlBuilder.append("ctime varchar(20),");                   //2
        sqlBuilder.append("gender varchar(1),");                   //3
        sqlBuilder.append("small_avatar varchar(100),");           //4
        sqlBuilder.append("big_avatar varchar(100),");             //5
        sqlBuilder.append("introduction varchar(100));");          //6
        database.execSQL(sqlBuilder.toString());
    }

    /**
     * Keys must match the column names from createTable; a mismatch makes insert return -1.
     */
    private ContentValues toContentValues(FollowingItem item){
        ContentValues values = new ContentValues();
        values.put("uid", item.uid);
        values.put("user_name", item.user_name);
        values.put("ctime", item.ctime);
        values.put("gender", item.gender);
        values.put("small_avatar", item.small_avatar);
        values.put("big_avatar", item.big_avatar);
        values.put("introduction", item.introduction);
        return values;
    }


    public int deleteByUid(String uid) {
        // A null or empty uid returns 0 without touching the database.
        if (!TextUtils.isEmpty(uid)) {
            String whereClause = "uid=?";
            String[] whereArgs = new String[]{uid};
            return delete("FOLLOWING", whereClause, whereArgs);
        }
        return 0;
    }

    public long insertFollowing(FollowingItem item) {
        return insert("FOLLOWING", toContentValues(item));
    }

    /**
     * 在一个事务中清空关注表，并只写入给定的 uid
     */
    public boolean replaceAll(List<String> uids){
        ensureOpen();
        database.beginTransaction();
        try {
            database.delete("FOLLOWING", null, null);
            // One ContentValues is reused: each put replaces the previous uid, so every row gets
            // only its uid and all other columns stay null.
            ContentValues values = new ContentValues();
            for(String uid : uids){
                values.put("uid", uid);
                database.insert("FOLLOWING", null, values);
            }
            // A duplicate uid in the list makes that insert return -1 without throwing, so the
            // remaining rows still commit.
            database.setTransactionSuccessful();
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            database.endTransaction();
        }
        return false;
    }

    public synchronized List<String> queryUids(){
        List<String> uidList = new ArrayList<String>();
        ensureOpen();
        // The first argument asks for distinct rows; column 0 is uid, the only column requested.
        Cursor cursor = database.query(true, "FOLLOWING", new String[]{"uid"}, null, null, null, null, null, null);
        if(cursor != null){
            while(cursor.moveToNext()){
                uidList.add(cursor.getString(0));
            }
            cursor.close();
        }
        return uidList;
    }

    public void deleteAll() {
        delete("FOLLOWING", null, null);
    }
}
