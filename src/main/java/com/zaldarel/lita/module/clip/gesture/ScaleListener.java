/*
 * Callbacks a ScaleDetector uses to begin, report and end its gesture.
 */
package com.zaldarel.lita.module.clip.gesture;

public interface ScaleListener {
	public boolean onScaleBegin(ScaleDetector detector);

	public boolean onScale(ScaleDetector detector);

	public void onScaleEnd(ScaleDetector detector);
}
