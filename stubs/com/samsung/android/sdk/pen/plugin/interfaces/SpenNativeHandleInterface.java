// Stand-in for the Samsung S Pen SDK, which can't be had here: a plug-in's handle to its native object.
package com.samsung.android.sdk.pen.plugin.interfaces;

public interface SpenNativeHandleInterface {
    int getNativeHandle();
}
