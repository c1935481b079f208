// Stand-in for the Samsung recognition engine (NRR), which can't be had here: the groups a recognition gives.
package com.samsung.recognitionengine;

public class VectorShapeInfoVectors extends EngineVector<ShapeInfoVector> {
}
