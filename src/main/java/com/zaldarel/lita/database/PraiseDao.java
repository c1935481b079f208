/*
 * Stores the user's up-vote (type 1) and down-vote (type 2) state per post in a PRAISE table keyed
 * by pid, and reads each kind back as a map from pid to state. Writes go through BaseDao.insert.
 * Reads open the database with ensureOpen and release it afterwards, holding the instance lock.
 */
package com.zaldarel.lita.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class PraiseDao extends BaseDao {
    public PraiseDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    /**
     * pid is the primary key, so a post can have only one row whatever its type; a second insert
     * for the same pid breaks that constraint, and how this shows up depends on BaseDao.insert.
     */
    public static void createTable(SQLiteDatabase db) {
        String create = "create table '" + "PRAISE" + "' (" + "'type' integer," + "'pid' varchar(100) PRIMARY KEY,"
                + "'state' integer" + ");";
        db.execSQL(create);
    }

    public int savePraise(String pid, int viewstate) {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("pid", pid);
        values.put("state", viewstate);
        // The long result of insert is narrowed to int.
        return (int) insert("PRAISE", values);
    }

    public int saveTread(String pid, int viewstate) {
        ContentValues values = new ContentValues();
        values.put("type", 2);
        values.put("pid", pid);
        values.put("state", viewstate);
        return (int) insert("PRAISE", values);
    }

    /**
     * Returns pid → state for type 1 rows only; an empty table or null cursor gives an empty map,
     * never null.
     */
    public synchronized Map<String, Integer> loadPraises() {
        ensureOpen();
        String[] selectionArgs = { "1" };
        Cursor cursor = database
                .query("PRAISE", null, "type = ?", selectionArgs, null, null, null);
        Map<String, Integer> states = new HashMap<String, Integer>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                states.put(cursor.getString(cursor.getColumnIndex("pid")),
                        cursor.getInt(cursor.getColumnIndex("state")));
            }
            cursor.close();
        }
        // release is paired with the ensureOpen call at the start and runs whether or not a cursor
        // came back.
        this.release();
        return states;
    }

    /**
     * Same as loadPraises but selects type 2 rows, the ones saveTread writes.
     */
    public synchronized Map<String, Integer> loadTreads() {
        ensureOpen();
        String[] selectionArgs = { "2" };
        Cursor cursor = database
                .query("PRAISE", null, "type = ?", selectionArgs, null, null, null);
        Map<String, Integer> states = new HashMap<String, Integer>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                states.put(cursor.getString(cursor.getColumnIndex("pid")),
                        cursor.getInt(cursor.getColumnIndex("state")));
            }
            cursor.close();
        }
        this.release();
        return states;
    }

}
