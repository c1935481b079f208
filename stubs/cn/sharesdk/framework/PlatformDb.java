// Stand-in for ShareSDK, which can't be had here: a platform's signed-in account (user id, token, token secret) kept in preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getTokenSecret() {
        return prefs.getString("tokenSecret", "");
    }

    void putAccount(String userId, String token, String tokenSecret) {
        prefs.edit().putString("userId", userId).putString("token", token)
                .putString("tokenSecret", tokenSecret).commit();
    }

    public void removeAccount() {
        prefs.edit().clear().commit();
    }
}
