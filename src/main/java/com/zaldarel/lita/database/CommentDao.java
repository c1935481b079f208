/*
 * Defines the COMMENT table schema; reads and writes go through the generic BaseDao methods.
 */
package com.zaldarel.lita.database;

import android.database.sqlite.SQLiteDatabase;

import com.zaldarel.lita.datatype.item.CommentItem;

public class CommentDao extends BaseDao<CommentItem> {
    public CommentDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table 'COMMENT' (");
        sqlBuilder.append("'pid' varchar(100),");
        sqlBuilder.append("'cid' varchar(100),");
        sqlBuilder.append("'ctime' varchar(100),");
        sqlBuilder.append("'type' integer,");
        sqlBuilder.append("'body' text,");
        sqlBuilder.append("'external_media_url' varchar(100),");
        sqlBuilder.append("'media_url' varchar(100),");
        // The key is the pid and cid pair, so one cid may recur under different pids, but
        // inserting a pair that already exists fails and insert returns -1.
        sqlBuilder.append("primary key('pid','cid'));");
        database.execSQL(sqlBuilder.toString());
    }
}
