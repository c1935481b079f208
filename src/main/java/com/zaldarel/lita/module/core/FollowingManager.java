/*
 * Keeps an in-memory list of followed uids that mirrors the following table. The list loads lazily
 * from the DAO on first use. addFollowing and removeFollowing write to the database first and
 * change the list only when the write reports success.
 */
package com.zaldarel.lita.module.core;

import com.zaldarel.lita.datatype.item.FollowingItem;

import java.util.List;

public class FollowingManager {

    private List<String> followingUids;
    final DataManager dataManager;

    public FollowingManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    private List<String> loadFollowingUids() {
        if (followingUids == null) {
            followingUids = dataManager.getDatabase().getFollowingDao().queryUids();
        }

        return followingUids;

    }

    /**
     * Discards the cached list and reloads it from the database immediately.
     */
    public void reset(){
        followingUids = null;
        loadFollowingUids();
    }

    public boolean addFollowing(FollowingItem item) {
        boolean wasFollowing = false;
        long result = dataManager.getDatabase().getFollowingDao().insertFollowing(item);
        // A result of -1 is treated as a failed insert, and the list is left unchanged.
        if (result != -1) {
            loadFollowingUids().add(item.uid);
            wasFollowing = true;
        }
        return wasFollowing;
    }

    public boolean isFollowing(String uid) {
        return loadFollowingUids().contains(uid);
    }

    public boolean removeFollowing(String uid) {
        boolean result = false;
        if (dataManager.getDatabase().getFollowingDao().deleteByUid(uid) != 0) {
            // List.remove(Object) removes only the first matching entry.
            loadFollowingUids().remove(uid);
            result = true;
        }
        return result;
    }

}
