/*
 * Typed DAO for PostItem records that passes the database and helper to BaseDao and adds no
 * queries of its own.
 */
package com.zaldarel.lita.database;

import android.database.sqlite.SQLiteDatabase;

import com.zaldarel.lita.datatype.item.PostItem;

public class PostItemDao extends BaseDao<PostItem> {
    public PostItemDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    public static void createTable(SQLiteDatabase database) {

    }
}
