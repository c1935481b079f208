// Stand-in for the Samsung recognition engine (NRR), which can't be had here: the list behind its vector classes (sizes are long, as the engine gives them).
package com.samsung.recognitionengine;

import java.util.ArrayList;
import java.util.List;

abstract class EngineVector<T> {
    final List<T> mItems = new ArrayList<>();

    public void add(T item) {
        mItems.add(item);
    }

    public long size() {
        return mItems.size();
    }

    public T get(int index) {
        return mItems.get(index);
    }
}
