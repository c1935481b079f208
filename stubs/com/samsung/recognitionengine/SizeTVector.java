// Stand-in for the Samsung recognition engine (NRR), which can't be had here: gesture indexes.
package com.samsung.recognitionengine;

public class SizeTVector {
    private final long[] mValues;

    SizeTVector(long... values) {
        mValues = values;
    }

    public long size() {
        return mValues.length;
    }

    public long get(int index) {
        return mValues[index];
    }
}
