/*
 * Default RotateListener that accepts every start but consumes no rotation step, so the baseline
 * never advances.
 */
package com.zaldarel.lita.module.clip.gesture;

public class RotateListenerAdapter implements RotateListener {

	@Override
	public boolean onRotate(RotateDetector detector) {
		return false;
	}

	@Override
	public boolean onRotateBegin(RotateDetector detector) {
		return true;
	}

	@Override
	public void onRotateEnd(RotateDetector detector) {
	}
}
