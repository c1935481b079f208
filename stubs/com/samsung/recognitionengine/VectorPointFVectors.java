// Stand-in for the Samsung recognition engine (NRR), which can't be had here: a list of gestures or strokes.
package com.samsung.recognitionengine;

public class VectorPointFVectors extends EngineVector<PointFVector> {
}
