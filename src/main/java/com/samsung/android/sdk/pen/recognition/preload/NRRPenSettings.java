package com.samsung.android.sdk.pen.recognition.preload;

/**
 * The pen style of the stroke a shape was drawn with, given to the strokes built for the shape.
 */
class NRRPenSettings {

    final String mPenName;
    final float mPenSize;
    final int mColor;

    NRRPenSettings(String penName, float penSize, int color) {
        mPenName = penName;
        mPenSize = penSize;
        mColor = color;
    }
}
