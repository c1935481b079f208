// Stand-in for the Samsung recognition engine (NRR), which can't be had here: the shape types a recognizer may answer.
package com.samsung.recognitionengine;

public class ShapeTypeVector extends EngineVector<ShapeType> {
    public void reserve(long capacity) {
        ((java.util.ArrayList<ShapeType>) mItems).ensureCapacity((int) capacity);
    }
}
