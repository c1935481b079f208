/*
 * Default MoveListener that accepts every start but consumes no move, so the detector's baseline
 * never advances.
 */
package com.zaldarel.lita.module.clip.gesture;

public class MoveListenerAdapter implements MoveListener {

	@Override
	public boolean onMove(MoveDetector detector) {
		return false;
	}

	@Override
	public boolean onMoveBegin(MoveDetector detector) {
		return true;
	}

	@Override
	public void onMoveEnd(MoveDetector detector) {
	}
}
