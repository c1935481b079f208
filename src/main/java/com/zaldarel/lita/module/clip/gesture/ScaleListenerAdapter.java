/*
 * Default ScaleListener that accepts every start but consumes no step, so the baseline never
 * advances.
 */
package com.zaldarel.lita.module.clip.gesture;

public class ScaleListenerAdapter implements ScaleListener {

	@Override
	public boolean onScale(ScaleDetector detector) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleDetector detector) {
	}
}
