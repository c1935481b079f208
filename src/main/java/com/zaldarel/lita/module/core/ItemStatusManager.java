/*
 * Caches two per-pid status maps loaded from the message DAO and writes each marking through to
 * it. Each map loads on first access. The mark methods save to the database and then update the
 * map, returning the previous value, or null if there was none. markTypeThree writes 2 through the
 * same DAO method and map as markTypeOne, so it overwrites a type-one value of 1 and the reverse.
 */
package com.zaldarel.lita.module.core;

import java.util.Map;

public class ItemStatusManager {

    private Map<String, Integer> typeOneStatus;
    private Map<String, Integer> typeTwoStatus;
    final DataManager dataManager;

    public ItemStatusManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    private Map<String, Integer> getTypeOneStatus() {
        if (typeOneStatus == null) {
            typeOneStatus = dataManager.getDatabase().getMessageDao().loadPraises();
        }
        return typeOneStatus;
    }

    private Map<String, Integer> getTypeTwoStatus() {
        if (typeTwoStatus == null) {
            typeTwoStatus = dataManager.getDatabase().getMessageDao().loadTreads();
        }
        return typeTwoStatus;
    }

    /**
     * A pid with no entry reads as 0.
     */
    public int getTypeOneValue(String pid) {
        Integer value = getTypeOneStatus().get(pid);
        return value == null ? 0 : value.intValue();
    }

    public int getTypeTwoValue(String pid) {
        Integer value = getTypeTwoStatus().get(pid);
        return value == null ? 0 : value.intValue();
    }

    public Integer markTypeOne(String pid) {
        dataManager.getDatabase().getMessageDao().savePraise(pid, 1);
        // Map.put returns the value previously stored for the pid.
        return getTypeOneStatus().put(pid, 1);

    }

    public Integer markTypeTwo(String pid) {
        dataManager.getDatabase().getMessageDao().saveTread(pid, 1);
        return getTypeTwoStatus().put(pid, 1);
    }


    public Integer markTypeThree(String pid) {
        dataManager.getDatabase().getMessageDao().savePraise(pid, 2);
        return getTypeOneStatus().put(pid, 2);
    }


}
