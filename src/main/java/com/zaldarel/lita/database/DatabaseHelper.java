/*
 * Creates the six tables when the database file is new and, on upgrade, rebuilds only POST_FLOW.
 */
package com.zaldarel.lita.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final Object LOCK = new Object();

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // LOCK is static, so every helper instance shares this lock.
        synchronized (LOCK) {
            PostFlowDao.createTable(db);
            CommentDao.createTable(db);
            PostItemDao.createTable(db);
            FollowingDao.createTable(db);
            PraiseDao.createTable(db);
            PersonalInfoDao.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade that starts at version 1 does anything: POST_FLOW is dropped with its
        // cached rows and recreated with the current schema, while the other tables keep their
        // data.
        if(oldVersion==1){
            String dropTemporaryTableSql = "DROP TABLE if exists POST_FLOW";
            db.execSQL(dropTemporaryTableSql);
            PostFlowDao.createTable(db);
        }
    }
}
