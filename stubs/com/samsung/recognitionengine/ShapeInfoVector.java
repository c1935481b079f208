// Stand-in for the Samsung recognition engine (NRR), which can't be had here: the candidate shapes of one group of gestures.
package com.samsung.recognitionengine;

public class ShapeInfoVector extends EngineVector<ShapeInfo> {
}
