/*
 * Singleton list of weak references to RowViewHolder instances, so registering one does not keep
 * it alive. getAdapters removes cleared references and returns the live list itself, not a copy.
 */
package com.zaldarel.lita.module.core;

import com.zaldarel.lita.module.adapter.RowViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakAdapterRegistry {

    private static WeakAdapterRegistry instance = new WeakAdapterRegistry();

    public static WeakAdapterRegistry getInstance() {
        return instance;
    }

    private List<WeakReference<RowViewHolder>> adapters = new ArrayList<>();

    private WeakAdapterRegistry() {
    }

    /**
     * Registering the same holder twice adds two references.
     */
    public void register(RowViewHolder adapter) {
        adapters.add(new WeakReference<>(adapter));
    }

    public List<WeakReference<RowViewHolder>> getAdapters() {
        // The loop walks backward so that removing index i does not shift entries it has not
        // visited yet.
        for (int i = adapters.size() - 1; i >= 0; --i) {
            WeakReference<RowViewHolder> ref = adapters.get(i);
            if(ref.get() == null) {
                adapters.remove(i);
            }
        }
        return adapters;
    }

}
