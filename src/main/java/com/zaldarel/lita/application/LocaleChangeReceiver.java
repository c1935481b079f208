/*
 * Re-applies the app language whenever the system locale changes, by calling updateLanguage on the
 * application given at construction.
 */
package com.zaldarel.lita.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocaleChangeReceiver extends BroadcastReceiver {
    final LTApplication app;

    LocaleChangeReceiver(LTApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.updateLanguage();
    }
}
