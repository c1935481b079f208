/*
 * Opens lita.db at schema version 2 and builds one DAO per table, all sharing the same helper and
 * database handle; callers reach the DAOs through the getters.
 */
package com.zaldarel.lita.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    DatabaseHelper helper;
    SQLiteDatabase database;

    PostFlowDao postFlowDao;
    CommentDao commentDao;
    PostItemDao settingsDao;
    PraiseDao messageDao;
    PersonalInfoDao personalInfoDao;
    FollowingDao followingDao;

    public DatabaseManager(Context context) {
        // Raising this number makes the platform call onUpgrade on existing files, where only an
        // old version of 1 leads to any work.
        helper = new DatabaseHelper(context, "lita.db", null, 2);
        // Opening here runs onCreate or onUpgrade before the DAOs are built.
        database = helper.getWritableDatabase();
        postFlowDao = new PostFlowDao(database, helper);
        commentDao = new CommentDao(database, helper);
        settingsDao = new PostItemDao(database, helper);
        messageDao = new PraiseDao(database, helper);
        personalInfoDao = new PersonalInfoDao(database, helper);
        followingDao = new FollowingDao(database, helper);
    }

    public PostFlowDao getPostFlowDao() {
        return postFlowDao;
    }

    public PraiseDao getMessageDao() {
        return messageDao;
    }

    public PersonalInfoDao getPersonalInfoDao() {
        return personalInfoDao;
    }

    public FollowingDao getFollowingDao() {
        return followingDao;
    }
}
