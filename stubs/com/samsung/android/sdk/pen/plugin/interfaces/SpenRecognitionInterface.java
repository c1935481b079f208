// Stand-in for the Samsung S Pen SDK, which can't be had here: the recognition plug-in interface.
package com.samsung.android.sdk.pen.plugin.interfaces;

import com.samsung.android.sdk.pen.document.SpenObjectBase;

import java.util.List;

public interface SpenRecognitionInterface extends SpenPluginInterface {

    /** Receives the objects a request was recognized as (null when nothing was). */
    interface ResultListener {
        void onResult(List<SpenObjectBase> result);
    }

    void request(List<SpenObjectBase> input);

    void setResultListener(ResultListener listener);
}
