/*
 * Converts the cursor's current row into one T for BaseDao.query.
 */
package com.zaldarel.lita.database;

import android.database.Cursor;

interface RowMapper<T> {
    T mapRow(Cursor cursor);
}
