/*
 * Wraps the "system_config" SharedPreferences file opened with mode 0, which is
 * Context.MODE_PRIVATE.
 */
package com.zaldarel.lita.module.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesProvider {
    private SharedPreferences preferences;

    public PreferencesProvider(Context context) {
        this.preferences = context.getSharedPreferences("system_config", 0);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
