/*
 * Callbacks a MoveDetector uses to begin, report and end a drag.
 */
package com.zaldarel.lita.module.clip.gesture;

public interface MoveListener {
	public boolean onMoveBegin(MoveDetector detector);

	public boolean onMove(MoveDetector detector);

	public void onMoveEnd(MoveDetector detector);
}
