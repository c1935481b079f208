/*
 * Wraps a shared SQLiteDatabase with synchronized update, delete, insert and mapped-query calls
 * that the table DAOs build on. Each call first runs ensureOpen, which reopens the database
 * through the helper when the held handle is closed, then passes its arguments straight to the
 * database.
 */
package com.zaldarel.lita.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The synchronized methods lock on the DAO instance itself, so two DAOs sharing one database do
 * not block each other.
 */
public abstract class BaseDao<T> {
    SQLiteDatabase database;
    DatabaseHelper helper;

    public BaseDao(SQLiteDatabase database, DatabaseHelper helper) {
        this.database = database;
        this.helper = helper;
    }

    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs){
        ensureOpen();
        int count = database.update(table, values, whereClause, whereArgs);
        release();
        return count;
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs){
        ensureOpen();
        int count = database.delete(table, whereClause, whereArgs);
        release();
        return count;
    }

    public synchronized long insert(String table, ContentValues values){
        ensureOpen();
        long id = database.insert(table, null, values);
        release();
        return id;
    }

    public synchronized List<T> query(QueryArgs args, RowMapper<T> mapper){
        ensureOpen();
        Cursor cursor = database.query(args.table, args.columns, args.selection, args.selectionArgs, args.groupBy, args.having, args.orderBy);
        List<T> list = new ArrayList<T>();
        // The mapper reads the row the cursor is on and must not move it; the loop advances one
        // row per list element.
        while(cursor.moveToNext()){
            list.add(mapper.mapRow(cursor));
        }
        cursor.close();
        return list;
    }

    public void ensureOpen() {
        if (!database.isOpen()) {
            // Replaces only this DAO's handle; other DAOs keep their own reference.
            database = helper.getWritableDatabase();
        }
    }
    public void release() {
    }
}
