// Stand-in for the Samsung recognition engine (NRR), which can't be had here: the points of one gesture or stroke.
package com.samsung.recognitionengine;

public class PointFVector extends EngineVector<PointF> {
}
