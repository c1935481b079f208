/*
 * Mutable bundle of SQLiteDatabase.query arguments; a null field leaves that clause out.
 */
package com.zaldarel.lita.database;

class QueryArgs {
    final BaseDao owner;
    String table;
    String[] columns;
    String selection;
    String[] selectionArgs;
    String groupBy;
    String having;
    String orderBy;

    QueryArgs(BaseDao owner) {
        this.owner = owner;
    }
}
