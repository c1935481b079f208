/*
 * Process-wide singleton giving lazy access to shared managers, the database, the preferences and
 * the cached set of collected pids. Each getter creates its object on first use and returns that
 * same object afterward. reset drops only the following, item-status and personal managers and the
 * pid set, so the database, preferences and location holder survive it.
 */
package com.zaldarel.lita.module.core;

import android.content.SharedPreferences;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.database.DatabaseManager;
import com.zaldarel.lita.util.ObjectFileStore;

import java.util.HashSet;

public class DataManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static DataManager instance = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }

    private FollowingManager followingManager;
    private ItemStatusManager itemStatusManager;
    private DatabaseManager database;
    private LocationHolder locationHolder;
    private PersonalDetailManager personalDetailManager;
    private SharedPreferences preferences;
    private HashSet<String> collectionPids;

    /**
     * The next getter call after reset rebuilds each cleared object from storage.
     */
    public void reset(){
        followingManager = null;
        itemStatusManager = null;
        personalDetailManager = null;
        collectionPids = null;
    }

    public FollowingManager getFollowingManager() {
        if (followingManager == null) {
            followingManager = new FollowingManager(this);
        }
        return followingManager;
    }

    public ItemStatusManager getItemStatusManager() {
        if (itemStatusManager == null) {
            itemStatusManager = new ItemStatusManager(this);
        }
        return itemStatusManager;
    }

    public DatabaseManager getDatabase() {
        if (database == null) {
            database = new DatabaseManager(LTApplication.appContext);
        }
        return database;
    }

    public LocationHolder getLocationHolder() {
        if (locationHolder == null) {
            locationHolder = new LocationHolder();
        }
        return locationHolder;
    }

    public PersonalDetailManager getPersonalDetailManager() {
        if (personalDetailManager == null) {
            personalDetailManager = new PersonalDetailManager();
        }
        return personalDetailManager;
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = new PreferencesProvider(LTApplication.appContext).getPreferences();
        }
        return preferences;
    }

    /**
     * Loads the "cache_collection_pids" object on first use. If nothing is loaded, an empty set is
     * used in memory and is not written back here.
     */
    public HashSet<String> getCollectionPids() {
        if (collectionPids == null) {
            collectionPids = (HashSet<String>) ObjectFileStore.loadObject(LTApplication.appContext, "cache_collection_pids");
        }
        if (collectionPids == null) {
            collectionPids = new HashSet<>();
        }
        return collectionPids;
    }
}
