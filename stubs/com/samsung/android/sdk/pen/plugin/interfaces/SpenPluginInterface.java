// Stand-in for the Samsung S Pen SDK, which can't be had here: what the SDK calls on every plug-in.
package com.samsung.android.sdk.pen.plugin.interfaces;

import android.content.Context;
import android.os.Bundle;

public interface SpenPluginInterface extends SpenNativeHandleInterface {
    String getPrivateKeyHint();

    void getProperty(Bundle bundle);

    void setProperty(Bundle bundle);

    void onLoad(Context context);

    void onUnload();

    boolean unlock(String key);
}
