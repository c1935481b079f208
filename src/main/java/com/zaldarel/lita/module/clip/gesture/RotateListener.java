/*
 * Callbacks a RotateDetector uses to begin, report and end a rotation.
 */
package com.zaldarel.lita.module.clip.gesture;

public interface RotateListener {
	public boolean onRotateBegin(RotateDetector detector);

	public boolean onRotate(RotateDetector detector);

	public void onRotateEnd(RotateDetector detector);
}
